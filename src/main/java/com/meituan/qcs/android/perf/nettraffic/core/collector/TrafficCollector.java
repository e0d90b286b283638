/*
 * Measures how many bytes this app's UID has sent and received since the last collection, using
 * the platform's per-UID traffic counters. The constructor records the counters as a baseline.
 * Each collectTraffic call compares the current counters with progress saved in TrafficStorage,
 * and falls back to that baseline when the saved progress is missing or ahead of the counters. It
 * saves the new counters before returning the difference, so the next call measures from them.
 */
package com.meituan.qcs.android.perf.nettraffic.core.collector;

import android.content.Context;
import android.net.TrafficStats;

import com.meituan.qcs.android.perf.nettraffic.bean.TrafficCount;
import com.meituan.qcs.android.perf.nettraffic.core.TrafficStorage;
import com.meituan.qcs.android.perf.nettraffic.tools.TrafficLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficCollector {
    /**
     * UID of the running process, read once when the class loads and used for every counter read.
     */
    public static final int uid = android.os.Process.myUid();
    /**
     * Counter values taken at construction; they are the starting point whenever storage has no
     * usable progress.
     */
    public long lastTx;
    public long lastRx;
    public TrafficStorage store;

    public static ChangeQuickRedirect changeRedirect;

    public TrafficCollector(Context context) {
        // When PatchProxy reports a redirect for this signature, the call is dispatched there and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "6bda3693921f91fe9bae48f1616814bb", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "6bda3693921f91fe9bae48f1616814bb");
            return;
        }
        this.store = TrafficStorage.getInstance(context);
        this.lastTx = TrafficStats.getUidTxBytes(uid);
        this.lastRx = TrafficStats.getUidRxBytes(uid);
    }

    /**
     * 获取此次流量值（与上次记录值的差值）
     */
    public final TrafficCount collectTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "29f7988aa3430db416bb8e5da3a503f7", 5188146770730811392L)) {
            return (TrafficCount) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "29f7988aa3430db416bb8e5da3a503f7");
        }

        long currentTx = TrafficStats.getUidTxBytes(uid);
        long currentRx = TrafficStats.getUidRxBytes(uid);
        // Null is returned only when both reads are negative; a single negative value does not
        // stop the collection.
        if (currentTx < 0 && currentRx < 0) {
            TrafficLogger.reset("currentTx < 0 && currentRx < 0");
            return null;
        }
        long collectedTx = store.getCollectedTx();
        long collectedRx = store.getCollectedRx();
        // A stored value at -1 means nothing was collected yet for that direction, so its counting
        // starts from the construction baseline.
        if (collectedRx == -1 || collectedTx == -1) {
            //全新开始的收集
            TrafficLogger.reset("collectedRx == -1 || collectedTx == -1");
            if (collectedTx == -1) {
                collectedTx = lastTx;
            }
            if (collectedRx == -1) {
                collectedRx = lastRx;
            }
        }

        // A counter below the saved progress means that progress no longer fits these counters, so
        // both directions restart from the baseline. For example, saved 5000, current 1200 and
        // lastTx 1000 give 200.
        if (currentTx < collectedTx || currentRx < collectedRx) {
            //计数器比上次记录的小，上一次的统计进度不再可用
            TrafficLogger.reset("currentTx < collectedTx || currentRx < collectedRx");
            collectedTx = lastTx;
            collectedRx = lastRx;

        }

        long txSub = 0;
        long rxSub = 0;

        // A difference is taken only when setCollectedTx reports success; otherwise that direction
        // stays 0 and the old saved value remains for the next call.
        if (store.setCollectedTx(currentTx)) {
            txSub = currentTx - collectedTx;
        }

        if (store.setCollectedRx(currentRx)) {
            rxSub = currentRx - collectedRx;
        }

        // Fresh start example: lastTx 1000, stored -1 and current 1500 give txSub 500.
        if (txSub == 0 && rxSub == 0) {
            //流量无变化或保存数据失败，直接舍弃
            TrafficLogger.reset("tx == 0 && rx == 0");
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("collect total :");
            sb.append(txSub);
            sb.append(",");
            sb.append(rxSub);

            return new TrafficCount(txSub, rxSub);
        }
    }
}
