package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * tunnel exception.
 */
public class TunnelErrorException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create tunnel exception.
     *
     * @param message error message
     */
    public TunnelErrorException(String message) {
        // Extends Exception directly, not SendException, so send failure handlers do not catch it.
        super(message);
    }
}
