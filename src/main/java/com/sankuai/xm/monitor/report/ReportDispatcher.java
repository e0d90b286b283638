/*
 * Turns each merged call-chain trace into a map of its id, name, uid, invoke, chain, status and
 * two values, keyed by TraceBean's column names. Each map goes to MonitorManager as one event
 * named by TraceBean.TABLE_NAME.
 */
package com.sankuai.xm.monitor.report;

import com.sankuai.xm.monitor.MonitorManager;
import com.sankuai.xm.monitor.report.db.TraceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the merged call-chain traces to the SDK's monitoring service, one "chain_trace" event each.
 */
public final class ReportDispatcher {
    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    private ReportDispatcher() {
    }

    public void addTraces(List<TraceBean> traces) {
        // A null list reports nothing, and an empty list makes no events.
        if (traces == null) {
            return;
        }
        for (TraceBean trace : traces) {
            // Each trace gets a fresh map, so no event shares data with another.
            Map<String, Object> data = new HashMap<>();
            data.put(TraceBean.ID, trace.getId());
            data.put(TraceBean.NAME, trace.getName());
            data.put(TraceBean.UID, trace.getUid());
            data.put(TraceBean.INVOKE, trace.getInvoke());
            data.put(TraceBean.CHAIN, trace.getChain());
            data.put(TraceBean.STATUS, trace.getStatus());
            data.put(TraceBean.VALUE_1, trace.getValue1());
            data.put(TraceBean.VALUE_2, trace.getValue2());
            MonitorManager.getInstance().trackEvent(TraceBean.TABLE_NAME, data);
        }
    }
}
