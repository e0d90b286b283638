package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Send fail because tunnel was closed.
 */
public class SendTunnelClosedException extends SendException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create tunnel closed exception.
     */
    public SendTunnelClosedException() {
        // Same message as SendNoAvailableConnectionException; callers must check the class to
        // distinguish them.
        super("Send Not Connected.");
    }
}
