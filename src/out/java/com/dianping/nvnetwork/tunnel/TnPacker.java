/*
 * Turns a TunnelRequest into the wire bytes of one TN frame. The request is compressed twice, once
 * into a header part and once into a body part, by two compressors shared across all instances.
 * Their lengths go into a FrameBuilder together with the request's version, kind, flags and
 * numeric id. The built TnFrame is then serialized by TnFrame.encode. encode runs the same steps
 * as buildFrame inline, and each method first asks PatchProxy whether a replacement is installed.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.TunnelRequest;
import com.dianping.nvnetwork.tn.zip.BodyCompressor;
import com.dianping.nvnetwork.tn.zip.CompressorFactory;
import com.dianping.nvnetwork.tn.zip.HeaderCompressor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;

/**
 * TN 协议打包
 */
public final class TnPacker implements PacketEncoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every TnPacker shares one header compressor and one body compressor; both are
     * created once, with argument 0, in the static block below.
     */
    private static HeaderCompressor headerEncoder;
    private static BodyCompressor dataEncoder;

    static {
        headerEncoder = CompressorFactory.createHeaderCompressor(0);
        dataEncoder = CompressorFactory.createBodyCompressor(0);
    }

    @Override
    public final ByteBuffer encode(TunnelRequest request) throws Exception {
        TnFrame frame;
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for encode, the dispatched result is returned and
        // nothing below runs.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7d2d344ea45064c006626d85a58503a7", 5188146770730811392L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(objArr, this, redirect, false, "7d2d344ea45064c006626d85a58503a7");
        }
        Object[] objArr2 = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This check uses buildFrame's patch key, so a patch for buildFrame also replaces the
        // frame construction that encode performs inline here.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "89d109dbe593b1c436fd0a332665bf3b", 5188146770730811392L)) {
            frame = (TnFrame) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "89d109dbe593b1c436fd0a332665bf3b");
        } else {
            TnFrame.FrameBuilder builder = new TnFrame.FrameBuilder();
            builder.version = request.version;
            builder.kind = request.kind;
            // request.id must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException. For example, "12" gives a name length of 12, the value the
            // unpacker uses to key multi-frame responses.
            builder.setNameLength(Integer.parseInt(request.id));
            byte[] header = headerEncoder.compress(request, false);
            byte[] body = dataEncoder.compress(request, false);
            // A null result from either compressor is replaced by the shared empty array, so the
            // length fields become 0 and ByteBuffer.wrap never receives null.
            if (header == null) {
                header = TnFrame.EMPTY_BYTES;
            }
            if (body == null) {
                body = TnFrame.EMPTY_BYTES;
            }
            builder.flags = request.flags;
            // The value length is the compressed header size and the extra length is the
            // compressed body size. For example, 40 header bytes and no body give 40 and 0.
            builder.setValueLength(header.length);
            builder.setExtraLength(body.length);
            builder.payloadBuffer = ByteBuffer.wrap(header);
            builder.trailerBuffer = ByteBuffer.wrap(body);
            frame = builder.build();
        }
        return TnFrame.encode(frame);
    }

    /**
     * Builds the TnFrame for a request with the same steps that encode performs inline, behind its
     * own patch hook.
     */
    private TnFrame buildFrame(TunnelRequest request) throws Exception {
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "89d109dbe593b1c436fd0a332665bf3b", 5188146770730811392L)) {
            return (TnFrame) PatchProxy.accessDispatch(objArr, this, redirect, false, "89d109dbe593b1c436fd0a332665bf3b");
        }
        TnFrame.FrameBuilder builder = new TnFrame.FrameBuilder();
        builder.version = request.version;
        builder.kind = request.kind;
        builder.setNameLength(Integer.parseInt(request.id));
        byte[] header = headerEncoder.compress(request, false);
        byte[] body = dataEncoder.compress(request, false);
        if (header == null) {
            header = TnFrame.EMPTY_BYTES;
        }
        if (body == null) {
            body = TnFrame.EMPTY_BYTES;
        }
        builder.flags = request.flags;
        builder.setValueLength(header.length);
        builder.setExtraLength(body.length);
        builder.payloadBuffer = ByteBuffer.wrap(header);
        builder.trailerBuffer = ByteBuffer.wrap(body);
        return builder.build();
    }
}
