/*
 * One selectable cancel reason, a numeric code plus its display text, filled by Gson and listed in
 * CancelReasonData.cancelReasonList.
 */
package com.meituan.qcs.r.module.bean.order.cancel;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class CancelReason {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("code")
    public int code;

    @SerializedName("reason")
    public String reason;
}
