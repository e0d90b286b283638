/*
 * Base message carrying a one-byte type, an operation code and a numeric id that the constructor
 * draws from a counter shared by all instances and threads. MessageSizer switches on the opCode to
 * choose which subclass to cast to and how to size the body, so the code held here must match the
 * concrete class.
 */
package com.meituan.qcs.xchannel.codec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicLong;

public class Message2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts at 1, and nextId uses incrementAndGet, so the first id handed out is 2.
     */
    private static final AtomicLong idCounter = new AtomicLong(1);
    /**
     * Never set by the constructor, so it stays 0 until setType is called.
     */
    protected byte type;

    protected long messageId;

    protected OpCode opCode;

    public Message2(OpCode opCode) {
        Object[] objArr = {opCode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03bd383e5333298c3afd6baddc5af565", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03bd383e5333298c3afd6baddc5af565");
            return;
        }
        this.messageId = nextId();
        this.opCode = opCode;
    }

    public final byte getType() {
        return this.type;
    }

    public final void setType(byte b) {
        this.type = b;
    }

    public final OpCode getOpCode() {
        return this.opCode;
    }

    public final void setOpCode(OpCode opCode) {
        this.opCode = opCode;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    /**
     * Replaces the generated id; nothing checks the new value for uniqueness.
     */
    public final void setMessageId(long messageId) {
        Object[] objArr = {new Long(messageId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c62e053ea9e5393104a99257e93c5b0b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c62e053ea9e5393104a99257e93c5b0b");
        } else {
            this.messageId = messageId;
        }
    }

    private static long nextId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6aeead721a73a3fddbe821091e759de8", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6aeead721a73a3fddbe821091e759de8")).longValue();
        }
        long id;
        // restart from 1 once the counter has overflowed
        for (id = idCounter.incrementAndGet(); id < 0; id = idCounter.getAndIncrement()) {
            idCounter.compareAndSet(id, 1);
        }
        return id;
    }
}
