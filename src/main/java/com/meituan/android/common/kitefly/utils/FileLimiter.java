package com.meituan.android.common.kitefly.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A directory of daily log files that keeps only the newest few: putting a new file deletes the
 * oldest ones past the limit.
 */
public class FileLimiter {

    private static final int MAX_FILES = 7;

    private final File directory;

    public FileLimiter(File directory) {
        this.directory = directory;
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public File getFile(String name) {
        return new File(directory, name);
    }

    /** Registers a newly started file (created empty if missing) and drops the oldest beyond the limit. */
    public synchronized void putFile(String key, File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            Logger.error("FLY_DEBUG", "FileLimiter putFile " + key, e);
        }
        File[] files = directory.listFiles();
        if (files == null || files.length <= MAX_FILES) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length - MAX_FILES; i++) {
            if (!files[i].equals(file)) {
                files[i].delete();
            }
        }
    }
}
