package com.dianping.sharkpush;

import android.content.Context;
import android.os.Message;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.NetworkConfig;
import com.dianping.nvnetwork.util.Logger;
import com.dianping.nvnetwork.util.RxBus;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The Shark push channel's entry: set up the manager, name the user, subscribe topics, switch the
 * channel on and off. Messages the live tunnel receives reach the topic listeners ({@link SharkPushTopics}).
 */
public final class SharkPush {
    private static SharkPushManager manager;

    private SharkPush() {
    }

    /**
     * Sets the channel up over the NV library's context and connects it (while it is switched on).
     * Before {@link NVGlobal#init} has run there is none yet; the channel is then set up when it is
     * switched on.
     */
    public static void init() {
        if (manager() != null) {
            reconnect();
        }
    }

    private static synchronized SharkPushManager manager() {
        if (manager != null) {
            return manager;
        }
        Context context = NVGlobal.context();
        if (context == null) {
            Logger.info("shark push: the NV library is not initialised yet.");
            return null;
        }
        manager = new SharkPushManager(context);
        RxBus.getInstance()
                .toObservable(Message.class)
                .onBackpressureBuffer()
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message msg) {
                        if (msg.arg1 == SharkPushManager.SHARK_MSG_ARG && msg.what == 151
                                && msg.obj instanceof PushTunnel.Packet) {
                            SharkPushTopics.dispatch((PushTunnel.Packet) msg.obj);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.info("shark push dispatch failed: " + throwable);
                    }
                });
        return manager;
    }

    public static void setUser(String userId) {
        SharkPushTopics.setUser(userId);
        registerAgain();
    }

    public static void subscribe(String topic, SharkPushTopics.TopicListener listener) {
        SharkPushTopics.subscribe(topic, listener);
        registerAgain();
    }

    /**
     * Switches the channel on (it connects) or off (the live tunnel closes).
     */
    public static void setEnabled(boolean enabled) {
        NetworkConfig.getInstance().sharkPushEnabled = enabled;
        SharkPushManager current = manager();
        if (current == null) {
            return;
        }
        if (enabled) {
            reconnect();
        } else {
            PushTunnel tunnel = current.tunnelRef.get();
            if (tunnel != null) {
                tunnel.close();
            }
        }
    }

    /** Asks the manager (on its bus) to connect, unless a tunnel or an attempt is there already. */
    private static void reconnect() {
        Message reconnect = new Message();
        reconnect.arg1 = SharkPushManager.SHARK_MSG_ARG;
        reconnect.what = SharkPushManager.MSG_RECONNECT;
        RxBus.getInstance().post(reconnect);
    }

    /** A live tunnel registers again, so that the server knows the new user or topic. */
    private static void registerAgain() {
        SharkPushManager current;
        synchronized (SharkPush.class) {
            current = manager;
        }
        PushTunnel tunnel = current == null ? null : current.tunnelRef.get();
        if (tunnel != null && tunnel.isConnected()) {
            tunnel.sendRegistration();
        }
    }
}
