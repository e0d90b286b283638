/*
 * Declares the cancel-order bridge: two streams that callers subscribe to, and two calls that
 * present a cancel to the rider as a toast, a notification or a screen.
 */
package com.meituan.qcs.r.module.cancelorder.api;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;

import java.util.Map;

import rx.Observable;

public interface ICancelOrderFlutterService {
    Observable<Map<String, Object>> observeFlutterEvents();

    Observable<OrderCancelNotice> observeCancelNotices();

    void notifyCancel(String noticeTitle, String noticeSubtitle, boolean background, String schema);

    void showCancelView(OrderInfo orderInfo);
}
