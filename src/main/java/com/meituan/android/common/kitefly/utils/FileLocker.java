package com.meituan.android.common.kitefly.utils;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock over the kitefly cache shared by every process of the app: a file lock under
 * cacheDir/kitefly, taken once per process and re-entrant within it, so a holder may acquire it
 * again from inside its own locked section.
 */
public final class FileLocker {

    private static final ReentrantLock threadLock = new ReentrantLock();
    private static RandomAccessFile file;
    private static FileLock fileLock;

    private FileLocker() {
    }

    public static FileLocker acquire(Context context) {
        threadLock.lock();
        if (threadLock.getHoldCount() == 1) {
            try {
                File dir = new File(context.getCacheDir(), "kitefly");
                dir.mkdirs();
                file = new RandomAccessFile(new File(dir, "kitefly.lock"), "rw");
                FileChannel channel = file.getChannel();
                fileLock = channel.lock();
            } catch (Throwable e) {
                closeFile();
                threadLock.unlock();
                throw new IllegalStateException("kitefly lock", e);
            }
        }
        return new FileLocker();
    }

    public void release() {
        if (!threadLock.isHeldByCurrentThread()) {
            return;
        }
        if (threadLock.getHoldCount() == 1) {
            closeFile();
        }
        threadLock.unlock();
    }

    private static void closeFile() {
        try {
            if (fileLock != null) {
                fileLock.release();
            }
        } catch (Throwable ignored) {
        }
        try {
            if (file != null) {
                file.close();
            }
        } catch (Throwable ignored) {
        }
        fileLock = null;
        file = null;
    }
}
