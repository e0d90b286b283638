package com.meituan.qcs.xchannel.websocket.connection;

/** How long the connection waits before its next reconnect attempt. */
public interface BackoffPolicy {
    /** Delay in milliseconds before retry attempt {@code attempt} (0 for the first). */
    long computeDelay(int attempt);
}
