/*
 * Puts itself in front of the main thread's handler by replacing that handler's mCallback. It then
 * runs chosen messages inside a try/catch and reports their failures to HCrashHook rather than
 * letting them propagate. install reads the existing callback and handler, then sets this stub as
 * the callback. handleMessage gives that earlier callback the first chance at each message. If
 * neither message code resolves to a positive value, every message is wrapped instead of just the
 * two chosen ones.
 */
package com.meituan.qcs.r.android.hack.fixh;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.hack.fixh.app.ActivityThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HCallbackStub implements Callback {
    public static ChangeQuickRedirect patchRedirect;
    public static final String TAG = "HCallbackStub";
    /**
     * Both codes are read once, when the class loads; handleMessage treats a value of zero or
     * below as unresolved.
     */
    public static final int SERVICE_ARGS_CODE = ActivityThread.H.SERVICE_ARGS.get();
    public static final int SCHEDULE_CRASH_CODE = ActivityThread.H.SCHEDULE_CRASH.get();
    /**
     * Eagerly created singleton, so install and handleMessage share this one instance's fields.
     */
    private static final HCallbackStub sHCallbackStub = new HCallbackStub();
    /**
     * Both stay null until install sets them, so install must run before the stub handles
     * messages.
     */
    private Callback originalCallback;
    private Handler originalHandler;

    public static HCallbackStub getInstance() {
        return sHCallbackStub;
    }

    private static Handler getMainHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6b3bd369b08609203b7c515a928af0fa", 4611686018427387904L)) {
            return (Handler) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6b3bd369b08609203b7c515a928af0fa");
        }
        // Reads the mH handler from the ActivityThread held in HCrashHook.currentActivityThread,
        // the same handler that install hooks.
        return ActivityThread.mH.get(HCrashHook.currentActivityThread);
    }

    private static Callback getOriginalCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6785c5b9f18ad6bb16b97750412122ce", 4611686018427387904L)) {
            return (Callback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6785c5b9f18ad6bb16b97750412122ce");
        }
        // Any failure while reading the callback is printed and turned into null, so install still
        // proceeds and handleMessage skips the forwarding step.
        try {
            return com.meituan.qcs.r.android.hack.fixh.os.Handler.mCallback.get(getMainHandler());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // Runs the watched messages on the original handler and reports any crash instead of rethrowing it.
    @Override
    public final boolean handleMessage(Message message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f4e758d86b2e249eaa61dbb4b1609bc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f4e758d86b2e249eaa61dbb4b1609bc")).booleanValue();
        }
        // The callback that was installed before this stub sees every message first, as it would
        // have without the stub.
        if (this.originalCallback != null && this.originalCallback != this
                && this.originalCallback.handleMessage(message)) {
            return true;
        }
        // When at least one code is resolved, only messages with those codes are wrapped; all
        // others fall through to return false.
        if (SERVICE_ARGS_CODE > 0 || SCHEDULE_CRASH_CODE > 0) {
            if (SERVICE_ARGS_CODE == message.what || SCHEDULE_CRASH_CODE == message.what) {
                try {
                    // Running the original handler here and returning true stops
                    // Handler.dispatchMessage from calling handleMessage a second time, so the
                    // message runs once and any exception it throws can be caught.
                    this.originalHandler.handleMessage(message);
                    Logger.trace(TAG, "originH.handleMessage(msg):" + message.what);
                    return true;
                } catch (Throwable e) {
                    if (message != null) {
                        HCrashHook.getInstance().dispatchHCrash(e, message.what, message.what);
                    } else {
                        HCrashHook.getInstance().dispatchHCrash(e, -1000, message.what);
                    }
                    return true;
                }
            }
        } else {
            // Neither code is resolved, so every message is wrapped, and failures are reported
            // with SERVICE_ARGS_CODE as the third argument.
            try {
                this.originalHandler.handleMessage(message);
                return true;
            } catch (Throwable e) {
                if (message != null) {
                    HCrashHook.getInstance().dispatchHCrash(e, message.what, SERVICE_ARGS_CODE);
                } else {
                    HCrashHook.getInstance().dispatchHCrash(e, -1000, SERVICE_ARGS_CODE);
                }
                return true;
            }
        }
        // Returning false lets Handler.dispatchMessage run the main handler's own handleMessage as
        // usual.
        return false;
    }

    // Replaces the callback of the main thread handler with this stub.
    public final void install() throws Throwable {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "646346959b188b29a05f9d78639aa815", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "646346959b188b29a05f9d78639aa815");
            return;
        }
        // The old callback must be read before the stub replaces it. If install runs twice, this
        // read returns the stub itself, and handleMessage's != this check keeps it from calling
        // itself.
        this.originalCallback = getOriginalCallback();
        this.originalHandler = getMainHandler();
        com.meituan.qcs.r.android.hack.fixh.os.Handler.mCallback.set(this.originalHandler, this);
        // A value of zero or below in these logs means the stub wraps every message.
        Logger.trace(TAG, "SERVICE_ARGS=" + SERVICE_ARGS_CODE);
        Logger.trace(TAG, "SCHEDULE_CRASH=" + SCHEDULE_CRASH_CODE);
    }
}
