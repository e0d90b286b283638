/*
 * Sends each face-detection log line to two sinks, the local Logger and a Carrier event. info
 * traces and error logs under the fixed tag, while log takes its tag from the caller. All three
 * methods skip both sinks when PatchProxy dispatches a redirect.
 */
package com.meituan.qcs.r.module.face.mt.util;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceMtLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MTFaceLogger";

    public static void info(String subType, String message) {
        Object[] objArr = {subType, message};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5779f97a1814f1c02b18f23d9b4def68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5779f97a1814f1c02b18f23d9b4def68");
            return;
        }
        // The tag and subType are joined with no separator, so "MTFaceLogger" plus "Init" logs as
        // "MTFaceLoggerInit".
        Logger.trace(TAG + subType, message);
        // The event keeps tag and subType as separate arguments, unlike the joined Logger tag
        // above.
        Carrier.logEvent(TAG, subType, message);
    }

    public static void error(String subType, String message) {
        Object[] objArr = {subType, message};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0a4326c8b7074d9dff0f73784e6ec4b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0a4326c8b7074d9dff0f73784e6ec4b5");
            return;
        }
        // Same joined tag as info, but written at error level; the Carrier event call matches the
        // one info makes, so on that side the two levels are sent alike.
        Logger.error(TAG + subType, message);
        Carrier.logEvent(TAG, subType, message);
    }

    /**
     * Caller supplies the tag, so both the error line and the event use type instead of the fixed
     * tag.
     */
    public static void log(String type, String subType, String message) {
        Object[] objArr = {type, subType, message};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "268ae4d622a311cf574010ea33c5ee3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "268ae4d622a311cf574010ea33c5ee3b");
            return;
        }
        // Always writes at error level, whatever the message; type and subType are concatenated
        // with no separator, as in the other two methods.
        Logger.error(type + subType, message);
        Carrier.logEvent(type, subType, message);
    }
}
