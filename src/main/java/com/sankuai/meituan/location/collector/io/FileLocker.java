/*
 * Declares a contract for locking a file, returning a mutable result that pairs whether the lock
 * was acquired with an integer code.
 */
package com.sankuai.meituan.location.collector.io;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

public interface FileLocker {

    LockResult lock(File file);

    final class LockResult {

        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean acquired;

        public int code;

        public LockResult(boolean acquired, int code) {
            this.acquired = acquired;
            this.code = code;
        }
    }

}
