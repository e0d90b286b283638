package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * waiting for the tunnel to become secure timed out.
 */
public class SendTunnelWaitSecureTimeoutException extends SendException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create wait secure timeout exception.
     */
    public SendTunnelWaitSecureTimeoutException() {
        // Separate type from SendTunnelNoSecureException so callers can tell a secure-wait timeout
        // from a tunnel that is not secure.
        super("Send tunnel wait secure timeout.");
    }
}
