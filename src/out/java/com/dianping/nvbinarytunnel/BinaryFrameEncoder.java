/*
 * Turns a BinaryMessage into the bytes sent over the TLS tunnel. encode either passes the payload
 * through unframed or, when the tunnel's bypassBuffering is set, stamps the flag from bufferSize
 * and frames the message with encodeFrame. encodeFrame picks a layout by message type: a lone 0
 * byte, type 1 with key and varint length, or type 2 with flag, varint length and payload, the
 * layout FrameParser in BinaryFrameAssembler reads back. Other types give a shared empty buffer.
 */
package com.dianping.nvbinarytunnel;

import com.dianping.nvtlstunnel.TlsRequest;
import com.dianping.nvtunnelkit.codec.Encoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BinaryFrameEncoder<C extends BinaryConnection> implements Encoder<C, BinaryMessage> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One zero-length buffer returned whenever a message yields no bytes; every such caller gets
     * this same instance.
     */
    private static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);
    /**
     * Tunnel whose bypassBuffering and bufferSize fields decide how encode treats each message.
     */
    private BinaryTunnel<C> handler;

    public static ByteBuffer encodeFrame(BinaryMessage binaryMessage) {
        Object[] args = {binaryMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ac664c7b95d0b230d32b6e0a4d650d16", 4611686018427387904L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ac664c7b95d0b230d32b6e0a4d650d16");
        }
        byte type = binaryMessage.type;
        // Type -1 and any type other than 0, 1 or 2 give the empty buffer.
        return type == -1 ? EMPTY_BUFFER : (type == 0 ? encodeFlagOnly(binaryMessage) : (type == 1 ? encodeLengthPrefixed(binaryMessage) : (type == 2 ? encodeVariableLength(binaryMessage) : EMPTY_BUFFER)));
    }

    private static ByteBuffer encodeFlagOnly(BinaryMessage binaryMessage) {
        Object[] args = {binaryMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2ac3d7b89b7006c710586df16db59c82", 4611686018427387904L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2ac3d7b89b7006c710586df16db59c82");
        }
        ByteBuffer buffer = ByteBuffer.allocate(1);
        // Only the type byte 0, with no flag, length or payload.
        buffer.put((byte) 0);
        ((Buffer) buffer).flip();
        return buffer;
    }

    private static ByteBuffer encodeLengthPrefixed(BinaryMessage binaryMessage) {
        Object[] args = {binaryMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "507f9c9f506268a3b78b88354ee1f79e", 4611686018427387904L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "507f9c9f506268a3b78b88354ee1f79e");
        }
        // The key's backing array is used only to size the buffer; the key bytes themselves are
        // written from the ByteBuffer further down.
        byte[] keyBytes = binaryMessage.key.array();
        int length = binaryMessage.payload.remaining();
        byte[] lengthBytes = new byte[4];
        // When BinaryUtils.encodeVarint returns -1, no frame is built and the empty buffer is
        // returned.
        int varintLength = BinaryUtils.encodeVarint(lengthBytes, length);
        if (varintLength == -1) {
            return EMPTY_BUFFER;
        }
        // Two bytes for type and flag, then the key, the varint length and the payload.
        ByteBuffer buffer = ByteBuffer.allocate(keyBytes.length + 2 + varintLength + length);
        buffer.put((byte) 1);
        buffer.put(binaryMessage.flag);
        buffer.put(binaryMessage.key);
        buffer.put(lengthBytes, 0, varintLength);
        // put(ByteBuffer) advances the source position, so writing the key and payload consumes
        // them from the message.
        buffer.put(binaryMessage.payload);
        ((Buffer) buffer).flip();
        return buffer;
    }

    private static ByteBuffer encodeVariableLength(BinaryMessage binaryMessage) {
        Object[] args = {binaryMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "143a79e0ead668b39d491067915d0047", 4611686018427387904L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "143a79e0ead668b39d491067915d0047");
        }
        int length = binaryMessage.payload.remaining();
        byte[] lengthBytes = new byte[4];
        int varintLength = BinaryUtils.encodeVarint(lengthBytes, length);
        if (varintLength == -1) {
            return EMPTY_BUFFER;
        }
        // Example: a 300-byte payload needs a two-byte varint (0xAC 0x02), so the buffer holds 2 +
        // 2 + 300 = 304 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(varintLength + 2 + length);
        buffer.put((byte) 2);
        buffer.put(binaryMessage.flag);
        buffer.put(lengthBytes, 0, varintLength);
        buffer.put(binaryMessage.payload);
        ((Buffer) buffer).flip();
        return buffer;
    }

    /**
     * Returns the shared empty buffer for any message; the three methods below do the same.
     */
    private static ByteBuffer encodeReserved1(BinaryMessage binaryMessage) {
        return EMPTY_BUFFER;
    }

    private static ByteBuffer encodeReserved2(BinaryMessage binaryMessage) {
        return EMPTY_BUFFER;
    }

    private static ByteBuffer encodeReserved3(BinaryMessage binaryMessage) {
        return EMPTY_BUFFER;
    }

    private static ByteBuffer encodeReserved4(BinaryMessage binaryMessage) {
        return EMPTY_BUFFER;
    }

    @Override
    public final void onActivated(C connection) {
        Object[] args = {connection};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5310867086d0fad71065b384ff4c0246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5310867086d0fad71065b384ff4c0246");
        }
    }

    @Override
    public final void onDeactivated(C connection) {
        Object[] args = {connection};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "efe56e76ca9b305ed67795a1925da182", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "efe56e76ca9b305ed67795a1925da182");
        }
    }

    public BinaryFrameEncoder(BinaryTunnel<C> binaryTunnel) {
        Object[] args = {binaryTunnel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a860fe6f82d0284c5ac667347b20da67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a860fe6f82d0284c5ac667347b20da67");
            return;
        }
        this.handler = binaryTunnel;
    }

    @Override
    public final TlsRequest encode(C connection, BinaryMessage binaryMessage) throws Exception {
        Object[] args = {connection, binaryMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "13569657ab147e7bd2f27dae76f453f5", 4611686018427387904L)) {
            return (TlsRequest) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "13569657ab147e7bd2f27dae76f453f5");
        }
        // With bypassBuffering false the payload goes out as is, with no type, flag or length in
        // front.
        if (!this.handler.bypassBuffering) {
            return TlsRequest.of(binaryMessage.payload);
        }
        // The cast keeps only the low eight bits, so a bufferSize of 300 becomes flag 44; the flag
        // is written into the message object itself before framing.
        binaryMessage.flag = (byte) this.handler.bufferSize;
        return TlsRequest.of(encodeFrame(binaryMessage));
    }
}
