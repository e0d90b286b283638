package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Send fail because connection is unavailable.
 */
public class SendNoAvailableConnectionException extends SendException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create no available connection exception.
     */
    public SendNoAvailableConnectionException() {
        // Shares its message text with SendTunnelClosedException, so tell the two apart by type,
        // not by message.
        super("Send Not Connected.");
    }
}
