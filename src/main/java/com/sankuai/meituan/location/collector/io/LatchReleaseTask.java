/*
 * Timer finish callback that opens the shared ready latch of ProcessLockHolder, so threads blocked
 * in awaitReady are released once the retry timer ends, even if no lock attempt succeeded.
 */
package com.sankuai.meituan.location.collector.io;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LatchReleaseTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProcessLockHolder holder;

    public LatchReleaseTask(ProcessLockHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, false, "ed6527f8d13691af88a34f5721b6ef0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ed6527f8d13691af88a34f5721b6ef0f");
            return;
        }
        // 重试结束后释放等待
        if (ProcessLockHolder.getReadyLatch().getCount() > 0L) {
            // The latch starts at one, so this single countDown opens it for every waiting thread;
            // if a successful attempt already counted it down, the check above leaves it alone.
            ProcessLockHolder.getReadyLatch().countDown();
        }
    }
}
