/*
 * Holds the memory cache size, disk cache size and directory for the image caches, and can derive
 * defaults from the device. create takes a memory budget from the heap limit and a disk budget
 * from free space on the data partition. It then builds the config through the three-argument
 * constructor.
 */
package com.zalvaza.sdk.image;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class CacheConfig {

    private long diskCacheSize;

    private int memoryCacheSize;

    private File directory;

    public CacheConfig(int memoryCacheSize, long diskCacheSize, boolean memoryCacheEnable, boolean diskCacheEnable, File directory) {
        this.diskCacheSize = diskCacheSize;
        this.memoryCacheSize = memoryCacheSize;
        this.directory = directory;
    }

    public CacheConfig(int memoryCacheSize, long diskCacheSize, File directory) {
        // Passes true for a flag only when the matching size is nonzero.
        this(memoryCacheSize, diskCacheSize, memoryCacheSize != 0, diskCacheSize != 0, directory);
    }

    /**
     * Returns free bytes on the data partition as block size times available block count. Both
     * values are held as long, so the product is computed in long arithmetic.
     */
    private static long getAvailableDataBytes() {
        File dataDir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dataDir.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    public long getDiskCacheSize() {
        return diskCacheSize;
    }

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public File getDirectory() {
        return directory;
    }

    public static CacheConfig create(Context context) {
        // The cast applies to maxMemory() before the division, so a 256 MiB heap limit gives a 16
        // MiB memory budget.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 16;
        long availableBytes = getAvailableDataBytes();
        // The disk budget is one sixteenth of free space, with a floor of 10 MiB. With 64 MiB free
        // the floor wins and gives 10 MiB; with 1.6 GB free it gives about 100 MB.
        long diskCacheSize = Math.max(availableBytes / 16, 1024 * 1024 * 10);
        File directory = new File(context.getFilesDir(), "image");
        return new CacheConfig(memoryCacheSize, diskCacheSize, directory);

    }
}
