/*
 * Declares the string action names used for assigning an order and for grabbing an order.
 */
package com.meituan.qcs.r.neworder.flutterservice;

public interface OrderActionNames {
    public static final String ASSIGN_ORDER_ACTION = "assignOrder";
    public static final String GRAB_ORDER_ACTION = "grabOrder";
}
