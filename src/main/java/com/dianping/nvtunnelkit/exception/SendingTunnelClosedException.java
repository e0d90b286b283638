package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * message send fail when tunnel closed
 */
public class SendingTunnelClosedException extends SendException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create tunnel closed exception
     */
    public SendingTunnelClosedException() {
        // Distinct type and message from SendTunnelClosedException, which carries the
        // not-connected text instead.
        super("sending tunnel closed.");
    }
}
