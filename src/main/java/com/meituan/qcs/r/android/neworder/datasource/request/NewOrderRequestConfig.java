/*
 * Supplies the timeout, in seconds, for fetching an order's reward activity.
 */
package com.meituan.qcs.r.android.neworder.datasource.request;

public interface NewOrderRequestConfig {

  int getTimeout();

}
