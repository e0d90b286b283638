/*
 * Turns one sampling tick into a saved record keyed by day and network type. recordTraffic builds
 * a DailyTraffic for the given type and takes its duration from elapsedSeconds. It adds the
 * collector's byte delta to the summary, moves the summary into the record and clears it. It then
 * merges any existing row with the same date and type, and updates or inserts. Each call advances
 * lastNanoTime, so calls measure consecutive intervals.
 */
package com.meituan.qcs.android.perf.nettraffic.core.command;

import android.content.Context;

import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.qcs.android.perf.nettraffic.bean.NetworkType;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficCount;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficSummary;
import com.meituan.qcs.android.perf.nettraffic.core.TrafficStorage;
import com.meituan.qcs.android.perf.nettraffic.core.collector.TrafficCollector;
import com.meituan.qcs.android.perf.nettraffic.tools.TrafficLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficRecorder {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * System.nanoTime of the previous tick; it is supplied by the caller, so the first interval is
     * measured from the caller's starting point.
     */
    public long lastNanoTime;
    /**
     * Expected tick period; a gap longer than twice this is discarded.
     */
    public long intervalSeconds;
    public TrafficStorage store;
    public TrafficSummary summary;
    public TrafficCollector collector;

    public TrafficRecorder(Context context, TrafficSummary summary, TrafficStorage storage, long lastNanoTime, long intervalSeconds) {
        if (PatchProxy.isSupport(new Object[]{context, summary, storage, new Long(lastNanoTime), new Long(intervalSeconds)}, this, changeRedirect, false, "c3ac923ba160ba66b0aeb87cccc643f0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, summary, storage, new Long(lastNanoTime), new Long(intervalSeconds)}, this, changeRedirect, false, "c3ac923ba160ba66b0aeb87cccc643f0");
            return;
        }
        // The collector snapshots the counters at this moment, and that snapshot is its fallback
        // baseline.
        collector = new TrafficCollector(context);
        this.store = storage;
        this.summary = summary;

        this.intervalSeconds = intervalSeconds;
        this.lastNanoTime = lastNanoTime;
    }

    public final void recordTraffic(int networkType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(networkType)}, this, changeRedirect, false, "b9d4f5328258abaae558d03cff7fa03b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(networkType)}, this, changeRedirect, false, "b9d4f5328258abaae558d03cff7fa03b");
            return;
        }
        DailyTraffic now = new DailyTraffic(NetworkType.fromValue(networkType));
        now.setTimeLength(elapsedSeconds());

        // Null when there is no traffic or the counters are unavailable; the record then holds
        // only what the summary already had.
        TrafficCount nowCount = collector.collectTraffic();
        if (nowCount != null) {
            summary.addTraffic(nowCount);
        }

        now.addTraffic(summary);
        // Clearing after the move keeps leaf traffic from being counted again on the next tick.
        summary.clear();

        // This only logs; the record is saved anyway.
        if (now.timeLength > 86400L) {
            TrafficLogger.reset("time length > 24h when compute");
        }

        //保存记录
        DailyTraffic existing = store.queryRecord(now.date, now.networkType.getValue());
        if (existing != null) {
            // Folds the stored row into now, so the single update holds the combined values.
            now.mergeFrom(existing);
            if (now.timeLength > 86400L) {
                TrafficLogger.reset("time length > 24h after plus");
            }
            store.update(now);
        } else {
            store.insert(now);
        }
    }

    private long elapsedSeconds() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "e96ae9bbfd6fff5b40a3c10a8c58e63b", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "e96ae9bbfd6fff5b40a3c10a8c58e63b")).longValue();
        }
        long thisTime = System.nanoTime();
        // Integer division truncates toward zero. For example, with a 60 s interval, a 125.7 s gap
        // gives 125, which exceeds 120 and becomes 0; a 59.9 s gap gives 59.
        long delta = (thisTime - lastNanoTime) / 1000000000L;
        if (delta > intervalSeconds * 2 || delta < 0) {
            //间隔超过两倍周期或为负时，丢弃这段时长
            TrafficLogger.reset("invalid time length --- reset time to 0");
            delta = 0L;
        }
        // This advances even when the gap was discarded, so the dropped time is never counted
        // later.
        lastNanoTime = thisTime;
        return delta;
    }
}
