package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * work thread is interrupted
 */
public class WorkThreadInterruptedException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create work thread interrupted exception
     * @param message error message
     */
    public WorkThreadInterruptedException(String message) {
        // Checked exception outside the SendException hierarchy; callers must declare or handle it
        // separately.
        super(message);
    }
}
