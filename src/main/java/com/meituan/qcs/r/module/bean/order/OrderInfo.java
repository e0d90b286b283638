/*
 * Order record that Gson fills from JSON, gathering status, passenger contact, price items, the
 * route in TravelInfo, cancellation and liability data, review info, a possible next order and
 * several switches. Fields are public and set directly from the JSON keys named in
 * @SerializedName, so a key absent from the response leaves null, 0 or false. The int constants
 * list the values used in dispatchType and replaceStatus. isValid is the only check on a parsed
 * instance, and it looks only at orderId.
 */
package com.meituan.qcs.r.module.bean.order;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelInfo;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.qcs.r.module.bean.order.evaluation.EvaluationInfo;
import com.meituan.qcs.r.module.bean.order.pay.PayInfo;
import com.meituan.qcs.r.module.bean.order.pay.PriceShow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    /**
     * Values for dispatchType; 0 is also what the field holds when the JSON omits it.
     */
    public static final int DISPATCH_TYPE_UNKOWN = 0;//未知方式
    public static final int DISPATCH_TYPE_GRAB = 1;//抢单
    public static final int DISPATCH_TYPE_ASSIGN = 2;//派单
    /**
     * Values for replaceStatus as documented on that field; 0 also matches a missing key.
     */
    public static final int REPLACE_STATUS_NORMAL = 0;         // 普通状态，即没有替换过的订单
    public static final int REPLACE_STATUS_AUTO_ESTIMATE = 1;  // 预估价自动切换为真实价格
    public static final int REPLACE_STATUS_CHANGE_TO_ESTIMATE = 2; // 真实价格手动切换为预估价
    public static final int REPLACE_STATUS_CHANGE_TO_REAL = 3;     // 预估价手动切换为真实价格
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed stream id: keeping it at 1 lets instances written earlier with compatible fields be
     * read back, while changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("orderUid")
    public String orderUid;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("orderStatus")
    public int orderStatus;

    @SerializedName("passengerPortrait")
    public String passengerPortrait;  //当前订单的乘客头像

    @SerializedName("usedDisclaimer")
    public boolean usedDisclaimer; // 该单是否用过消除契约，true：用过，false：没有用过。

    /**
     * The JSON key orderCancelVO differs from the field name; the field can be renamed freely, but
     * the key must keep matching the incoming JSON.
     */
    @SerializedName("orderCancelVO")
    public OrderCancelInfo orderCancelInfo;

    @SerializedName("reviewInfo")
    public EvaluationInfo reviewInfo;

    @SerializedName("passengerPhone")
    public String passengerPhone;

    @SerializedName("payInfo")
    public PayInfo payInfo;

    @SerializedName("customerStar")
    public String customerStar; //乘客星级

    @SerializedName("responsibility")
    public int responsibility; //当前侍单的责任

    @SerializedName("priceShowList")
    public List<PriceShow> priceShowList; // 详情行程价格项列表

    @SerializedName("travelInfo")
    public TravelInfo travelInfo;

    // 计价规则链接
    @SerializedName("pricingRuleUrl")
    public String pricingRuleUrl;

    @SerializedName("displayTel")
    public boolean displayTel;  //是否必须拨打虚拟号，而不是直接电话

    @SerializedName("virtualPhone")
    public String virtualPhone;

    // 判断乘客是否是黑名单
    @SerializedName("isBlacklist")
    public boolean isBlacklist;

    @SerializedName("dispatchType")
    public int dispatchType;//订单类型（1：抢单，2：派单）

    @SerializedName("arrivePassengerLocationTime")
    public int arrivePassengerLocationTime;

    // 下一单
    @SerializedName("nextOrder")
    public ContinuousOrder nextOrder;

    // 取消赔偿信息
    @SerializedName("cancelLiabilityNewVO")
    public OrderCancelLiability cancelLiabilityNew;

    // 接送单到达目的地超时提示信息
    @SerializedName("orderInfoFailMessage")
    public OrderInfoFailMessage orderInfoFailMessage;

    @SerializedName("arriveDepDeadline")
    public String arriveDepDeadline;


    /**
     * 波浪定级价格替换状态
     * 0-没有替换过订单（正常状态）
     * 1-预估价自动切换为真实价格
     * 2-真实价格手动切换为预估价
     * 3-预估价手动切换为真实价格
     */
    @SerializedName("replaceStatus")
    public int replaceStatus;

    /**
     * 最迟到达出发地的时间
     */
    @SerializedName("arriveDepDeadlineTimestamp")
    public String arriveDepDeadlineTimestamp;

    /**
     * 连环单开关
     */
    @SerializedName("continuousOrderSwitch")
    public boolean continuousOrderSwitch;

    /**
     * 服务费离线收取开关
     */
    @SerializedName("offlinePaySwitch")
    public boolean offlinePaySwitch;

    /**
     * 假单提醒配置
     */
    @SerializedName("falseOrderInfo")
    public FalseOrderInfo falseOrderInfo;

    /**
     * 是否是慢单
     */
    @SerializedName("showNotifyPendingPayment")
    public boolean showNotifyPendingPayment;

    public boolean isValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patched result is returned and the
        // check below never runs; other methods that open with this guard behave the same way,
        // each under its own id.
        if (PatchProxy.isSupport(args, this, redirect, false, "035161042b0e5d55135bc7dd5e26f5f6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "035161042b0e5d55135bc7dd5e26f5f6")).booleanValue();
        }
        // Valid only when orderId is neither null nor empty, since TextUtils.isEmpty covers both;
        // a response without orderId fails, while any other field may be missing.
        return !TextUtils.isEmpty(this.orderId);
    }

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    /**
     * 获取订单状态
     *
     * @return 订单状态
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * 设置订单状态
     *
     * @param orderStatus OrderStatus 中的值
     */
    public void setOrderStatus(final int orderStatus) {
        // Stored as given, with no check that the value is a known status.
        this.orderStatus = orderStatus;
    }
}
