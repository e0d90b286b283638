/*
 * Builds ping frames for the tunnel: both the encode entry point and createPingFrame ignore the
 * request they are given and wrap the same shared one-byte buffer in a BinaryMessage. The socket
 * helper and the encoder and decoder factories go straight to TunnelKit through the constructor.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.TunnelRequest;
import com.dianping.nvbinarytunnel.BinaryMessage;
import com.dianping.nvtunnelkit.codec.MessageDecoder;
import com.dianping.nvtunnelkit.codec.MessageEncoder;
import com.dianping.nvtunnelkit.core.TunnelMessage;
import com.dianping.nvtunnelkit.kit.SocketHelper;
import com.dianping.nvtunnelkit.kit.TunnelKit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;

public final class PingFrameEncoder<C extends BaseConnection> extends TunnelKit {
    /**
     * When this static hook is set and PatchProxy.isSupport accepts a call, each method here
     * returns PatchProxy.accessDispatch's result and does not run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Allocated once when the class loads, so every ping message built here wraps this same
     * one-byte buffer rather than a fresh one.
     */
    private static final ByteBuffer pingBuffer = ByteBuffer.allocate(1);

    public PingFrameEncoder(SocketHelper socketHelper, MessageEncoder.Factory encoderFactory, MessageDecoder.Factory decoderFactory) {
        super(socketHelper, encoderFactory, decoderFactory);
        Object[] objArr = new Object[]{socketHelper, encoderFactory, decoderFactory};
        ChangeQuickRedirect changeQuickRedirect = PingFrameEncoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07f4ef986f27cff962d6feb199c267b5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07f4ef986f27cff962d6feb199c267b5");
        }
    }

    @Override
    public TunnelMessage encode(Object request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = PingFrameEncoder.changeQuickRedirect;
        // The request argument plays no part, so any object, including null, yields the same
        // one-byte ping message.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9f16c11632a04738525e460de439488", 5188146770730811392L) ? (BinaryMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9f16c11632a04738525e460de439488") : BinaryMessage.fromBuffer(pingBuffer);
    }

    public final BinaryMessage createPingFrame(TunnelRequest request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = PingFrameEncoder.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9f16c11632a04738525e460de439488", 5188146770730811392L) ? (BinaryMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9f16c11632a04738525e460de439488") : BinaryMessage.fromBuffer(pingBuffer);
    }
}
