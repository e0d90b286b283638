package com.dianping.sharkpush;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Shark push subscriptions: the user the channel registers as and, for each topic, the
 * listener its messages go to.
 */
public final class d {

    /**
     * Hears what arrives on a subscribed topic.
     */
    public interface a_2 {
        /** The server reported an error for the topic. */
        void a(String topic, int code, String message);

        /** A message pushed on the topic. */
        void a(String topic, byte[] data);
    }

    private static volatile String user = "";
    private static final Map<String, a_2> LISTENERS = new ConcurrentHashMap<>();

    private d() {
    }

    static void setUser(String userId) {
        user = userId == null ? "" : userId;
    }

    static String user() {
        return user;
    }

    static void subscribe(String topic, a_2 listener) {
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
        a_2 listener = LISTENERS.get(packet.topic);
        if (listener == null) {
            return false;
        }
        if (packet.code != 0) {
            listener.a(packet.topic, packet.code, packet.message);
        } else {
            listener.a(packet.topic, packet.data);
        }
        return true;
    }
}
