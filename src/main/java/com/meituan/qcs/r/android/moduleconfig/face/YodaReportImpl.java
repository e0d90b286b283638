/*
 * Forwards each face-check result to the CatReportClient monitor as a pv record stamped with
 * TimeUtils.currentTimeMillis(). It takes its own patch check first, then the client's.
 */
package com.meituan.qcs.r.android.moduleconfig.face;

import android.util.Log;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.face.yoda.FaceYodaCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaReportImpl implements FaceYodaCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onFaceCheckResult(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5ef489f44d8311c97e6d71510934730", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5ef489f44d8311c97e6d71510934730");
            return;
        }
        CatReportClient catReportClient = CatReportClient.getInstance();
        long now = TimeUtils.currentTimeMillis();
        // The array matches the argument order of the pv call below: the timestamp, the face-check
        // string, the result code i in fifth place, and zeros elsewhere. It lets a patch on the
        // client's reporting method receive the same values.
        Object[] objArr2 = {Long.valueOf(now), str, 0, 0, Integer.valueOf(i), 0, 0, 0};
        ChangeQuickRedirect changeQuickRedirect2 = CatReportClient.changeQuickRedirect;
        // This checks CatReportClient's own changeQuickRedirect rather than this class's. A patch
        // on the client's report method therefore takes over, and the pv call is skipped.
        if (PatchProxy.isSupport(objArr2, catReportClient, changeQuickRedirect2, false, "4d1836a5fdd0fca1590d58f7c33401ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, catReportClient, changeQuickRedirect2, false, "4d1836a5fdd0fca1590d58f7c33401ff");
            return;
        }
        // Any Throwable from getMonitor() or pv is caught and traced with its stack trace, so a
        // reporting failure does not reach the face-check caller.
        try {
            catReportClient.getMonitor().pv(now, str, 0, 0, i, 0, 0, 0);
        } catch (Throwable th) {
            Logger.trace("CatReportClient", Log.getStackTraceString(th));
        }
    }
}
