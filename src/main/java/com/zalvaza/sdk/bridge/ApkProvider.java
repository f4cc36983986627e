/*
 * Serves files from the app's files directory through content URIs whose authority is the package
 * name plus ".apk". getUri builds the URI from a file name, openFile maps it back to that file,
 * and getType marks every URI as an APK. query, insert, delete and update do nothing.
 */
package com.zalvaza.sdk.bridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the system installer, read-only, an APK that JsBridge.updateApp downloaded into the app's
 * files dir (a file:// URI can't leave the app from API 24 on).
 */
public class ApkProvider extends ContentProvider {
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    public static Uri getUri(Context context, String name) {
        // The name becomes a single path segment, and openFile reads it back with
        // getLastPathSegment, so a plain file name such as update.apk round-trips to the same
        // file.
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".apk").appendPath(name).build();
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; true reports that the provider loaded.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getFilesDir(), uri.getLastPathSegment());
        // Opened read-only whatever mode is asked for; a missing file makes open throw
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return APK_TYPE;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only file access is offered; the table operations return null or 0.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
