/*
 * Builds a tunnel of TLS connections on the shared base tunnel by supplying the parts it needs: a
 * decoder that wraps received bytes as TlsFrame, an encoder from CacheConfig, a data provider and
 * version byte 1. The base class drives connecting, sending, events and errors. Most overrides
 * here forward to it unchanged. Every method except getVersion first asks the patch proxy whether
 * a replacement should run instead. createConnection also stores this tunnel in each new
 * connection's tunnel field.
 */
package com.dianping.nvtlstunnel;

import android.content.Context;

import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.exception.SendException;
import com.dianping.nvtunnelkit.kit.BaseTunnel;
import com.dianping.nvtunnelkit.kit.ReceivedData;
import com.dianping.nvtunnelkit.kit.SendData;
import com.dianping.nvtunnelkit.kit.TunnelConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

public final class TlsTunnel<C extends TlsConnection> extends BaseTunnel<C, TlsTunnel, TlsRequest, TlsFrame> {
    /**
     * Version byte of this tunnel; getVersion returns the literal 1 instead of reading this field,
     * so the two must change together.
     */
    public static final byte version = 1;
    private static final String logTag = com.dianping.nvtunnelkit.logger.LoggerFactory.buildTag("TlsTunnel");
    /**
     * Patch hook checked on entry to each method of the tunnel; a reported replacement runs in
     * place of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Puts context, config and network checker into one TunnelContext and passes it with a data
     * provider to the base init; if the patch proxy takes the call, init is never reached from
     * here.
     */
    public TlsTunnel(Context context, TunnelConfig tunnelConfig, com.dianping.nvtunnelkit.kit.NetworkChecker networkChecker) {
        Object[] objArr = new Object[]{context, tunnelConfig, networkChecker};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b3eecba6eb93fa603a35792801bd452", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b3eecba6eb93fa603a35792801bd452");
            return;
        }
        init(new com.dianping.nvtunnelkit.kit.TunnelContext(context, tunnelConfig, networkChecker), new BaseTunnel.DataProvider<TlsRequest, SendData>() {
            // One-byte buffer allocated once per provider, which means once per tunnel, and handed
            // to every provide call.
            public final ByteBuffer buffer = ByteBuffer.allocate(1);
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final SendData provide(TlsRequest request) {
                Object[] objArr = new Object[]{request};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32c453863b785d4df34fdd9eef427244", 4611686018427387904L)) {
                    return (SendData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32c453863b785d4df34fdd9eef427244");
                }
                return SendData.wrap(this.buffer);
            }
        });
    }

    @Override
    public final byte getVersion() {
        // Returns the constant directly and, unlike the other methods, has no patch check.
        return 1;
    }

    /**
     * This and the overrides below that call super only add the patch check: a replacement's
     * result is returned, or for void methods the call just ends, and the base class is then not
     * called at all.
     */
    @Override
    public final boolean isWritable(TlsRequest request, C conn) {
        Object[] objArr = new Object[]{request, conn};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c5be3d8198238b423e8a8207ad33e6a", 4611686018427387904L)) {
            // The patched result comes back boxed, so a null from the replacement would throw a
            // NullPointerException on unboxing.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c5be3d8198238b423e8a8207ad33e6a")).booleanValue();
        }
        return super.isWritable(request, conn);
    }

    @Override
    public final void handleConnected(TlsRequest request, C conn) {
        Object[] objArr = new Object[]{request, conn};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a617e007815878710405712224c660a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a617e007815878710405712224c660a4");
            return;
        }
        super.handleConnected(request, conn);
    }

    @Override
    public final void closeConnection(TlsRequest request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f25a5f635dd323c58791aaa8f6aa8bb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f25a5f635dd323c58791aaa8f6aa8bb4");
            return;
        }
        super.closeConnection(request);
    }

    @Override
    public final void handleSendError(TlsRequest request, SendException e) {
        Object[] objArr = new Object[]{request, e};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34140a5d0f9b73294290b178d192432f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34140a5d0f9b73294290b178d192432f");
            return;
        }
        super.handleSendError(request, e);
    }

    @Override
    public final void sendFrame(TlsFrame frame, C conn, int key) {
        Object[] objArr = new Object[]{frame, conn, Integer.valueOf(key)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e0e73b10ba822ef72ab6b3674a17ec4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e0e73b10ba822ef72ab6b3674a17ec4");
            return;
        }
        super.sendFrame(frame, conn, key);
    }

    @Override
    public final void handleEvent(TlsRequest request, C conn) {
        Object[] objArr = new Object[]{request, conn};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67f4329d55c75b8f75f3cf3968c283a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67f4329d55c75b8f75f3cf3968c283a8");
            return;
        }
        super.handleEvent(request, conn);
    }

    @Override
    public final void onError(Throwable exception) {
        Object[] objArr = new Object[]{exception};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c87445435679902ff80182400d0d271", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c87445435679902ff80182400d0d271");
            return;
        }
        super.onError(exception);
    }

    @Override
    public final void onException(Throwable exception) {
        Object[] objArr = new Object[]{exception};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e41b759d55dac140409990df4ddc374b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e41b759d55dac140409990df4ddc374b");
            return;
        }
        super.onException(exception);
    }

    @Override
    public final C createConnection(ConnectionConfig connConfig, SocketAddress remote) {
        Object[] objArr = new Object[]{connConfig, remote};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1300182f21c8fad65b6287c929f25886", 4611686018427387904L)) {
            // A connection returned by a patch is passed back as it is, so its tunnel field is not
            // set here.
            return (C) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1300182f21c8fad65b6287c929f25886");
        }
        // Bind the new connection to this tunnel
        TlsConnection conn = (TlsConnection) super.createConnection(connConfig, remote);
        // The cast above assumes the base class produces a TlsConnection; any other type throws
        // ClassCastException before this field is set. The cast to C on return is unchecked.
        conn.tunnel = this;
        return (C) conn;
    }

    @Override
    public final com.dianping.nvtunnelkit.codec.Decoder<C, ReceivedData, TlsFrame> createDecoder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "daa6f729f5cda3c16e143c45d9098a28", 4611686018427387904L)) {
            return (com.dianping.nvtunnelkit.codec.Decoder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "daa6f729f5cda3c16e143c45d9098a28");
        }
        // A new decoder on every call, each holding this tunnel; the raw type lets it satisfy the
        // generic return type.
        return new TlsDecoder(this);
    }

    @Override
    public final com.dianping.nvtunnelkit.codec.Encoder<C, TlsRequest, SendData> createEncoder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09787509f3135d2c72a546247a9e77f4", 4611686018427387904L)) {
            return (com.dianping.nvtunnelkit.codec.Encoder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09787509f3135d2c72a546247a9e77f4");
        }
        // The encoder for outgoing requests is a new CacheConfig built around this tunnel on every
        // call.
        return new CacheConfig(this);
    }

    @Override
    public final void handleSendFailure(TlsRequest request, SendException e) {
        Object[] objArr = new Object[]{request, e};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abc1fec8dcc4e65ec3e31d6bee8d5f7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abc1fec8dcc4e65ec3e31d6bee8d5f7a");
            return;
        }
        super.handleSendFailure(request, e);
    }
}
