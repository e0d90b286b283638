/*
 * Unchecked exception that carries an int code alongside the message and cause. Both shorter
 * constructors delegate to the three-argument one, which alone assigns the code that getCode
 * returns.
 */
package com.dianping.titans.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//SW的异常
public class SWException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 if the three-argument constructor is handled by a patch, since the assignment below
     * is then skipped.
     */
    private int code;

    public SWException(int code, String message) {
        // Passes a null cause, so getCause() returns null; the patch check that follows runs only
        // after the full constructor has finished.
        this(code, message, null);
        Object[] args = {new Integer(code), message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "47481fe5c47443fec68513c035a06ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "47481fe5c47443fec68513c035a06ce9");
        }
    }

    public SWException(int code, Throwable cause) {
        this(code, null, cause);
        Object[] args = {new Integer(code), cause};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ee311f58bd5e73b46b910f7dd182d9fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ee311f58bd5e73b46b910f7dd182d9fa");
        }
    }

    public SWException(int code, String message, Throwable cause) {
        super(message, cause);
        Object[] args = {new Integer(code), message, cause};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f88b4e851d027d14ca933c9374d3d27d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f88b4e851d027d14ca933c9374d3d27d");
            return;
        }
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
