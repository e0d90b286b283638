// Stands in for the collector's file-lock helper (not in the tree): an exclusive lock on a file, held across processes.
package com.sankuai.meituan.location.collector.io.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/** Takes an exclusive lock on a file without waiting; the lock holds until it is released. */
public final class BounceTask {
    private BounceTask() {
    }

    /** A held lock on a file. */
    public static final class LockHandle {
        private final RandomAccessFile file;
        private final FileLock lock;

        LockHandle(RandomAccessFile file, FileLock lock) {
            this.file = file;
            this.lock = lock;
        }

        public boolean isValid() {
            return lock.isValid();
        }

        public void release() {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The lock on this file, or null when another holder has it or the file cannot be opened. */
    public static LockHandle lockFile(File file) {
        if (file == null) {
            return null;
        }
        RandomAccessFile raf = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            raf = new RandomAccessFile(file, "rw");
            FileChannel channel = raf.getChannel();
            FileLock lock = channel.tryLock();
            if (lock != null) {
                return new LockHandle(raf, lock);
            }
        } catch (Throwable ignored) {
            // held by this process already, or not writable
        }
        if (raf != null) {
            try {
                raf.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
