/*
 * Defines how a file's size is measured for a given cache mode; the DEFAULT instance ignores the
 * mode.
 */
package com.meituan.android.cipstorage;

import java.io.File;

/**
 * 给定File，返回文件大小
 */
public interface FileSizeProvider {

    long getFileSize(CacheMode mode, File file);

    FileSizeProvider DEFAULT = new FileSizeProvider() {
        @Override
        public long getFileSize(CacheMode mode, File file) {
            return MMKV.b(file).b();
        }
    };
}
