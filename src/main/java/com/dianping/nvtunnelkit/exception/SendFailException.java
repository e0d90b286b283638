package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Message send fail
 */
public class SendFailException extends SendException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create send fail exception
     */
    public SendFailException() {
        // The no-argument form delegates so every instance carries a non-null message.
        this("Send unknown.");
    }

    /**
     * create send fail exception
     *
     * @param errorMsg error message
     */
    public SendFailException(String errorMsg) {
        super(errorMsg);
    }
}
