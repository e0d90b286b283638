/*
 * Deletes stored daily records whose yyyyMMdd date falls outside a window running from three days
 * before now to one day after now.
 */
package com.meituan.qcs.android.perf.nettraffic.core.command;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.qcs.android.perf.nettraffic.core.TrafficStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class StaleRecordCleaner {
    public static ChangeQuickRedirect changeRedirect;
    public TrafficStorage store;

    public StaleRecordCleaner(TrafficStorage store) {
        if (PatchProxy.isSupport(new Object[]{store}, this, changeRedirect, false, "a988e595b21490b1d67152f5dbe5573a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{store}, this, changeRedirect, false, "a988e595b21490b1d67152f5dbe5573a");
            return;
        }
        this.store = store;

    }

    public final void removeStaleRecords() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "a28f38fbb2ec76604c5278ea76753a5b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "a28f38fbb2ec76604c5278ea76753a5b");
            return;
        }
        List<DailyTraffic> all = store.getAll();
        if (all != null && all.size() > 0) {
            for (DailyTraffic dailyTraffic : all) {

                // Parsing yields midnight of that date in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                try {
                    Date storeDate = sdf.parse(dailyTraffic.date);
                    // 259200000 ms is 3 × 86400000. For example, if it is now 10:00 on day D, the
                    // border is D-3 at 10:00, so a record dated D-3 (midnight) is deleted and D-2
                    // is kept. The late bound is D+1 at 10:00, so D+1 is kept and D+2 is deleted.
                    Date borderDate = new Date(TimeUtils.currentTimeMillis() - 259200000L /*3天*/);
                    Date lateDate = new Date(TimeUtils.currentTimeMillis() + 86400000L /*1天*/);
                    if (storeDate.before(borderDate) || storeDate.after(lateDate)) {
                        //超出保留范围的数据，删除
                        store.delete(dailyTraffic);
                    }
                } catch (Exception e) {
                    // An unparseable date or a failed delete only prints the trace; that record
                    // stays and the loop moves on to the next one.
                    e.printStackTrace();
                }
            }
        }
    }
}
