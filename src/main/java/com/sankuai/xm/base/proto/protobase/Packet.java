/*
 * Wraps a protocol message with a fixed header of length, sequence and flags, and moves it to and
 * from bytes through the buffers inherited from ProtoWrapper. toBytes fills in the header at
 * absolute offsets 0, 4 and 8 once the whole message is in outputBuffer. fromBytes reads the same
 * three fields back in that order from inputBuffer. msgId and messageFlags stay on the object and
 * are never written to the bytes. Several methods first ask PatchProxy whether a replacement is
 * registered and, if so, return its result instead of running their own body.
 */
package com.sankuai.xm.base.proto.protobase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Packet extends ProtoWrapper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every constructor creates this object, so the accessors do not find it null after normal
     * construction. getHeader and getBody return this same instance, so changes made through them
     * show up in toBytes.
     */
    public PacketHeader header;
    protected String extra;

    /**
     * Kept outside the header: withMsgId, setMsgId and copyFrom set it, but neither toBytes nor
     * fromBytes reads or writes it.
     */
    private long msgId;

    private int messageFlags;

    public Packet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this constructor, the dispatched code runs instead of the
        // field setup below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b53484058a63613de080bd630076829d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b53484058a63613de080bd630076829d");
            return;
        }
        this.header = new PacketHeader();
        this.extra = null;
    }

    /**
     * seq goes straight into the header, so getSequence returns it and toBytes writes it at offset
     * 4.
     */
    public Packet(int seq) {
        Object[] objArr = {Integer.valueOf(seq)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c51e2611f96668666c526f629bf8ac7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c51e2611f96668666c526f629bf8ac7");
            return;
        }
        this.header = new PacketHeader();
        this.extra = null;
        this.header.sequence = seq;
    }

    public final int getSequence() {
        return this.header.sequence;
    }

    public final void setSequence(int major) {
        this.header.sequence = major;
    }

    public final void setFlags(short minor) {
        this.header.flags = minor;
    }

    public final short getFlags() {
        return this.header.flags;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final PacketHeader getHeader() {
        return this.header;
    }

    @Override // com.sankuai.xm.base.proto.protobase.Marshallable
    public byte[] toBytes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0ee2a4a560cb15474b98a979cf9bcfe", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0ee2a4a560cb15474b98a979cf9bcfe");
        }
        reserve(0);
        // The length is the buffer position after reserve(0), counted from offset 0. For example,
        // a position of 24 gives a length of 24, and that same count sizes the copy below.
        this.header.length = this.outputBuffer.position();
        // Absolute puts leave the position unchanged; the three fields fill bytes 0 to 9, matching
        // PacketHeader.HEADER_SIZE.
        this.outputBuffer.putInt(0, this.header.length);
        this.outputBuffer.putInt(4, this.header.sequence);
        this.outputBuffer.putShort(8, this.header.flags);
        // The copy starts at offset 0 and takes exactly length bytes, so the result begins with
        // the header just written.
        byte[] dst = new byte[this.header.length];
        ((Buffer) this.outputBuffer).position(0);
        this.outputBuffer.get(dst);
        // After the copy, this packet no longer holds an output buffer.
        this.outputBuffer = null;
        return dst;
    }

    @Override // com.sankuai.xm.base.proto.protobase.Marshallable
    public void fromBytes(byte[] data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "169244e9e7e9a3834ba788c1f2743cfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "169244e9e7e9a3834ba788c1f2743cfe");
            return;
        }
        // Reads start at offset 0 in the same order toBytes wrote the fields. header.length is
        // taken from the bytes themselves, not from data.length.
        this.inputBuffer = ByteBuffer.wrap(data);
        this.header.length = readInt();
        this.header.sequence = readInt();
        this.header.flags = readShort();
    }

    public final long getMsgId() {
        return this.msgId;
    }

    public final void setMsgId(long msgId) {
        Object[] objArr = {new Long(msgId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e3e88d84abc2d4101f19657e20e88cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e3e88d84abc2d4101f19657e20e88cb");
        } else {
            this.msgId = msgId;
        }
    }

    public final int getMessageFlags() {
        return this.messageFlags;
    }

    public final void setMessageFlags(int messageFlags2) {
        this.messageFlags = messageFlags2;
    }

    /**
     * Fluent form of setMsgId that assigns the field directly and returns this for chaining.
     */
    public final Packet withMsgId(long msgId2) {
        Object[] objArr = {new Long(msgId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "734ee911b13f0f31ff1378b157254964", 4611686018427387904L)) {
            return (Packet) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "734ee911b13f0f31ff1378b157254964");
        }
        this.msgId = msgId2;
        return this;
    }

    public final Packet withMessageFlags(int messageFlags2) {
        this.messageFlags = messageFlags2;
        return this;
    }

    /**
     * Copies only msgId and messageFlags from the given packet; header, sequence and extra stay as
     * they are. msgId goes through setMsgId, so a patched setter applies here too.
     */
    public final Packet copyFrom(Packet packet) {
        Object[] objArr = {packet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca5579b8f0c26976d3271bac143f1dff", 4611686018427387904L)) {
            return (Packet) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca5579b8f0c26976d3271bac143f1dff");
        }
        setMsgId(packet.msgId);
        this.messageFlags = packet.messageFlags;
        return this;
    }

    @Override // com.sankuai.xm.base.proto.protobase.Marshallable, com.sankuai.xm.base.proto.protobase.ProtoWrapper
    public final Object getBody() {
        // The body is the header object itself, not the payload bytes.
        return this.header;
    }

    /** Whether a field's text is null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
