package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Tunnel not secure.
 */
public class SendTunnelNoSecureException extends SendException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create send tunnel no secure exception.
     */
    public SendTunnelNoSecureException() {
        // Fixed message; it differs from the wait-timeout variant, so the two can be told apart by
        // message as well as type.
        super("Send tunnel no secure.");
    }
}
