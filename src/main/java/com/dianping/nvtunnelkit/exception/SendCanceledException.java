package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * message send canceled
 */
public class SendCanceledException extends SendException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create send canceled exception
     */
    public SendCanceledException() {
        // Fixed message; subclasses SendException, so a send error handler can catch it with the
        // other send failures.
        super("send canceled");
    }
}
