/*
 * Sends model-view statistics events to the fixed pay channel of the statistics library; the
 * three-argument form reports with no value map.
 */
package com.sankuai.ehcore.tools;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 骨架屏打点上报相关
 */
public final class PayStatistics {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * Every event from this class goes to this one channel.
     */
    private static final String CHANNEL_NAME = "pay";

    public static void report(@NonNull String bid, String cid, String lab) {
        if (PatchProxy.isSupport(new Object[]{bid, cid, lab}, null, changeRedirect, true, "de3df57749085757b403e819f4b9ec9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bid, cid, lab}, null, changeRedirect, true, "de3df57749085757b403e819f4b9ec9b");
            return;
        }
        report(bid, cid, null, lab);
    }

    /**
     * Any exception thrown while getting the channel or writing the event is caught and printed,
     * so a failed report does not reach the caller.
     */
    public static void report(@NonNull String bid, String cid, Map<String, Object> val, String lab) {
        if (PatchProxy.isSupport(new Object[]{bid, cid, val, lab}, null, changeRedirect, true, "5b43b2c2e4b736a1794a3d1af5b39710", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bid, cid, val, lab}, null, changeRedirect, true, "5b43b2c2e4b736a1794a3d1af5b39710");
            return;
        }
        try {
            Statistics.getChannel(CHANNEL_NAME).writeModelView(bid, cid, val, lab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
