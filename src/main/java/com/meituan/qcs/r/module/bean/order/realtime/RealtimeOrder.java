/*
 * A snapshot of an order's live state as read by Gson: status, distance, time, money, the
 * passenger's location and start address, cancel liability and a possible next order. The
 * constructor sets endTripByCs to false, and hasOrderId tells whether orderId holds any text.
 */
package com.meituan.qcs.r.module.bean.order.realtime;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RealtimeOrder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("distance")
    public int distance;

    /**
     * Filled from the JSON key isEndTripByCS. It stays false when that key is absent, because Gson
     * runs the no-argument constructor when one exists.
     */
    @SerializedName("isEndTripByCS")
    public boolean endTripByCs;

    @SerializedName("cancelLiabilityNewVO")
    public OrderCancelLiability cancelLiability;

    @SerializedName("money")
    public String money;

    @SerializedName("nextOrder")
    public ContinuousOrder nextOrder;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("orderStatus")
    public int orderStatus;

    /**
     * Null when the JSON has no passengerLocation object, so check it before calling isValid on
     * it.
     */
    @SerializedName("passengerLocation")
    public PassengerLocation passengerLocation;

    @SerializedName("showPassengerLocationDistanceThreshold")
    public int showPassengerLocationDistanceThreshold;

    @SerializedName("startAddressInfo")
    public StartAddressInfo startAddressInfo;

    @SerializedName("time")
    public int time;

    public RealtimeOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5162477f9130a00d2ce11a77262b435a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5162477f9130a00d2ce11a77262b435a");
            return;
        }
        this.endTripByCs = false;
    }

    public final boolean hasOrderId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c628768f4171ec8439c6a42a63b6d19f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c628768f4171ec8439c6a42a63b6d19f")).booleanValue();
        }
        // TextUtils.isEmpty treats both null and the empty string as empty, so either one gives
        // false.
        return !TextUtils.isEmpty(this.orderId);
    }
}
