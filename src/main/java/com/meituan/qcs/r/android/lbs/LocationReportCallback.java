/*
 * Receives reports from LocationClient3 and forwards each kind to a different logging channel:
 * plain messages to DiggersManager, events to Carrier.logEvent and location reports to
 * CatReportClient. Each method first lets a loaded Robust patch take the call through PatchProxy.
 */
package com.meituan.qcs.r.android.lbs;

import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.qcs.diggers.DiggersManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationReportCallback implements LocationClient3.ReportCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "c2f79f40d0871ae643fdff104c024a18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "c2f79f40d0871ae643fdff104c024a18");
            return;
        }
        // The message text is passed on unchanged, together with the flag true.
        DiggersManager.getInstance().log(message, true);
    }

    @Override
    public void onEvent(String category, String action, String label) {
        if (PatchProxy.isSupport(new Object[]{category, action, label}, this, changeQuickRedirect, false, "1e006d99aca6c6e449e1470d0f7336b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{category, action, label}, this, changeQuickRedirect, false, "1e006d99aca6c6e449e1470d0f7336b4");
            return;
        }
        // Category, action and label are passed through unchanged, with the final argument fixed
        // to true.
        Carrier.logEvent(category, action, label, true);
    }

    @Override
    public void onLocationReport(long errorCode, String classType, int locationAccuracyRank, int locationType,
                                 int sdkVersion, int init, int finish, int timeout, String lac, String location, int appCode) {
        // Only errorCode, classType, sdkVersion, timeout and location are forwarded; the other values are fixed.
        if (PatchProxy.isSupport(new Object[]{new Long(errorCode), classType, 0, 0, sdkVersion, 0, 0, timeout, null, location, 10}, this, changeQuickRedirect, false, "455779b42f900cf9965b87ca704cefba", 4611686018427387904L)) {
            // The patch dispatch gets the same reduced argument list as the report below, so a
            // patch also sees 0, null and 10 in place of the caller's values.
            PatchProxy.accessDispatch(new Object[]{new Long(errorCode), classType, 0, 0, sdkVersion, 0, 0, timeout, null, location, 10}, this, changeQuickRedirect, false, "455779b42f900cf9965b87ca704cefba");
            return;
        }
        // For example, a report with locationAccuracyRank 3, init 1 and appCode 5 still reaches
        // CatReportClient with 0, 0 and 10 in those places.
        CatReportClient.getInstance().reportEvent(errorCode, classType, 0, 0, sdkVersion,
                0, 0, timeout, null, location, 10);
    }
}
