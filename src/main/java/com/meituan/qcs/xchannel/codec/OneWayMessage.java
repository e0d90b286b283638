/*
 * A Message2 whose opCode is fixed to OneWay at construction and which holds a topic, a header map
 * and a raw payload. The fields are package-private so that MessageSizer can read them directly;
 * each starts as null, which the sizer treats as empty.
 */
package com.meituan.qcs.xchannel.codec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OneWayMessage extends Message2 {
    /**
     * Separate from Message2's patchRedirect, so the check in this constructor is independent of
     * the one in super.
     */
    public static ChangeQuickRedirect patchRedirect54;
    HeaderMap2 headers;
    byte[] payload;

    String topic;

    public OneWayMessage() {
        // super assigns the next message id before this body runs.
        super(OpCode.OneWay);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect54;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "474bc2ca088fdb79bb67e21e1912e413", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "474bc2ca088fdb79bb67e21e1912e413");
        }
    }

    public final String getTopic() {
        return this.topic;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    public final HeaderMap2 getHeaders() {
        return this.headers;
    }

    public final void setHeaders(HeaderMap2 headerMap2) {
        this.headers = headerMap2;
    }

    /**
     * Stores the caller's array itself, so later changes to that array alter what MessageSizer
     * measures.
     */
    public final void setPayload(byte[] bytes) {
        this.payload = bytes;
    }
}
