/*
 * Decodes image bytes into a Bitmap sized for a requested width, height and ImageView scale type.
 * decode reads the bounds first and derives target dimensions with calculateTargetSize. It then
 * decodes with a power-of-two sample size from calculateSampleSize and scales down any result
 * still larger than the target. A width and height of 0 mean no target, and the image is decoded
 * at full size with the configured Bitmap.Config.
 */
package com.zalvaza.sdk.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class BitmapDecoder {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_INSIDE;
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_4444;
    private final Bitmap.Config config;
    private final int height;
    private final ImageView.ScaleType scaleType;
    private final int width;

    public BitmapDecoder(int width, int height, ImageView.ScaleType scaleType, Bitmap.Config config) {
        this.config = config;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }

    /**
     * Returns the largest power of two not above the smaller of the two actual-to-target ratios,
     * and never less than 1. For example, 1000x800 into 200x300 gives ratios 5 and 2.67; 2 fits
     * and 4 does not, so the result is 2.
     */
    static int calculateSampleSize(int actualWidth, int actualHeight, int targetWidth, int targetHeight) {
        double min = Math.min((double) actualWidth / targetWidth, (double) actualHeight / targetHeight);
        float sampleSize = 1.0F;
        while (true) {
            float next = 2.0F * sampleSize;
            if (!(next <= min)) {
                return (int) sampleSize;
            }
            sampleSize = next;
        }
    }

    /**
     * Computes one target dimension. decode passes width-first arguments for the width and swaps
     * them for the height, and 0 means that side is unconstrained.
     */
    private static int calculateTargetSize(int width, int height, int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
        if (width == 0 && height == 0) {
            return actualPrimary;
        }
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (width == 0) {
                return actualPrimary;
            }
            return width;
        } else if (width == 0) {
            // When only the height is given, the primary side is scaled by the same factor to keep
            // the aspect ratio.
            return (int) (actualPrimary * ((double) height / actualSecondary));
        } else if (height == 0) {
            return width;
        } else {
            double ratio = (double) actualSecondary / actualPrimary;
            // Non-crop types fit inside the box and CENTER_CROP covers it. For example, 400x200
            // into 100x100 gives 100x50 with CENTER_INSIDE and 200x100 with CENTER_CROP.
            if (scaleType != ImageView.ScaleType.CENTER_CROP) {
                if (ratio * width > height) {
                    return (int) (height / ratio);
                }
            } else {
                if (width * ratio < height) {
                    return (int) (height / ratio);
                }
            }
            return width;
        }
    }

    public Bitmap decode(byte[] data) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (this.width == 0 && this.height == 0) {
            options.inPreferredConfig = this.config;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int targetWidth = calculateTargetSize(this.width, this.height, outWidth, outHeight, this.scaleType);
            int targetHeight = calculateTargetSize(this.height, this.width, outHeight, outWidth, this.scaleType);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateSampleSize(outWidth, outHeight, targetWidth, targetHeight);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Sampling divides only by powers of two, so the result can still exceed the target.
            // It is then resized exactly, and the larger bitmap is recycled unless
            // createScaledBitmap returned the same object.
            if (!(bitmap == null || (bitmap.getWidth() <= targetWidth && bitmap.getHeight() <= targetHeight))) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
        }
        return bitmap;
    }
}
