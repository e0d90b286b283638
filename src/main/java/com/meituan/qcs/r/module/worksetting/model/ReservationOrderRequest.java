/*
 * Request body carrying the reservationOrder flag, under the same JSON key that WorkSettingInfo
 * reads.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class ReservationOrderRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("reservationOrder")
    public boolean reservationOrder;
}
