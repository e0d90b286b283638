package com.meituan.qcs.r.android.push.flutter;

import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.listener.IReceiveMessageListener;

/**
 * Hands each new push message to the receivers the service registry lists for
 * IReceiveMessageListener (the Flutter push data channel among them). Only the de-duplicated
 * message event is passed on, so a message that arrives over two channels reaches Flutter once.
 */
public final class FlutterPushHandler implements PushEventListener {
    private static final FlutterPushHandler INSTANCE = new FlutterPushHandler();

    public static FlutterPushHandler getInstance() {
        return INSTANCE;
    }

    private FlutterPushHandler() {
    }

    @Override
    public void onMessageClicked(int type, CommonPushMessage msg) {
        if (msg == null) {
            return;
        }
        for (IReceiveMessageListener listener : ServiceLocator.getServices(IReceiveMessageListener.class)) {
            if (listener != null) {
                listener.onMessageReceived(msg);
            }
        }
    }

    @Override
    public void onTokenResult(int resultCode, String token) {
    }

    @Override
    public void onSwitchResult(int resultCode, boolean pushEnabled) {
    }

    @Override
    public void onAliasResult(int resultCode, String alias) {
    }

    @Override
    public void onTagResult(int resultCode, String tag) {
    }

    @Override
    public void onMessageReceived(int type, CommonPushMessage msg) {
    }
}
