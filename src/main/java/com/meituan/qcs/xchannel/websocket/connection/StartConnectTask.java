/*
 * Runs on the shared handler after start(). It does nothing if a session is already open;
 * otherwise it clears the retry counter and connects, and schedules a reconnect if connect throws.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.qcs.xchannel.util.XChannelLog;

final class StartConnectTask implements Runnable {

    private final WebSocketConnection2 manager;

    StartConnectTask(WebSocketConnection2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isActive()) {
            XChannelLog.logToNetworkLog("startAndAsync start end with isActive");
            return;
        }
        XChannelLog.logToNetworkLog("connect start");
        // Starts backoff from zero; connect() raises it to 1 before the first attempt.
        manager.retryCount.set(0);
        try {
            manager.connect();
        } catch (Exception e) {
            XChannelLog.logToNetworkLog("connect exception");
            manager.scheduleReconnect();
        }
    }
}
