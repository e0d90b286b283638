/*
 * Sends each popup message to two sinks. The local Logger gets it under the fixed prefix joined to
 * the caller's tag, and Carrier gets it as an event with prefix, tag and message kept separate.
 * info and error differ only in the Logger level.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A static-only helper; it keeps no state between calls.
 */
public final class PopupLog {
    private static final String TAG = "POPUP_TAG";
    public static ChangeQuickRedirect redirect;

    public static void info(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "836d81204238361a47ea1613d8dabbc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "836d81204238361a47ea1613d8dabbc3");
            return;
        }
        // The local tag joins the prefix and tag directly, so "init" becomes "POPUP_TAGinit";
        // Carrier gets the prefix and tag as separate fields.
        Logger.trace(TAG + tag, message);
        Carrier.logEvent(TAG, tag, message);
    }

    public static void error(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0222f8d2fb9c9592c0f3e49ac25c6ff8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0222f8d2fb9c9592c0f3e49ac25c6ff8");
            return;
        }
        // Uses the same sinks as info, and only the Logger level changes. Carrier receives the
        // same event as from info, so its records do not show the level.
        Logger.error(TAG + tag, message);
        Carrier.logEvent(TAG, tag, message);
    }
}
