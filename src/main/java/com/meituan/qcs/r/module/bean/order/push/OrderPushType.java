/*
 * String constants naming three kinds of order push message: a cancelled order, a new order and a
 * new continuous order.
 */
package com.meituan.qcs.r.module.bean.order.push;

import com.meituan.robust.ChangeQuickRedirect;

public final class OrderPushType {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String CANCEL_ORDER = "CancelOrder";
    public static final String NEW_CONTINUOUS_ORDER = "NewContinuousOrder";
    public static final String NEW_ORDER = "NewOrder";
}
