/*
 * Cancellation notice for one order, read by Gson from push data or built by three static
 * factories from a RealtimeOrder, an OrderInfo or separate parts. Each factory copies orderId and
 * orderStatus and, when liability data is present, its title and subtitle; only the RealtimeOrder
 * factory also copies liabCode. Only deserialization fills content, broadcasting and
 * cancelLiabilityNew. isValid accepts a notice only when it has a non-empty orderId and a status
 * past PAYED.
 */
package com.meituan.qcs.r.module.bean.order.cancel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.push.annotation.PushRegister;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@PushRegister(dataType = "CancelOrder")
public class OrderCancelNotice implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    /**
     * 订单id
     */
    @SerializedName("orderId")
    public String orderId;

    /**
     * 广播的订单状态类型
     */
    @SerializedName("orderStatus")
    public int orderStatus;

    /**
     * 取消原因
     */
    @SerializedName("content")
    public String content;

    /**
     * 取消责任
     */
    @SerializedName("liabCode")
    public int liabCode;

    /**
     * 取消弹窗
     */
    @SerializedName("title")
    public String title;

    /**
     * 取消弹窗子标题，如申诉链接
     */
    @SerializedName("subtitle")
    public String subtitle;

    /**
     * 播报内容
     */
    @SerializedName("broadcasting")
    public String broadcasting;

    // 取消赔偿信息
    @SerializedName("cancelLiabilityNewVO")
    public OrderCancelLiability cancelLiabilityNew;

    public boolean isValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a07b20b72a8e5cd24d4dde369d43c7b4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "a07b20b72a8e5cd24d4dde369d43c7b4")).booleanValue();
        }
        // Both conditions must hold: orderId is non-null and non-empty, and orderStatus is
        // strictly above OrderStatus.PAYED's value, so a status equal to PAYED fails.
        return !TextUtils.isEmpty(this.orderId) && this.orderStatus > OrderStatus.PAYED.getValue();
    }

    public static OrderCancelNotice buildOrderCancelNotice(RealtimeOrder realtimeOrder) {
        Object[] args = {realtimeOrder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7ec732a4190a753c1842c40bc05c06fd", 4611686018427387904L)) {
            return (OrderCancelNotice) PatchProxy.accessDispatch(args, null, redirect, true, "7ec732a4190a753c1842c40bc05c06fd");
        }
        // A null realtimeOrder throws NullPointerException at the first field read.
        OrderCancelNotice orderCancelNotice = new OrderCancelNotice();
        orderCancelNotice.orderStatus = realtimeOrder.orderStatus;
        orderCancelNotice.orderId = realtimeOrder.orderId;
        // Liability is optional; without it, liabCode stays 0 and title and subtitle stay null.
        if (realtimeOrder.cancelLiability != null) {
            orderCancelNotice.liabCode = realtimeOrder.cancelLiability.liabCode;
            orderCancelNotice.title = realtimeOrder.cancelLiability.title;
            orderCancelNotice.subtitle = realtimeOrder.cancelLiability.subtitle;
        }
        return orderCancelNotice;
    }

    public static OrderCancelNotice buildOrderCancelNotice(OrderInfo orderInfo) {
        Object[] args = {orderInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d9aa546d6ee92f9e6a2fe3b24da93e48", 4611686018427387904L)) {
            return (OrderCancelNotice) PatchProxy.accessDispatch(args, null, redirect, true, "d9aa546d6ee92f9e6a2fe3b24da93e48");
        }
        // Unlike the RealtimeOrder overload, this one does not copy liabCode, so it stays 0 even
        // when cancelLiabilityNew is present.
        OrderCancelNotice orderCancelNotice = new OrderCancelNotice();
        orderCancelNotice.orderStatus = orderInfo.orderStatus;
        orderCancelNotice.orderId = orderInfo.orderId;
        if (orderInfo.cancelLiabilityNew != null) {
            orderCancelNotice.title = orderInfo.cancelLiabilityNew.title;
            orderCancelNotice.subtitle = orderInfo.cancelLiabilityNew.subtitle;
        }
        return orderCancelNotice;
    }

    /**
     * Builds from loose values. For example, ("A1", 8, null) gives orderId A1, orderStatus 8 and a
     * null title and subtitle; whether it passes isValid depends on how 8 compares with PAYED's
     * value.
     */
    public static OrderCancelNotice buildOrderCancelNotice(String orderId, int orderStatus, OrderCancelLiability orderCancelLiability) {
        Object[] args = {orderId, Integer.valueOf(orderStatus), orderCancelLiability};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "25c91ff209b033d347c0915bc5d0b0fe", 4611686018427387904L)) {
            return (OrderCancelNotice) PatchProxy.accessDispatch(args, null, redirect, true, "25c91ff209b033d347c0915bc5d0b0fe");
        }
        OrderCancelNotice orderCancelNotice = new OrderCancelNotice();
        orderCancelNotice.orderId = orderId;
        orderCancelNotice.orderStatus = orderStatus;
        // The liability object itself is not stored in cancelLiabilityNew; only its two texts are
        // copied.
        if (orderCancelLiability != null) {
            orderCancelNotice.title = orderCancelLiability.title;
            orderCancelNotice.subtitle = orderCancelLiability.subtitle;
        }
        return orderCancelNotice;
    }
}
