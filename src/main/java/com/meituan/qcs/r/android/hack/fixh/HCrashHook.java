/*
 * Holds one process-wide crash listener and starts the main thread handler hook that feeds it.
 * setCrashListener stores the listener, saves the current ActivityThread in the static field
 * HCallbackStub reads, and then installs HCallbackStub. Any failure along that path is swallowed,
 * which leaves the listener stored but no hook in place. HCallbackStub passes each caught
 * Throwable to dispatchHCrash, which drops the report when no listener is set.
 */
package com.meituan.qcs.r.android.hack.fixh;

import com.meituan.qcs.r.android.hack.fixh.app.ActivityThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HCrashHook {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by setCrashListener before the stub is installed; HCallbackStub reads it to find the
     * main handler.
     */
    public static Object currentActivityThread;

    public interface HCrashListener {
        void onHCrash(Throwable throwable, int what, int code);
    }

    private HCrashListener crashListener;

    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built when InstanceHolder is first used, which is on the first getInstance call.
         */
        private static HCrashHook INSTANCE = new HCrashHook();

        public InstanceHolder() {
        }

        public static HCrashHook getInstance() {
            return INSTANCE;
        }
    }

    public static HCrashHook getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d74173c08e10ebd7ce007b7314bc0070", 4611686018427387904L)) {
            return (HCrashHook) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d74173c08e10ebd7ce007b7314bc0070");
        }
        return InstanceHolder.getInstance();
    }

    // Stores the listener and hooks the main thread handler of the current ActivityThread.
    public final void setCrashListener(HCrashListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ccac22c2600b3cb263420f68aa18999", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ccac22c2600b3cb263420f68aa18999");
            return;
        }
        // A later call replaces the listener and runs the install steps again.
        this.crashListener = listener;
        try {
            // The ActivityThread must be stored before install, since install reads the main
            // handler from it.
            currentActivityThread = ActivityThread.currentActivityThread.call();
            HCallbackStub.getInstance().install();
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public final void dispatchHCrash(Throwable throwable, int what, int code) {
        Object[] objArr = {throwable, Integer.valueOf(what), Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eedbcd32b664fa598cad67e68e91fdd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eedbcd32b664fa598cad67e68e91fdd7");
        } else if (this.crashListener != null) {
            this.crashListener.onHCrash(throwable, what, code);
        }
    }
}
