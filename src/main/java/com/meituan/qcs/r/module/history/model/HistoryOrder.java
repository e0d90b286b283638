/*
 * Gson model of one order row in a driver's history, carried inside DayOrderList and Serializable
 * along with it. Apart from JSON parsing, convertFromOrderInfo copies the matching parts of a full
 * OrderInfo into an existing instance. It writes only the fields it can map, so date, time,
 * responsibility and isDirectOrder keep whatever they already held.
 */
package com.meituan.qcs.r.module.history.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class HistoryOrder implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("date")
    public String date;

    @SerializedName("time")
    public String time;

    @SerializedName("departure")
    public String departure;

    @SerializedName("destination")
    public String destination;

    @SerializedName("status")
    public int status;

    @SerializedName("responsibility")
    public int responsibility;

    @SerializedName("cancelBy")
    public int cancelBy;

    @SerializedName("money")
    public String money;

    @SerializedName("payMode")
    public int payMode;

    @SerializedName("showNotifyPendingPayment")
    public boolean showNotifyPendingPayment;

    @SerializedName("advancePayStatus")
    public int advancePayStatus;

    // 派单类型，ASSIGN || GRAB
    @SerializedName("dispatchType")
    public String dispatchType;

    /**
     * Written by convertFromOrderInfo when OrderInfo.dispatchType is 2.
     */
    public static final String ASSIGN = "ASSIGN";

    /**
     * Written by convertFromOrderInfo when OrderInfo.dispatchType is 1.
     */
    public static final String GRAB = "GRAB";

    @SerializedName("directOrder")
    public boolean isDirectOrder;

    /**
     * 状态码取值（0、1、2）
     */
    public static final class OrderCodeSetA {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final int FIRST = 0;

        public static final int SECOND = 1;

        public static final int THIRD = 2;
    }

    /**
     * 状态码取值（1、2、3）
     */
    public static final class OrderCodeSetB {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set B starts one higher than set A, so the same position differs by one: SECOND is 1 in
         * A but 2 in B.
         */
        public static final int FIRST = 1;

        public static final int SECOND = 2;

        public static final int THIRD = 3;
    }

    /**
     * 用 {@link OrderInfo} 的内容填充当前订单字段
     */
    public void convertFromOrderInfo(OrderInfo order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "36ebb4b466e2aaf2925a4dd1f452bb8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "36ebb4b466e2aaf2925a4dd1f452bb8a");
            return;
        }
        // A null order leaves every field as it was.
        if (order == null) {
            return;
        }

        orderId = order.orderId;
        departure = order.travelInfo.departure;
        destination = order.travelInfo.destination;
        status = order.orderStatus;
        showNotifyPendingPayment = order.showNotifyPendingPayment;

        // Numeric types map to the string constants, 1 to GRAB and 2 to ASSIGN; any other value
        // leaves dispatchType unchanged, which is null on a new instance.
        if (order.dispatchType == 1) {
            dispatchType = GRAB;
        } else if (order.dispatchType == 2) {
            dispatchType = ASSIGN;
        }

        if (order.payInfo != null) {
            // A null or empty money string keeps the amount already stored.
            if (!TextUtils.isEmpty(order.payInfo.money)) {
                money = order.payInfo.money;
            }
            // Copied whenever payInfo exists, even when money was skipped.
            payMode = order.payInfo.payMode;
            advancePayStatus = order.payInfo.advancePayStatus;
        }

        // Without cancel info, cancelBy keeps its previous value, 0 on a new instance.
        if (order.orderCancelInfo != null) {
            cancelBy = order.orderCancelInfo.cancelBy;
        }
    }
}
