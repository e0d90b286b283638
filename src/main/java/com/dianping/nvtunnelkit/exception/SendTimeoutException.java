package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * send timeout exception.
 */
public class SendTimeoutException extends SendException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create send timeout exception
     */
    public SendTimeoutException() {
        // Fixed message; a handler of SendException sees it among the other send failures.
        super("Send timeout.");
    }
}
