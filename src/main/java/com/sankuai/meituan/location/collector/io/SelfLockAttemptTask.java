/*
 * One lock attempt run by the timer that ProcessLockHolder starts: it tries to lock the cache file
 * and stores the result in the holder. On success it opens the ready latch and stops further
 * retries; a failed attempt stores null and leaves the timer running.
 */
package com.sankuai.meituan.location.collector.io;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.io.util.BounceTask;

import java.io.File;

public final class SelfLockAttemptTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final File file;
    public final ProcessLockHolder holder;

    public SelfLockAttemptTask(ProcessLockHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1c05c5a90d983ef90f57dbf1c654aa29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1c05c5a90d983ef90f57dbf1c654aa29");
            return;
        }
        // Overwrites the holder's handle on every attempt, so after a failed try it holds null
        // rather than any earlier value.
        ProcessLockHolder.setSelfLock(holder, BounceTask.lockFile(file));
        if (ProcessLockHolder.getSelfLock(holder) != null) {
            //成功抢到实体锁
            ProcessLockHolder.getReadyLatch().countDown();
            // Relies on acquireLock having set lockTask before starting the timer.
            ProcessLockHolder.getLockTask(holder).stop();
            LogUtils.d("ProcessLockHolder got self lock success");
        } else {
            LogUtils.d("ProcessLockHolder got self lock failed,will retry");
        }
    }
}
