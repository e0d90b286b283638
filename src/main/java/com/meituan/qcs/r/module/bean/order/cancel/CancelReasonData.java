/*
 * Cancel dialog data read by Gson: plain reason strings, coded CancelReason entries, a disclaimer
 * count, the responsible party, a subtitle and a nested OrderCancelLiability.
 */
package com.meituan.qcs.r.module.bean.order.cancel;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 取消原来文字原因bean类
 */
public final class CancelReasonData {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("reasonList")
    public List<String> reasonList;

    @SerializedName("disclaimerCount")
    public int disclaimerCount;

    @SerializedName("cancelLiabilityNewVO")
    public OrderCancelLiability cancelLiabilityNewVO;

    //接送取消文案
    @SerializedName("subtitleForTaxi")
    public String subtitleForTaxi;

    /**
     * Codes 1 to 3 have the same numbers as LIAB_CODE_PASSENGER, LIAB_CODE_DRIVER and
     * LIAB_CODE_OTHER in OrderCancelLiability.
     */
    @SerializedName("responsibility")
    public int responsibility; // 责任人：1 乘客，2 司机 3平台

    @SerializedName("cancelReasonList")
    public List<CancelReason> cancelReasonList;
}
