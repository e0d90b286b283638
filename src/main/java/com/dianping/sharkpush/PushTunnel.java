package com.dianping.sharkpush;

import android.os.Message;

import com.dianping.nvnetwork.tunnel2.BaseTunnel;
import com.dianping.nvnetwork.util.Logger;
import com.dianping.nvnetwork.util.RxBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The Shark push long connection to one server address. Once the manager makes it the live tunnel
 * ({@link #activate()}) it registers the user and topics, pings the server on the manager's
 * schedule and hands each pushed message to the manager; a connection that breaks asks the
 * manager to connect again.
 * <p>
 * Frames (see {@link BaseTunnel}): 1 register (client, JSON {"user", "topics"}), 2 push (server:
 * topic as modified UTF-8, then the data), 3 ping (client), 4 pong (server), 5 error (server: topic,
 * 4-byte code, message).
 */
final class PushTunnel extends BaseTunnel<PushTunnel> {
    static final int FRAME_REGISTER = 1;
    static final int FRAME_PUSH = 2;
    static final int FRAME_PING = 3;
    static final int FRAME_PONG = 4;
    static final int FRAME_ERROR = 5;

    /** Bus message (with SHARK_MSG_ARG) that makes the manager ping through the live tunnel. */
    static final int MSG_PING = 150;

    static final long PING_INTERVAL_MILLIS = 30_000L;
    static final long RECONNECT_DELAY_MILLIS = 5_000L;

    /**
     * A message the server pushed on a topic (code 0 and data), or an error it reported for the topic.
     */
    static final class Packet {
        final String topic;
        final int code;
        final String message;
        final byte[] data;

        Packet(String topic, int code, String message, byte[] data) {
            this.topic = topic;
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    private final SharkPushManager manager;
    private volatile boolean active;
    private volatile boolean dead;
    private volatile long lastPongAt;

    private final Runnable pingTask = new Runnable() {
        @Override
        public void run() {
            Message ping = new Message();
            ping.arg1 = SharkPushManager.SHARK_MSG_ARG;
            ping.what = MSG_PING;
            RxBus.getInstance().post(ping);
        }
    };

    private static final Runnable RECONNECT_TASK = new Runnable() {
        @Override
        public void run() {
            Message reconnect = new Message();
            reconnect.arg1 = SharkPushManager.SHARK_MSG_ARG;
            reconnect.what = SharkPushManager.MSG_RECONNECT;
            RxBus.getInstance().post(reconnect);
        }
    };

    PushTunnel(SharkPushManager manager, SocketAddress address) {
        super(address);
        this.manager = manager;
    }

    void activate() {
        if (active || isClosed()) {
            return;
        }
        active = true;
        lastPongAt = System.currentTimeMillis();
        sendRegistration();
        notifyManager(SharkPushManager.FLAG_CONNECTED, null);
        manager.postDelayed(pingTask, PING_INTERVAL_MILLIS);
    }

    /**
     * Registers the current user and topics ({@link SharkPushTopics}) with the server.
     */
    void sendRegistration() {
        JSONObject registration = new JSONObject();
        try {
            registration.put("user", SharkPushTopics.user());
            JSONArray topics = new JSONArray();
            for (String topic : SharkPushTopics.topics()) {
                topics.put(topic);
            }
            registration.put("topics", topics);
        } catch (JSONException e) {
            return;
        }
        send(FRAME_REGISTER, registration.toString().getBytes(StandardCharsets.UTF_8));
    }

    void onPingMessage(Message msg) {
        if (!active || isClosed()) {
            return;
        }
        if (System.currentTimeMillis() - lastPongAt > 2 * PING_INTERVAL_MILLIS) {
            Logger.logWithTag("sharkpush", "no pong from " + address + ", dropping the tunnel.");
            dead = true;
            close();
            return;
        }
        send(FRAME_PING, new byte[0]);
        manager.postDelayed(pingTask, PING_INTERVAL_MILLIS);
    }

    @Override
    protected void onFrame(int type, byte[] payload) {
        try {
            switch (type) {
                case FRAME_PONG:
                    lastPongAt = System.currentTimeMillis();
                    break;
                case FRAME_PUSH: {
                    DataInputStream input = new DataInputStream(new ByteArrayInputStream(payload));
                    String topic = input.readUTF();
                    byte[] data = Arrays.copyOfRange(payload, payload.length - input.available(), payload.length);
                    notifyManager(SharkPushManager.FLAG_DATA, new Packet(topic, 0, null, data));
                    break;
                }
                case FRAME_ERROR: {
                    DataInputStream input = new DataInputStream(new ByteArrayInputStream(payload));
                    String topic = input.readUTF();
                    int code = input.readInt();
                    String message = input.readUTF();
                    notifyManager(SharkPushManager.FLAG_DATA, new Packet(topic, code, message, null));
                    break;
                }
                default:
                    Logger.logWithTag("sharkpush", "unknown frame type " + type);
            }
        } catch (IOException e) {
            Logger.logWithTag("sharkpush", "malformed frame " + type + ": " + e);
        }
    }

    @Override
    protected void onClosed(boolean requested) {
        manager.cancelCallback(pingTask);
        if (!active) {
            return;
        }
        notifyManager(SharkPushManager.FLAG_DISCONNECTED, null);
        manager.onTunnelClosed(this);
        if (!requested || dead) {
            manager.postDelayed(RECONNECT_TASK, RECONNECT_DELAY_MILLIS);
        }
    }

    private void notifyManager(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        manager.onTunnelMessage(this, msg);
    }
}
