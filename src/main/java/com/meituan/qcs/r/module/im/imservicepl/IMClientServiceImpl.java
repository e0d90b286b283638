/*
 * Reaches the IM controller through ImManager at every call rather than keeping it. With no
 * controller, sends and opens do nothing, the event stream is empty and counts are 0. An unread
 * count takes two steps: fetch the order's trip chat info on an IO thread, then switch to the
 * controller's count stream for that chat uid and quick type. fetchUnreadCount turns that stream
 * into a one-shot answer.
 */
package com.meituan.qcs.r.module.im.imservicepl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.im.api.IMClientService;
import com.meituan.qcs.r.module.im.inner.IChatService;
import com.meituan.qcs.r.module.im.inner.core.IMController;
import com.meituan.qcs.r.module.im.inner.impl.ImManager;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyMessageReceiver;
import com.sankuai.xm.imui.session.entity.SessionParams;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The chat client as Flutter's notifications use it: the quick-reply receiver's message events,
 * and the unread count of an order's chat (the order's chat user from its trip chat info, the
 * quick type as the chat channel).
 */
public final class IMClientServiceImpl implements IMClientService {

    @Override
    public void sendMessage(String message, Map<String, Object> params) {
        // params is not read; only the text goes to the quick-reply sender.
        IMController controller = ImManager.getInstance().getChatService();
        if (controller != null) {
            controller.sendQuickReply(message);
        }
    }

    @Override
    public void sendBatchMessages(List<Map<String, Object>> messages, Map<String, Object> params) {
        if (messages == null) {
            return;
        }
        // Each entry's "message" value is sent on its own, in list order, while null entries and
        // entries without that key are skipped. For example, [{message: hi}, null, {x: 1}] sends
        // one message.
        for (Map<String, Object> message : messages) {
            Object text = message == null ? null : message.get("message");
            if (text != null) {
                sendMessage(text.toString(), params);
            }
        }
    }

    @Override
    public void openChat(@NonNull Activity activity, Map<String, Object> params) {
        IMController controller = ImManager.getInstance().getChatService();
        if (controller == null || params == null) {
            return;
        }
        SessionParams sessionParams = new SessionParams();
        Object uid = params.get("uid");
        Object appId = params.get("appId");
        // A missing or non-numeric uid or appId becomes 0. appId is narrowed to a short, so a
        // value of 70000 arrives as 4464.
        sessionParams.extras.putLong("uid", uid instanceof Number ? ((Number) uid).longValue() : 0L);
        sessionParams.extras.putShort("appId", appId instanceof Number ? ((Number) appId).shortValue() : 0);
        controller.startSession(activity, sessionParams);
    }

    @Override
    public Observable<Map<String, Object>> observeEvents() {
        IMController controller = ImManager.getInstance().getChatService();
        QuickReplyMessageReceiver receiver = controller != null ? controller.getQuickReplyController() : null;
        return receiver != null ? receiver.getMessageObservable() : Observable.<Map<String, Object>>empty();
    }

    @Override
    public Observable<Integer> observeUnreadCount(long orderId, final int quickType) {
        final IMController controller = ImManager.getInstance().getChatService();
        if (controller == null) {
            return Observable.just(0);
        }
        return NetworkServiceImpl.getInstance().create(IChatService.class)
                .getTripChatMetaInfo(String.valueOf(orderId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ImSessionInfo, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(ImSessionInfo info) {
                        // A null chat info gives a count of 0. quickType is narrowed to a short
                        // and used as the chat channel.
                        return info == null ? Observable.just(0) : controller.observeCount(info.chatUid, (short) quickType);
                    }
                });
    }

    @Override
    public void fetchUnreadCount(final long orderId, int quickType, @NonNull final CountCallback callback) {
        // first() takes one value and ends, so the callback runs once. Errors, and a stream that
        // completes with no value (which makes first() fail), report 0, and a null count is also
        // reported as 0.
        observeUnreadCount(orderId, quickType).first().subscribe(count -> callback.onResult(count == null ? 0 : count),
                error -> callback.onResult(0));
    }
}
