/*
 * Implements the push-handler contract for AcceptableOrder payloads with both callbacks empty, so
 * a push delivered here has no effect.
 */
package com.meituan.qcs.r.andorid.order.datasource.pushhandler;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.robust.ChangeQuickRedirect;

public final class NewOrderPushHandler implements MessageHandler<AcceptableOrder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onData(AcceptableOrder acceptableOrder) {

    }

    @Override
    public final void onMessage(CommonPushMessage commonPushMessage) {

    }
}
