/*
 * Plain holder of an order's ID, virtual phone number and status, passed through
 * VirtualTelService.bindOrder to the presenter's setVirtualTelArgs.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class OrderInfo2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 虚拟的手机号
     */
    public String virtualPhone;

    /**
     * 当前订单状态
     */
    public int orderStatus;
}
