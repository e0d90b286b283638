/*
 * Settings queried for new orders: limits, timeouts, retries, automatic assign or grab, and alert
 * toggles.
 */
package com.meituan.qcs.r.neworder;

/**
 * 配置回调
 *
 */
public interface NewOrderConfig {

    int getMaxOrders();

    int getAssignTimeout();

    boolean isAutoAssign();

    int getGrabTimeout();

    int getRetryCount();

    boolean isAutoGrab();

    boolean isSoundEnabled();

    boolean isVibrateEnabled();
}
