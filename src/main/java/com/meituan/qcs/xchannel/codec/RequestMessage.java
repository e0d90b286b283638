/*
 * Request message model: a Message2 built with OpCode.Request that holds a request name, a raw
 * byte payload and a HeaderMap2 of content, each kept in a public field with final accessors.
 */
package com.meituan.qcs.xchannel.codec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RequestMessage extends Message2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RequestMessage() {
        super(OpCode.Request);
        // Robust hot-patch dispatch
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The superclass constructor has already run with OpCode.Request, so the op code is set
        // even when an installed redirect takes over the rest of construction.
        if (PatchProxy.isSupport(args, this, redirect, false, "59e0c9645e584c763ca64e2d4915785f", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "59e0c9645e584c763ca64e2d4915785f");
            return;
        }
    }

    public String requestName;

    public final String getRequestName() {
        return requestName;
    }

    public final void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public byte[] data;

    public final byte[] getData() {
        return data;
    }

    public HeaderMap2 content;

    public final HeaderMap2 getContent() {
        return content;
    }

    public final void setContent(HeaderMap2 content) {
        this.content = content;
    }

    /**
     * The array reference is stored without copying, so later changes to the caller's array show
     * through getData and the public field.
     */
    public final void setData(byte[] data) {
        this.data = data;
    }
}
