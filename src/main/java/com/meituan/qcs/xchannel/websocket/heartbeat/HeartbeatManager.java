/*
 * Keeps one websocket session alive with periodic pings and tears it down when it goes quiet. A
 * successful handshake binds the connection and channel, resets the interval to 30 seconds and
 * posts HeartbeatTask on the shared handler every 10 seconds. Pongs and responses refresh the
 * last-receive time and push the next check back, while close or failure cancels the task and
 * drops it. Each run sends a ping once silence reaches the interval, lengthens the interval, and
 * destroys and reconnects if the send fails or nothing arrives within interval plus 30 seconds
 * after a ping. The time fields are volatile, and the task reference is guarded by this manager's
 * monitor.
 */
package com.meituan.qcs.xchannel.websocket.heartbeat;

import android.os.Handler;
import android.os.SystemClock;

import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.codec.PingMessage;
import com.meituan.qcs.xchannel.codec.PongMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.report.ReportHelper;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.connection.AbstractConnectionListener;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * Listens to one session at a time; each onHttpResponse rebinds the fields to the newest
 * connection and restarts the check loop.
 */
public final class HeartbeatManager extends AbstractConnectionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Growth stops once the interval reaches this: 30 goes to 40, 50 and 60, then stays at 60.
     */
    private static final long MAX_HEARTBEAT_INTERVAL_SECONDS = 60;//最大的心跳间隔时间
    private static final long DEFAULT_HEARTBEAT_INTERVAL_SECONDS = 30;//默认的心跳间隔
    /**
     * Added to the current interval to form the reply deadline that the task measures from the
     * last received data.
     */
    private static final long TIMEOUT_SECONDS = 30;//超过30s没有收到心跳包的response则认为心跳超时
    /**
     * The task polls at this period, so a ping goes out up to about 10 seconds after the interval
     * is reached.
     */
    private static final long SCHEDULE_DELAY_SECONDS = 10;  // 每隔10秒检查一次
    /**
     * Used as the step added to the interval after each successful ping.
     */
    private static final long RETRY_DELAY_SECONDS = 10;

    /**
     * Volatile so values written in listener callbacks are seen by the task on the handler's
     * thread; times come from elapsedRealtime, which keeps counting through deep sleep.
     */
    volatile long lastHeartbeatTime; // 上一次发送心跳的时间
    volatile long lastReceiveTime; // 上一次接收数据的时间（收到任意一条数据）
    volatile long heartbeatInterval; // 心跳发送的时间间隔
    /**
     * Bound in onHttpResponse; the task uses connection to test liveness and destroy it, and
     * channel to send pings and reconnect.
     */
    WebSocketConnection connection;
    WebSocketConnection2 channel;

    Handler handler;
    /**
     * Guarded by this manager's monitor; null means the loop is stopped.
     */
    private HeartbeatTask heartbeatTask;

    public HeartbeatManager() {
        // When PatchProxy reports a patch for this method the call goes there and the body below
        // is skipped; the same check opens the other methods.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a03167e158883dc7adcd8c933bd6f95a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a03167e158883dc7adcd8c933bd6f95a");
            return;
        }
        heartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL_SECONDS;
    }

    @Override
    public void onHttpResponse(WebSocketConnection2 channel, WebSocketConnection connection, Response response) {
        if (PatchProxy.isSupport(new Object[]{channel, connection, response}, this, changeQuickRedirect, false, "43abc17dea9570814198be7cb974656a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{channel, connection, response}, this, changeQuickRedirect, false, "43abc17dea9570814198be7cb974656a");
            return;
        }
        this.connection = connection;
        this.channel = channel;
        // Silence is counted from the handshake, so with no traffic the first ping goes out about
        // 30 seconds after connecting.
        lastReceiveTime = SystemClock.elapsedRealtime();
        heartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL_SECONDS;

        // Fetched once and kept, so the stop and reset methods can only act after a first
        // handshake.
        if (handler == null) {
            handler = XChannelGlobal.getHandler();
        }

        synchronized (this) {
            // Reuses a task left over from a timeout or failed send rather than creating a second
            // one.
            if (heartbeatTask == null) {
                heartbeatTask = new HeartbeatTask();
            }

            // Removing first keeps at most one pending post of the task, even if handshakes
            // repeat.
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, TimeUnit.SECONDS.toMillis(SCHEDULE_DELAY_SECONDS));
        }

    }

    @Override
    public void onData(WebSocketConnection2 webSocketConnection2, WebSocketConnection webSocketConnection, PongMessage pongMessage) {
        if (PatchProxy.isSupport(new Object[]{webSocketConnection2, webSocketConnection, pongMessage}, this, changeQuickRedirect, false, "f0e31b8278077cff627f78b92489abff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{webSocketConnection2, webSocketConnection, pongMessage}, this, changeQuickRedirect, false, "f0e31b8278077cff627f78b92489abff");
            return;
        }
        XChannelLog.logToNetworkLog("onPong=" + (null == pongMessage ? -1 : pongMessage.getMessageId()));
        // Any pong counts as received data; a null message is still logged, as -1.
        resetHeartbeatTimer();
    }


    @Override
    public void onResponse(WebSocketConnection2 channel, WebSocketConnection connection, ResponseMessage responseMessage) {
        if (PatchProxy.isSupport(new Object[]{channel, connection, responseMessage}, this, changeQuickRedirect, false, "14b05267e6868de589689a5e2df349ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{channel, connection, responseMessage}, this, changeQuickRedirect, false, "14b05267e6868de589689a5e2df349ee");
            return;
        }
        super.onResponse(channel, connection, responseMessage);
        resetHeartbeatTimer();
    }

    @Override
    public void onClose(WebSocketConnection2 channel, WebSocketConnection connection, int code, String reason) {
        if (PatchProxy.isSupport(new Object[]{channel, connection, code, reason}, this, changeQuickRedirect, false, "9bc58d7f0278917c7df9b688e7392727", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{channel, connection, code, reason}, this, changeQuickRedirect, false, "9bc58d7f0278917c7df9b688e7392727");
            return;
        }
        super.onClose(channel, connection, code, reason);
        // Also drops the task reference, so a run already in progress sees the mismatch and does
        // not repost.
        stopHeartbeatTimer();
    }

    @Override
    public void onFailure(WebSocketConnection2 channel, WebSocketConnection connection, Throwable t, int code, String message) {
        if (PatchProxy.isSupport(new Object[]{channel, connection, t, code, message}, this, changeQuickRedirect, false, "120e54b9ae6867b7faa636e0ed26cec2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{channel, connection, t, code, message}, this, changeQuickRedirect, false, "120e54b9ae6867b7faa636e0ed26cec2");
            return;
        }
        super.onFailure(channel, connection, t, code, message);
        stopHeartbeatTimer();
    }

    private void stopHeartbeatTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e691ce722915328518e60be9c95b660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e691ce722915328518e60be9c95b660");
            return;
        }
        synchronized (this) {
            if (heartbeatTask != null && handler != null) {
                handler.removeCallbacks(heartbeatTask);
                heartbeatTask = null;
            }
        }
    }

    /**
     * 刷新最近接收数据的时间，并重新安排心跳检查
     */
    private void resetHeartbeatTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcc2580530b913a47d45daf6a5f1d0ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcc2580530b913a47d45daf6a5f1d0ee");
            return;
        }
        lastReceiveTime = SystemClock.elapsedRealtime();
        XChannelLog.logWarning("refresh heartbeat transferTime");
        synchronized (this) {
            // Once the loop is stopped only the timestamp is refreshed; otherwise the next check
            // moves to 10 seconds from now, so traffic arriving more often than that keeps the
            // task from running at all.
            if (heartbeatTask == null || handler == null) {
                return;
            }

            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, TimeUnit.SECONDS.toMillis(SCHEDULE_DELAY_SECONDS));
        }
    }

    /**
     * * 定期检查心跳间隔，如果时间达到或者超过指定值就发送心跳消息，并更新下次心跳时间：当前心跳时间 + 间隔，间隔为
     * [默认值]30s -> [min(间隔+10s, 最大值)]60s -> 60s -> 60s -> ......
     */
    final class HeartbeatTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private HeartbeatTask() {
            if (PatchProxy.isSupport(new Object[]{HeartbeatManager.this}, this, changeQuickRedirect, false, "0fe5f4d3a5e88f68b9befc1668ae7370", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{HeartbeatManager.this}, this, changeQuickRedirect, false, "0fe5f4d3a5e88f68b9befc1668ae7370");
            }
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "121c99c67daaf8b714c80776354b8dc7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "121c99c67daaf8b714c80776354b8dc7");
                return;
            }

            XChannelLog.logWarning("HeartbeatTask run");
            // Returns without reposting, so checks stop until a later handshake or received data
            // posts the task again.
            if (!connection.isConnected()) {
                return;
            }

            long now = SystemClock.elapsedRealtime();
            // Truncated to whole seconds: 29.9 seconds of silence counts as 29.
            long diff = TimeUnit.MILLISECONDS.toSeconds(now - lastReceiveTime);    // 距离上次传输的时间间隔
            // Read once so the whole run uses one interval even if a handshake resets it
            // meanwhile.
            final long interval = heartbeatInterval;
            // Times out only when a ping went out after the last received data; with data at 0 s
            // and a ping at 30 s that raised the interval to 40, a check at 70 s or later with
            // nothing received ends the connection.
            if (lastReceiveTime > 0 && lastHeartbeatTime > lastReceiveTime && diff >= interval + TIMEOUT_SECONDS) {
                XChannelLog.logToNetworkLog("heartbeat timeout");

                // 超过30s没有收到心跳包的response则认为心跳超时，主动断连IM channel，并启动重连
                connection.destroy();
                channel.reconnectImmediately();

                // 心跳回复超时，上报断连
                ReportHelper.reportDisconnect(2);
                return;
            } else if (diff >= interval - 1) {
                // 定时任务不是很准，相差一秒种的误差是可以接受的
                if (sendHeartbeat()) {
                    // Each successful ping lengthens the wait for the next: 30, 40, 50, 60, then
                    // 60 from there on.
                    long newInterval = interval < MAX_HEARTBEAT_INTERVAL_SECONDS ?
                            interval + RETRY_DELAY_SECONDS : interval;
                    heartbeatInterval = newInterval;
                } else {
                    // A failed send is treated like a dead link: the connection is closed and
                    // replaced at once instead of waiting for the timeout.
                    connection.destroy();
                    channel.reconnectImmediately();

                    ReportHelper.reportDisconnect(1);
                    // 发心跳包失败则关闭连接并重连，同时上报心跳失败
                    return;
                }
            }

            // Reposts only if this task is still the current one, so a stop that raced with this
            // run is respected.
            synchronized (HeartbeatManager.this) {
                if (heartbeatTask != this) {
                    return;
                }
                handler.removeCallbacks(this);
                handler.postDelayed(this, TimeUnit.SECONDS.toMillis(SCHEDULE_DELAY_SECONDS));
            }
        }
    }

    /**
     * 发送心跳包
     */
    final boolean sendHeartbeat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3dc2aac2e42c4b85107fd824f5049bdb", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3dc2aac2e42c4b85107fd824f5049bdb");
        }

        boolean success = false;
        PingMessage message = new PingMessage();
        try {
            // Success means send returned a positive value; an exception counts as failure, and
            // its stack trace is printed only when logging is on.
            success = channel.send(message) > 0;
        } catch (Exception e) {
            if (XChannelLog.isEnabled()) {
                e.printStackTrace();
            }
        }

        XChannelLog.logToNetworkLog("heartbeat id:" + message.getMessageId() + " result=" + success);
        // Stamped whether or not the send worked; the timeout test relies on this being later than
        // the last received data.
        lastHeartbeatTime = SystemClock.elapsedRealtime();

        return success;
    }
}
