/*
 * Runs one background thread named "daemon" that prepares its own Android looper and keeps looping
 * until a stop is requested. start creates the thread once and receives its looper back through a
 * slot. getLooper starts the thread on first use and falls back to the main looper if no looper
 * was received. stop sets the shared stopped flag, quits the looper, joins the thread and clears
 * both static fields, so a later start builds a fresh thread.
 */
package com.dianping.monitor.impl;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maintains a daemon thread with its own looper; started lazily by {@link #getLooper()}.
 */
public final class MonitorLooper {
    /**
     * Read without synchronization; a stale value only delays leaving the loop by a few rounds.
     */
    private static volatile boolean stopped;

    private static Thread looperThread;

    private static Looper looper;

    public static boolean isStopped() {
        return stopped;
    }

    /**
     * When set and PatchProxy.isSupport accepts it, start, stop and getLooper pass their call to
     * PatchProxy.accessDispatch instead of running their own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    public static synchronized void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "aba0c57a0b4f95b6c7d7524d94bbbcc9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "aba0c57a0b4f95b6c7d7524d94bbbcc9");
            return;
        }
        if (looperThread == null) {
            final BlockingSlot<Looper> slot = new BlockingSlot<Looper>();
            looperThread = new Thread(new Runnable() {
                public static ChangeQuickRedirect changeRedirect;

                @Override public final void run() {
                    Object[] runArgs = new Object[0];
                    ChangeQuickRedirect runRedirect = changeRedirect;
                    if (PatchProxy.isSupport(runArgs, this, runRedirect, false, "75e7b5c1cb7f3bab61ca051f0d0a5bb6",
                            5188146770730811392L)) {
                        PatchProxy.accessDispatch(runArgs, this, runRedirect, false, "75e7b5c1cb7f3bab61ca051f0d0a5bb6");
                        return;
                    }
                    // prepare must come before myLooper, which would otherwise give no looper for
                    // this thread; the looper is handed over before looping because loop blocks.
                    Looper.prepare();
                    slot.put(Looper.myLooper());
                    // stop sets stopped before quitting, so once loop returns this condition ends
                    // the thread instead of entering loop again.
                    while (!MonitorLooper.isStopped()) {
                        try {
                            Looper.loop();
                        } catch (Exception e) {
                            // keep looping until stopped
                        }
                    }
                }
            }, "daemon");
            // make sure we start from a non-stop state
            stopped = false;
            looperThread.start();
            try {
                looper = slot.take();
            } catch (InterruptedException e) {
                // leave the looper unset; getLooper falls back to the main looper
            }
        }
    }

    public static synchronized void stop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "ee39a76d2e86f48eb33f0fe251e4840d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "ee39a76d2e86f48eb33f0fe251e4840d");
            return;
        }
        stopped = true;
        // If take was interrupted, looper is null, so the thread is neither quit nor joined and
        // looperThread stays set, which stops start from creating another thread.
        if (looperThread != null && looper != null) {
            looper.quit();
            try {
                looperThread.join();
            } catch (Exception e) {
                // ignored
            }
            looperThread = null;
            looper = null;
        }
    }

    public static Looper getLooper() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "b92126292284e0a4de801d48ca560483", 5188146770730811392L)) {
            return (Looper) PatchProxy.accessDispatch(args, null, redirect, true, "b92126292284e0a4de801d48ca560483");
        }
        // This check is unsynchronized, but start rechecks looperThread under the class lock, so
        // concurrent first calls create only one thread.
        if (looper == null) {
            start();
        }
        Looper current = looper;
        return current == null ? Looper.getMainLooper() : current;
    }
}
