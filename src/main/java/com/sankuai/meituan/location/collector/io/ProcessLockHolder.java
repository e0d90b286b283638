/*
 * Coordinates one process's attempt to take an exclusive lock on a cache file and lets other code
 * wait until that attempt is settled. acquireLock starts a timer that runs SelfLockAttemptTask at
 * one-second intervals, capped by a count of five. A successful attempt stores the handle, stops
 * the timer and counts down the shared latch, while LatchReleaseTask counts it down when the timer
 * finishes. awaitReady blocks on that latch for at most five seconds.
 */
package com.sankuai.meituan.location.collector.io;

import android.content.Context;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.io.util.BounceTask;
import com.sankuai.meituan.location.collector.utils.RepeatingTimer;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ProcessLockHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ProcessLockHolder ";

    /**
     * Used both as the await timeout in seconds and as the timer's count limit; with a 1000 ms
     * interval the retries cover about the same five seconds.
     */
    private static final int LOCK_TIMEOUT_SECONDS = 5;

    /**
     * Static with a count of one and never recreated, so once opened every later awaitReady
     * returns at once, for all instances.
     */
    private static CountDownLatch readyLatch = new CountDownLatch(1);

    /**
     * Package-visible so SelfLockAttemptTask can stop it through getLockTask; stays null when
     * acquireLock finds no cache file.
     */
    RepeatingTimer lockTask;

    /**
     * Volatile so a handle written by the attempt task is visible to other threads; stays null
     * while every attempt fails.
     */
    private volatile BounceTask.LockHandle selfLock;

    public ProcessLockHolder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b5500db091b6cee25b2706ffcf89776", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8b5500db091b6cee25b2706ffcf89776");
            return;
        }
        selfLock = null;
    }

    public static BounceTask.LockHandle getSelfLock(ProcessLockHolder holder) {
        return holder.selfLock;
    }

    /**
     * Returns the stored handle so a caller can set and test it in one expression.
     */
    public static BounceTask.LockHandle setSelfLock(ProcessLockHolder holder, BounceTask.LockHandle lock) {
        holder.selfLock = lock;
        return lock;
    }

    public static RepeatingTimer getLockTask(ProcessLockHolder holder) {
        return holder.lockTask;
    }

    public static CountDownLatch getReadyLatch() {
        return readyLatch;
    }

    public static void awaitReady() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "722f01c147a6346eb9a8d24c8e4ef641", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "722f01c147a6346eb9a8d24c8e4ef641");
            return;
        }
        try {
            // 此处等待锁处理
            readyLatch.await(LOCK_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Interruption is only logged; the method then returns as if the wait had ended.
            LogUtils.log(e);
        }
    }

    /**
     * A second call replaces lockTask with a new timer, while the static latch keeps whatever
     * state it already has.
     */
    public void acquireLock(final Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "307cd60798cc18a2ec26a98757345fe9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "307cd60798cc18a2ec26a98757345fe9");
            return;
        }
        //开始实体文件锁抢占
        final File file = CacheConfig.getCacheFile(context);
        if (file != null) {
            RepeatingTimer task = new RepeatingTimer().setIntervalMillis(1000L);
            task.task = new SelfLockAttemptTask(this, file);
            // The finish callback counts the latch down when the timer ends, so waiters are
            // released even if no attempt succeeded.
            task.finishCallback = new LatchReleaseTask(this);
            // lockTask must be assigned before startNow, because an immediately successful first
            // attempt calls getLockTask(holder).stop().
            lockTask = task.setMaxCount(LOCK_TIMEOUT_SECONDS);
            lockTask.startNow();
        } else {
            // With no cache file no timer runs, so nothing counts the latch down here and
            // awaitReady waits its full five-second timeout.
            LogUtils.d("ProcessLockHolder got lock fail:null");
        }
    }
}
