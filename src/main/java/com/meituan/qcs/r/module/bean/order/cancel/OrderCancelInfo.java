/*
 * Cancellation details of an order, filled by Gson: the reason text, who cancelled, a description,
 * the cancel fee and its payment status. Int constants give the responsibility and pay-status
 * values, and a nested holder keeps cancel type codes 20 to 23.
 */
package com.meituan.qcs.r.module.bean.order.cancel;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OrderCancelInfo implements Serializable {
    public static final int CANCEL_NO_RESPONSIBILITY = 0;//没有侍单责任
    public static final int CANCEL_RESPONSIBILITY = 1;//有侍单责任
    public static final int CANCEL_PAY_STATUS_UNPAID = 1;//未支付
    public static final int CANCEL_PAY_STATUS_PAID = 3;//已支付
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 is as valid an id as any other; what matters is that it stays fixed.
     */
    private static final long serialVersionUID = -1L;

    @SerializedName(value = "cancelReason")
    public String cancelReason;

    @SerializedName(value = "cancelBy")
    public int cancelBy;

    /**
     * The JSON key comment maps to cancelDesc, so keep the key if the field is renamed.
     */
    @SerializedName(value = "comment")
    public String cancelDesc;

    @SerializedName("cancelPay")
    public int cancelPay;

    // 订单取消成功，但是服务费还未从乘客处收到此字段回置成 1
    @SerializedName("cancelPayStatus")
    public int cancelPayStatus;

    public static final class CancelCode {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int CANCEL_TYPE_20 = 20;
        public static final int CANCEL_TYPE_21 = 21;
        public static final int CANCEL_TYPE_22 = 22;
        public static final int CANCEL_TYPE_23 = 23;
    }
}
