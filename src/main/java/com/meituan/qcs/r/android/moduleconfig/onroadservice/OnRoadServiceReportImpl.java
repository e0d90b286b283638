/*
 * Reports an on-road service event to the CAT reporting client, stamped with the current time and
 * sampled at a rate read from the shared config fetcher. The one method first lets a loaded Robust
 * patch take over the whole call, then reads and range-checks the sampling rate before it sends
 * anything.
 */
package com.meituan.qcs.r.android.moduleconfig.onroadservice;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.service.OnRoadServiceReportAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnRoadServiceReportImpl implements OnRoadServiceReportAdapter {

    // Robust hot-patch redirect; when a patch is loaded, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void report(String s, int errCode, int code, String errMsg) {
        ChangeQuickRedirect localPatchRedirect = patchRedirect;
        final Object[] objects = new Object[]{s, Integer.valueOf(errCode), Integer.valueOf(code), errMsg};
        // When a patch is active, it receives the same four arguments (the two ints boxed), and
        // the original body is skipped entirely.
        if (PatchProxy.isSupport(objects, this, localPatchRedirect, false, "882048683a7224413769edbe05425ebd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, localPatchRedirect, false, "882048683a7224413769edbe05425ebd");
            return;
        }
        int samplingRate = HornConfigFetcher.getInstance().getConfig().reportSampleRate;

        // fall back to 5 when the configured rate is outside 0..100
        if (!(samplingRate >= 0 && samplingRate <= 100)) {
            // For example, a configured 150 or -1 becomes 5, while 0 and 100 are kept as they are.
            samplingRate = 5;
        }
        long now = TimeUtils.currentTimeMillis();
        // Only the event name, errCode and errMsg are forwarded from the arguments; the remaining
        // numeric slots are sent as 0 and the object slot as null.
        CatReportClient.getInstance()
                .reportEvent(now, s, 0, 0, errCode, 0, 0, 0, null, errMsg, samplingRate);
    }
}
