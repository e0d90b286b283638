/*
 * Routes push log messages through one static AliasCallback, a NoopPushLogger by default: logInfo
 * forwards to the callback's onBind and logWarning to its onUnbind. setDelegate swaps the callback
 * for every caller at once.
 */
package com.meituan.qcs.commonpush.utils;

import android.support.annotation.Nullable;

import com.meituan.qcs.commonpush.interfaces.AliasCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushLoggerFacade {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The default lets both log methods run before any setDelegate call.
     */
    private static AliasCallback delegate = new NoopPushLogger();

    public static void setDelegate(@Nullable AliasCallback callback) {
        // Null is accepted, which turns both log methods into no-ops.
        delegate = callback;
    }

    public static void logInfo(String tag, String message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "9482a1c15900ad8ddbdebc88940c7a4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "9482a1c15900ad8ddbdebc88940c7a4d");
        } else if (delegate != null) {
            delegate.onBind(tag, message);
        }
    }

    public static void logWarning(String tag, String message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "be1b35b844ade69aa5b5142cb0534ce0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "be1b35b844ade69aa5b5142cb0534ce0");
        } else if (delegate != null) {
            // Warnings arrive on onUnbind, so a delegate must treat that callback as the warning
            // channel.
            delegate.onUnbind(tag, message);
        }
    }
}
