package com.sankuai.xm.im.connection;

/**
 * State of the IM long connection.
 */
public enum ConnectStatus {
    DISCONNECTED, CONNECTING, CONNECTED,
    /** The device has no network. */
    NONE_NET
}
