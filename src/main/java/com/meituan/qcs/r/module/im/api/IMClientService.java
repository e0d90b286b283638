/*
 * Declares messaging calls: sending one message or a batch with extra parameters, and opening a
 * chat from an Activity. It also reads events and per-order unread counts, either as Rx streams or
 * through a one-shot CountCallback.
 */
package com.meituan.qcs.r.module.im.api;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

public interface IMClientService {

    void sendMessage(String message, Map<String, Object> params);

    void sendBatchMessages(List<Map<String, Object>> messages, Map<String, Object> params);

    void openChat(@NonNull Activity activity, Map<String, Object> params);

    rx.Observable<Map<String, Object>> observeEvents();

    rx.Observable<Integer> observeUnreadCount(long orderId, int quickType);

    void fetchUnreadCount(final long orderId, int quickType, @NonNull CountCallback callback);

    interface CountCallback {
        void onResult(int count);
    }
}
