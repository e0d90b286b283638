package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * data parse error.
 */
public class DataParseException extends Exception {
    /**
     * Static hook slot checked by hot-patch dispatch; stays null until a patch is installed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create data parse exception.
     *
     * @param message error message
     */
    public DataParseException(String message) {
        super(message);
    }
}
