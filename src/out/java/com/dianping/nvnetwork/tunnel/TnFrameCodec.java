/*
 * Encodes outgoing tunnel requests by handing each one to a packet encoder kept per connection. A
 * connection must first be registered through init or addConnection, which choose a
 * TcpCompressManager for a TnPlainConnection and a TnPacker for a TnPingConnection. encode then
 * looks up that encoder, lets it produce the byte buffer and wraps the result in a BinaryMessage.
 * release and removeConnection drop the entry, and after that, encoding on that connection fails.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.TunnelRequest;
import com.dianping.nvbinarytunnel.BinaryMessage;
import com.dianping.nvtunnelkit.codec.MessageEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TnFrameCodec<C extends BaseConnection> implements MessageEncoder {
    /**
     * When this hook is set and PatchProxy.isSupport accepts a call, a method returns
     * PatchProxy.accessDispatch's result and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the connection object, so each connection has its own encoder, and each
     * TcpCompressManager keeps its own compressor choice and HPACK flag.
     */
    private Map<C, PacketEncoder> connectionEncoders;
    /**
     * Handed to every TcpCompressManager created here, which reads its config and compress type.
     */
    private ErrorHandler<C> sessionContext;

    public TnFrameCodec(ErrorHandler<C> context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = TnFrameCodec.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72d9458cbe1290dc13e542e5e5701277", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72d9458cbe1290dc13e542e5e5701277");
            return;
        }
        connectionEncoders = new ConcurrentHashMap<>();
        sessionContext = context;
    }

    public final void addConnection(C conn) {
        Object[] objArr = new Object[]{conn};
        ChangeQuickRedirect changeQuickRedirect = TnFrameCodec.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be938a6f09ea903dde337349420c1d18", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be938a6f09ea903dde337349420c1d18");
        } else if (!connectionEncoders.containsKey(conn)) {
            if (conn instanceof TnPlainConnection) {
                connectionEncoders.put(conn, new TcpCompressManager<>(sessionContext));
            } else if (conn instanceof TnPingConnection) {
                connectionEncoders.put(conn, new TnPacker());
            }
        }
    }

    public final void removeConnection(C conn) {
        Object[] objArr = new Object[]{conn};
        ChangeQuickRedirect changeQuickRedirect = TnFrameCodec.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "030f60e05e9cc62de18c1cdf907a34a0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "030f60e05e9cc62de18c1cdf907a34a0");
        } else {
            connectionEncoders.remove(conn);
        }
    }

    @Override
    public Object encode(Object conn, Object request) throws Exception {
        Object[] objArr = new Object[]{conn, request};
        ChangeQuickRedirect changeQuickRedirect = TnFrameCodec.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73457ae567ef1a125c3b86ba2c32a1ed", 5188146770730811392L)) {
            return (BinaryMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73457ae567ef1a125c3b86ba2c32a1ed");
        }
        // The casts are unchecked here, so a request that is not a TunnelRequest fails with
        // ClassCastException.
        return encodeFrame((C) conn, (TunnelRequest) request);
    }

    public final BinaryMessage encodeFrame(C conn, TunnelRequest request) throws Exception {
        Object[] objArr = new Object[]{conn, request};
        ChangeQuickRedirect changeQuickRedirect = TnFrameCodec.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73457ae567ef1a125c3b86ba2c32a1ed", 5188146770730811392L)) {
            return (BinaryMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73457ae567ef1a125c3b86ba2c32a1ed");
        } else if (!request.knownProtocol) {
            throw new Exception("Unknown app protocol.");
        } else {
            ByteBuffer frameBuffer = createFrameBuffer(conn, request);
            return BinaryMessage.fromBuffer(frameBuffer);
        }
    }

    private ByteBuffer createFrameBuffer(C conn, TunnelRequest response) throws Exception {
        Object[] objArr = new Object[]{conn, response};
        ChangeQuickRedirect changeQuickRedirect = TnFrameCodec.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e3fd92b230b7ad6797e8364056d4a6f", 5188146770730811392L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e3fd92b230b7ad6797e8364056d4a6f");
        }
        PacketEncoder packer = connectionEncoders.get(conn);
        // A missing entry, from a connection that was never registered, was already released or
        // has an unsupported type, ends in the exception below instead of a null buffer.
        if (packer != null) {
            return packer.encode(response);
        }
        throw new Exception("create tn frame failed");
    }

    @Override
    public void release(Object conn) {
        Object[] objArr = new Object[]{conn};
        ChangeQuickRedirect changeQuickRedirect = TnFrameCodec.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "030f60e05e9cc62de18c1cdf907a34a0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "030f60e05e9cc62de18c1cdf907a34a0");
            return;
        }
        // Same effect as removeConnection, reached through the MessageEncoder interface.
        connectionEncoders.remove((BaseConnection) conn);
    }

    @Override
    public void init(Object conn) {
        Object[] objArr = new Object[]{conn};
        ChangeQuickRedirect changeQuickRedirect = TnFrameCodec.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be938a6f09ea903dde337349420c1d18", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be938a6f09ea903dde337349420c1d18");
            return;
        }
        C connection = (C) conn;
        // Same registration as addConnection, including keeping an existing entry, reached through
        // the MessageEncoder interface.
        if (!connectionEncoders.containsKey(connection)) {
            if (connection instanceof TnPlainConnection) {
                connectionEncoders.put(connection, new TcpCompressManager<>(sessionContext));
            } else if (connection instanceof TnPingConnection) {
                connectionEncoders.put(connection, new TnPacker());
            }
        }
    }
}
