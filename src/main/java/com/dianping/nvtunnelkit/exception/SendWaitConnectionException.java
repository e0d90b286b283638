/*
 * SendException subtype reporting that a send must wait for a connection; catching SendException
 * also catches it.
 */
package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Need wait connection.
 */
public class SendWaitConnectionException extends SendException {
    /**
     * Static patch hook, null until assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create wait connection exception.
     */
    public SendWaitConnectionException() {
        super("Send Wait Connected.");
    }
}
