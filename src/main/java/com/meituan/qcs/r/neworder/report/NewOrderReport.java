/*
 * Sends grab and assign show events for the new-order module to GlobalSniffer under one module
 * name. Each kind has two overloads: the one-argument form sends a plain report with the message.
 * The two-argument form sends a detailed report with a count, a message and an empty trailing
 * field. The nested interfaces hold the string result codes for grab and assign outcomes.
 */
package com.meituan.qcs.r.neworder.report;

import com.meituan.android.common.sniffer.GlobalSniffer;

public final class NewOrderReport {

    /**
     * Module key passed as the first argument of every report in this class.
     */
    public static final String MODULE_NAME = "neworder";
    public static final String GRAB_SHOW_EVENT = "new_order_grab_show";
    public static final String ASSIGN_SHOW_EVENT = "new_order_assign_show";
    /**
     * Not used by any method of this class.
     */
    public static final String GRAB_FORWARD_EVENT = "new_order_grab_forward";
    public static final String ASSIGN_FORWARD_EVENT = "new_order_assign_forward";

    public static void reportGrabShow(final String message) {
        GlobalSniffer.getInstance().report(MODULE_NAME,GRAB_SHOW_EVENT,message);
    }

    /**
     * Sends the count and message as the detail fields; the third detail field is always empty.
     */
    public static void reportGrabShow(final String count, final String msg) {
        GlobalSniffer.getInstance().reportWithDetail(MODULE_NAME,GRAB_SHOW_EVENT,count, msg, "");
    }

    public static void reportAssignShow(final String message) {
        GlobalSniffer.getInstance().report(MODULE_NAME,ASSIGN_SHOW_EVENT,message);
    }

    /**
     * Works like the grab overload above but under the assign-show event key.
     */
    public static void reportAssignShow(final String count, final String msg) {
        GlobalSniffer.getInstance().reportWithDetail(MODULE_NAME,ASSIGN_SHOW_EVENT,count, msg, "");
    }

    /**
     * 抢单结果码
     */
    public interface GrabResultCode {
        /**
         * 成功
         */
        String SUCCESS = "success";
        /**
         * 无效的路由
         */
        String INVALID_ROUTER = "invalid_router";
        /**
         * 无效的订单号
         */
        String INVALID_ORDER_ID = "invalid_order_id";
        /**
         * 拒单
         */
        String REJECTED  = "rejected";
        /**
         * 重复的订单
         */
        String DUPLICATE = "duplicate";
    }

    /**
     * 派单结果码
     */
    public interface AssignResultCode {
        /**
         * 成功
         */
        String SUCCESS = "success";
        /**
         * 无效的路由
         */
        String INVALID_ROUTER = "invalid_router";
        /**
         * 无效的订单号
         */
        String INVALID_ORDER_ID = "invalid_order_id";
        /**
         * 已展示过
         */
        String ASSIGN_SHOWED = "assign_showed";
    }

}
