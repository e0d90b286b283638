/*
 * SendException subtype reporting a send refused as full; catching SendException also catches it.
 */
package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Send full.
 */
public class SendFullException extends SendException {
    /**
     * Static patch hook; stays null unless assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create send full exception.
     */
    public SendFullException() {
        super("Send full.");
    }
}
