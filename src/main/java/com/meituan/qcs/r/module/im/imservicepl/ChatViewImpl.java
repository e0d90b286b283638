package com.meituan.qcs.r.module.im.imservicepl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.im.api.ChatEntry;
import com.meituan.qcs.r.module.im.api.ChatMessage;
import com.meituan.qcs.r.module.im.api.SimpleCallback;
import com.meituan.qcs.r.module.im.inner.IChatService;
import com.meituan.qcs.r.module.im.inner.core.IMController;
import com.meituan.qcs.r.module.im.inner.impl.ImManager;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.r.module.im.inner.utils.IMUtils;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The chat button of an order screen: the order handed in through onMessage (order id as
 * content, order status as type) decides which trip chat the button opens, and the badge shows
 * that chat's unread passenger messages.
 */
public final class ChatViewImpl implements ChatEntry {
    private static final String TAG = "ChatViewImpl";

    private FragmentActivity activity;
    private TextView unreadCountView;
    private SimpleCallback callback;
    private String orderId;
    private int orderStatus;
    @Nullable
    private ImSessionInfo sessionInfo;
    private Subscription countSubscription;

    @Override
    public void bind(@NonNull FragmentActivity activity, @NonNull ImageButton setButton, @NonNull TextView unreadCountView, @NonNull SimpleCallback callback) {
        this.activity = activity;
        this.unreadCountView = unreadCountView;
        this.callback = callback;
        showCount(0);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });
    }

    @Override
    public void onMessage(ChatMessage message) {
        if (message == null || message.content == null) {
            return;
        }
        boolean newOrder = !message.content.equals(orderId);
        orderId = message.content;
        orderStatus = message.messageType;
        if (newOrder) {
            sessionInfo = null;
            loadSessionInfo(false);
        }
    }

    @Override
    public void dismiss() {
        if (countSubscription != null) {
            countSubscription.unsubscribe();
            countSubscription = null;
        }
        activity = null;
        unreadCountView = null;
        callback = null;
    }

    private void openChat() {
        if (activity == null || orderId == null) {
            return;
        }
        if (sessionInfo != null) {
            IMUtils.openIMSession(activity, callback, sessionInfo, IMUtils.getSessionTipRes(), orderId, orderStatus);
        } else {
            loadSessionInfo(true);
        }
    }

    /** Fetches the trip's chat info; with open the chat opens (a blank session when it failed). */
    private void loadSessionInfo(final boolean open) {
        final String requested = orderId;
        NetworkServiceImpl.getInstance().create(IChatService.class).getTripChatMetaInfo(requested)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ImSessionInfo>() {
                    @Override
                    public void onSuccess(@Nullable ImSessionInfo info) {
                        if (!requested.equals(orderId)) {
                            return;
                        }
                        sessionInfo = info;
                        // The chat of a cancelled (or failed) trip opens read-only with its tip.
                        IMUtils.clearSessionTipRes();
                        IMUtils.showOrderErrorTip(info);
                        IMController controller = ImManager.getInstance().getChatService();
                        if (info != null && controller != null) {
                            controller.setConfig(info);
                            watchCount(controller, info.chatUid);
                        }
                        if (open && activity != null) {
                            IMUtils.openIMSession(activity, callback, info, IMUtils.getSessionTipRes(), orderId, orderStatus);
                        }
                    }

                    @Override
                    public void onApiError(@NonNull ApiException e) {
                        Logger.info(TAG, "chat info of order " + requested + " failed: " + e.code);
                        if (open && activity != null) {
                            IMUtils.openIMSession(activity, callback, null, IMUtils.getSessionTipRes(), orderId, orderStatus);
                        }
                    }
                });
    }

    private void watchCount(IMController controller, long chatUid) {
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        countSubscription = controller.observeCount(chatUid, (short) 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        showCount(count == null ? 0 : count);
                    }
                });
    }

    private void showCount(int count) {
        if (unreadCountView == null) {
            return;
        }
        unreadCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unreadCountView.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
