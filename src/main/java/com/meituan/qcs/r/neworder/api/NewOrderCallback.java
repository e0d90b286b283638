/*
 * Handler contract: canHandle reports whether an order is accepted, and onOrder receives it.
 */
package com.meituan.qcs.r.neworder.api;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;

public interface NewOrderCallback {

    boolean canHandle(final AcceptableOrder acceptableOrder);

    void onOrder(final AcceptableOrder acceptableOrder);

}
