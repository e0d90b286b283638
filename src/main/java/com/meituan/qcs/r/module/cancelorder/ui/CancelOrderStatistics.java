/*
 * Sends page statistics for the cancel-order page. The page cid is supplied to the
 * BasePageStatistics base class. The two reporting methods send a module-click event keyed by
 * mPageInfoKey, with the status, duty flag and order id as arguments.
 */
package com.meituan.qcs.r.module.cancelorder.ui;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;

import java.util.HashMap;
import java.util.Map;

public final class CancelOrderStatistics extends BasePageStatistics {

    public static final String PAGE_CID = "c_8i2s30te";

    @Override
    public String getPageCid() {
        return PAGE_CID;
    }

    /**
     * Sends the status, duty flag and order id, without a cancel code.
     */
    public void reportStatus(int status, String orderId, boolean duty) {
        final Map<String, Object> args = new HashMap<>();
        args.put("status", status);
        args.put("duty", duty);
        args.put("order_id", orderId);

        PageStatistics.sendModelClick(
                mPageInfoKey,
                "b_90mjbax9",
                "c_dp6zy03a",
                args);
    }

    /**
     * Like reportStatus, but adds cancel_code and uses a different bid. The cid passed here equals
     * PAGE_CID.
     */
    public void reportCancelStatus(int status, String orderId, boolean duty, String cancelCode) {
        final Map<String, Object> args = new HashMap<>();
        args.put("status", status);
        args.put("duty", duty);
        args.put("cancel_code", cancelCode);
        args.put("order_id", orderId);

        PageStatistics.sendModelClick(
                mPageInfoKey,
                "b_t16j3uur",
                "c_8i2s30te",
                args);
    }

}
