/*
 * Static logging helpers for the organization chat code. Each call writes to the local Logger and
 * also to Carrier.logEvent, so one message produces two log records.
 */
package com.meituan.qcs.r.module.im.inner.core.session.orgnaize.log;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrganizeLogger {
    public static ChangeQuickRedirect changeRedirect;
    private static final String TAG = "IMOrganize";

    public static void info(String subTag, String message) {
        Object[] objArr = {subTag, message};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // If the patch proxy reports a replacement, it handles the call and neither log is
        // written.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d171742c327a48b9b903bb0d9bb8dbc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeRedirect, true, "d171742c327a48b9b903bb0d9bb8dbc2");
            return;
        }
        // The tag and sub-tag are joined with no separator, so subTag "Send" becomes the local tag
        // "IMOrganizeSend". Carrier instead receives them as two separate arguments.
        Logger.trace(TAG + subTag, message);
        Carrier.logEvent(TAG, subTag, message);
    }

    public static void error(String subTag, String message) {
        Object[] objArr = {subTag, message};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b436c2d9911248813405d29365d3a467", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeRedirect, true, "b436c2d9911248813405d29365d3a467");
            return;
        }
        // Only the local log level differs from info. Carrier receives an identical event
        // whichever method is called.
        Logger.error(TAG + subTag, message);
        Carrier.logEvent(TAG, subTag, message);
    }
}
