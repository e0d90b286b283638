/*
 * Response message model: a Message2 built with OpCode.Response that holds an int status code, a
 * text message, a HeaderMap2 of content and a raw byte payload, each kept in a public field with
 * final accessors.
 */
package com.meituan.qcs.xchannel.codec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResponseMessage extends Message2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ResponseMessage() {
        super(OpCode.Response);
        // Robust hot-patch dispatch
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The superclass constructor has already run with OpCode.Response, so the op code is set
        // even when an installed redirect takes over the rest of construction.
        if (PatchProxy.isSupport(args, this, redirect, false, "3abf8beec322fb1c95a9adeb3381cb3b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3abf8beec322fb1c95a9adeb3381cb3b");
            return;
        }
    }

    /**
     * As a primitive int field, the code reads 0 until setCode is called.
     */
    public int code;

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public String message;

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public HeaderMap2 content;

    public final HeaderMap2 getContent() {
        return content;
    }

    public final void setContent(HeaderMap2 content) {
        this.content = content;
    }

    public byte[] data;

    public final byte[] getData() {
        return data;
    }

    /**
     * The array reference is stored without copying, so later changes to the caller's array show
     * through getData.
     */
    public final void setData(byte[] data) {
        this.data = data;
    }
}
