/*
 * Base Runnable whose final run() calls the subclass's execute() and catches any Throwable,
 * passing it to AppContextHolder.reportException instead of letting it reach the running thread.
 * Subclasses put their work in execute(), and run cannot be overridden.
 */
package com.meituan.crashreporter.thread;

import com.meituan.crashreporter.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 安全执行的Runnable, 不用try catch自己包裹run
 */
public abstract class SafeRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bd3694525c6003073bf274ac5fa1aa78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bd3694525c6003073bf274ac5fa1aa78");
            return;
        }
        try {
            execute();
        } catch (Throwable t) {
            AppContextHolder.reportException(t, 1, "safeRun", false);
        }
    }

    public abstract void execute();
}
