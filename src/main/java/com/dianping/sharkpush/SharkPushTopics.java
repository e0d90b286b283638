package com.dianping.sharkpush;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Shark push subscriptions: the user the channel registers as and, for each topic, the
 * listener its messages go to.
 */
public final class SharkPushTopics {

    /**
     * Hears what arrives on a subscribed topic.
     */
    public interface TopicListener {
        /** The server reported an error for the topic. */
        void onError(String topic, int code, String message);

        /** A message pushed on the topic. */
        void onMessage(String topic, byte[] data);
    }

    private static volatile String user = "";
    private static final Map<String, TopicListener> LISTENERS = new ConcurrentHashMap<>();

    private SharkPushTopics() {
    }

    static void setUser(String userId) {
        user = userId == null ? "" : userId;
    }

    static String user() {
        return user;
    }

    static void subscribe(String topic, TopicListener listener) {
        if (topic == null || listener == null) {
            return;
        }
        LISTENERS.put(topic, listener);
    }

    static List<String> topics() {
        return new ArrayList<>(LISTENERS.keySet());
    }

    /**
     * Hands a packet to the listener of its topic; false when nobody listens on the topic.
     */
    static boolean dispatch(PushTunnel.Packet packet) {
        TopicListener listener = LISTENERS.get(packet.topic);
        if (listener == null) {
            return false;
        }
        if (packet.code != 0) {
            listener.onError(packet.topic, packet.code, packet.message);
        } else {
            listener.onMessage(packet.topic, packet.data);
        }
        return true;
    }
}
