package com.meituan.android.common.holmes.cloner.core;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * An exception which is thrown when cloning failed.
 */
public class CloningException extends RuntimeException {
    /**
     * Filled in by the patching runtime; not read anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps the underlying failure as the cause.
     */
    public CloningException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
