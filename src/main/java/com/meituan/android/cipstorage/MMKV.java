package com.meituan.android.cipstorage;

import java.io.File;

/**
 * Size lookups of stored files: {@code b(file)} takes a file or directory, {@code b()} gives its
 * size in bytes (a directory counts everything below it).
 */
public final class MMKV {

    private final File file;

    private MMKV(File file) {
        this.file = file;
    }

    public static MMKV b(File file) {
        return new MMKV(file);
    }

    public long b() {
        return sizeOf(file);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
