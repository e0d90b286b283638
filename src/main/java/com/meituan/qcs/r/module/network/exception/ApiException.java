/*
 * Represents a failed API call as an IOException that carries a numeric code, a message and an
 * optional data string. Every constructor starts from code -1. The three-argument constructor then
 * overwrites code, msg and data, and the two-argument one reaches it with null data.
 * formatErrorMessage yields text for display, while toString prints all fields plus the base
 * exception text.
 */
package com.meituan.qcs.r.module.network.exception;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class ApiException extends IOException {

    /**
     * Each method passes this to PatchProxy.isSupport. When that reports a replacement,
     * PatchProxy.accessDispatch runs it instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;
    /**
     * Stays -1 unless a two- or three-argument constructor sets an explicit code.
     */
    public int code;
    /**
     * Kept apart from Throwable's own message: super never receives it, so getMessage() does not
     * return it.
     */
    public String msg;
    public String data;

    public ApiException() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93ffbeace6c95e71e86d190ebb5063c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93ffbeace6c95e71e86d190ebb5063c1");
            return;
        }
        code = -1;
    }

    /**
     * super(t) records t as the cause. msg stays null here, so formatErrorMessage returns the
     * fallback text.
     */
    public ApiException(Throwable t) {
        super(t);
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "f4f0c0cfe22c77abbe74fb8987ae9241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "f4f0c0cfe22c77abbe74fb8987ae9241");
            return;
        }
        code = -1;
    }

    public ApiException(int code, String message) {
        this(code, message, null);
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, "ec595c96519ce9973cbc9a2194776063", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, "ec595c96519ce9973cbc9a2194776063");
        }
    }

    public ApiException(int code, String message, String data) {
        // this() first sets code to -1, and the assignments below then replace it with the given
        // values.
        this();
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, "e84b3cdbf351ff5ffcb800e988991a14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, "e84b3cdbf351ff5ffcb800e988991a14");
            return;
        }
        this.msg = message;
        this.code = code;
        this.data = data;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2d0944c47364b46f5cf4197f8cff712", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2d0944c47364b46f5cf4197f8cff712");
        }
        // super.toString() adds the class name, plus the base message if there is one. For
        // example, new ApiException(5, "bad", null) prints msg='bad', code=5, data='null' before
        // the error part.
        return "ApiException{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data='" + data + '\'' +
                ", error ='" + super.toString() +
                "'}";
    }

    @NonNull
    public String formatErrorMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5072b9e5c78e13db792a93f783608b75", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5072b9e5c78e13db792a93f783608b75");
        }
        // TextUtils.isEmpty covers both null and empty, so either case falls back to the fixed
        // network-error text.
        return !TextUtils.isEmpty(msg) ? msg : "网络异常,请稍后重试";
    }
}
