/*
 * Builds and parses a send-message request packet through the buffer returned by buffer(). marshal
 * writes a fixed int header and then each field in a set order, and returns the resulting bytes.
 * unmarshal wraps incoming bytes and pops the fields back in that same order. toString renders
 * every field as text, so a request can be logged in full.
 */
package com.sankuai.xm.base.proto.send;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public final class PKFSendMsgReq extends ByteBufProtoBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final byte[] marshal() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch is installed for this method, the patched implementation's result is
        // returned and the body below is skipped; each method in these classes opens with the same
        // check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0bfb85ec1dec19fa930e125ca5642383", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0bfb85ec1dec19fa930e125ca5642383");
        }
        // packet identifier
        buffer().pushInt(0x019F0001);
        // The order of the pushes below is the wire layout. unmarshal must pop the fields in
        // exactly this sequence, or every later field is read from the wrong bytes.
        buffer().pushByte(deviceType);
        buffer().pushString(msgUuid);
        buffer().pushLong(msgId);
        buffer().pushLong(fromUid);
        buffer().pushLong(toUid);
        buffer().pushShort(toAppId);
        buffer().pushInt32(type);
        buffer().pushBytes(message);
        buffer().pushString(fromName);
        buffer().pushLong(cts);
        buffer().pushByte(retries);
        buffer().pushByte(direction);
        buffer().pushString(extension);
        buffer().pushShort(channel);
        return buffer().toByteArray();
    }

    @Override
    public final void unmarshal(byte[] bArr) {
        Object[] objArr = {bArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "493053359a8f7af1df97b365be65ebc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "493053359a8f7af1df97b365be65ebc4");
            return;
        }
        // Reading starts at deviceType and no header int is popped, so the wrapped bytes must
        // begin at that field.
        buffer().wrap(bArr);
        deviceType = buffer().popByte();
        msgUuid = buffer().popString();
        msgId = buffer().popLong();
        fromUid = buffer().popLong();
        toUid = buffer().popLong();
        toAppId = buffer().popShort();
        type = buffer().popInt32();
        message = buffer().popBytes();
        fromName = buffer().popString();
        cts = buffer().popLong();
        this.retries = buffer().popByte();
        direction = buffer().popByte();
        extension = buffer().popString();
        channel = buffer().popShort();
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f88db644b800a17f9d321ca1ef6d1463", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f88db644b800a17f9d321ca1ef6d1463");
        }
        // Arrays.toString prints the message bytes themselves rather than the array's identity.
        // fromName is listed after cts here, which differs from the order the fields take on the
        // wire.
        return "PKFSendMsgReq{deviceType=" + deviceType + ", msgUuid='" + msgUuid + '\'' + ", msgId=" + msgId + ", fromUid=" + fromUid + ", toUid=" + toUid + ", toAppId=" + toAppId + ", type=" + type + ", message=" + Arrays.toString(message) + ", cts=" + cts + ", fromName='" + fromName + '\'' + ", extension=" + extension + ", retries=" + retries + ", direction=" + direction + ", channel=" + channel + '}';
    }
}
