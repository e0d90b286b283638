package com.meituan.qcs.r.module.order.going;

/**
 * Which slot of the going-order manager an order sits in: the order on the road now, or the
 * next (pre-)order the driver has already taken.
 */
public enum OrderType {
    TYPE_ON_GOING,
    TYPE_PRE
}
