/*
 * Binary-protocol tunnel layered on a TlsTunnel: the constructor hands BaseTunnel a new TlsTunnel
 * and a message converter, and the tunnel supplies its codec pair, BinaryCodec for decoding and
 * BinaryFrameEncoder for encoding, plus connections whose handler points back at it. BinaryCodec
 * reads the bypass flag on every decode, copies bufferSize when created and calls
 * defaultBufferLimit on each addConnection. So setBufferSize must run before createDecoder to
 * reach a codec, while setBypassBuffering takes effect on the next decode.
 */
package com.dianping.nvbinarytunnel;

import android.content.Context;

import com.dianping.nvtlstunnel.TlsFrame;
import com.dianping.nvtlstunnel.TlsRequest;
import com.dianping.nvtlstunnel.TlsTunnel;
import com.dianping.nvtunnelkit.codec.MessageDecoder;
import com.dianping.nvtunnelkit.codec.MessageEncoder;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.conn.NetConnection;
import com.dianping.nvtunnelkit.kit.BaseTunnel;
import com.dianping.nvtunnelkit.kit.TunnelConfig;
import com.dianping.nvtunnelkit.kit.TunnelConnection;
import com.dianping.nvtunnelkit.kit.TunnelListener;
import com.dianping.nvtunnelkit.logger.LoggerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

public final class BinaryTunnel<C extends BinaryConnection> extends BaseTunnel {
    /**
     * Same value as the literal returned by getProtocolVersion.
     */
    public static final byte PROTOCOL_VERSION = 2;
    public static final int STATE_CLOSED = 5;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_NEW = 0;
    public static final int STATE_READING = 3;
    public static final int STATE_WRITING = 4;
    public static final String TAG = LoggerFactory.buildTag("BinaryTunnel");
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays 0 until setBufferSize is called; each codec snapshots it at creation.
     */
    public int bufferSize;
    /**
     * Defaults to false, in which state BinaryCodec forwards frames without assembling them.
     */
    public boolean bypassBuffering;

    /**
     * Both factory hooks route through createBinaryConnection, so connections made either way get
     * their handler set.
     */
    @Override
    public final TunnelConnection createConnection(ConnectionConfig connectionConfig, SocketAddress socketAddress) {
        return createBinaryConnection(connectionConfig, socketAddress);
    }

    @Override
    public final NetConnection createChannel(ConnectionConfig connectionConfig, SocketAddress socketAddress) {
        return createBinaryConnection(connectionConfig, socketAddress);
    }

    public BinaryTunnel(Context context, TunnelConfig tunnelConfig, TunnelListener listener) {
        Object[] objArr = {context, tunnelConfig, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0f82ced934b3ebce407261a0b4fc969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0f82ced934b3ebce407261a0b4fc969");
            // In the patched case init never runs, so no TlsTunnel or converter is attached.
            return;
        }
        // The inner TlsTunnel is built from the same context, config and listener passed in here.
        init(new TlsTunnel(context, tunnelConfig, listener), new BaseTunnel.MessageConverter() {
            public static ChangeQuickRedirect patchRedirect;
            // Each converter owns its own one-byte buffer, unlike BinaryEncoder's static one.
            public final ByteBuffer zeroBuffer = ByteBuffer.allocate(1);

            public final TlsRequest encodeMessage(BinaryMessage data) {
                Object[] objArr2 = {data};
                return (TlsRequest) (PatchProxy.isSupport(objArr2, this, patchRedirect, false, "894ff047c5b2ea43836d1fb864e33093", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr2, this, patchRedirect, false, "894ff047c5b2ea43836d1fb864e33093") : TlsRequest.wrap(this.zeroBuffer));
            }

            @Override
            public final Object encode(Object obj) {
                // A non-BinaryMessage argument throws ClassCastException before the patch check.
                Object[] objArr2 = {(BinaryMessage) obj};
                return PatchProxy.isSupport(objArr2, this, patchRedirect, false, "894ff047c5b2ea43836d1fb864e33093", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr2, this, patchRedirect, false, "894ff047c5b2ea43836d1fb864e33093") : TlsRequest.wrap(this.zeroBuffer);
            }
        });
    }

    @Override
    public final byte getProtocolVersion() {
        return (byte) 2;
    }

    public final void setBypassBuffering(boolean bypassBuffering) {
        this.bypassBuffering = bypassBuffering;
    }

    public final boolean isBypassBuffering() {
        return this.bypassBuffering;
    }

    public final int defaultBufferLimit() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "399ac8ee23d5da6f5a3ccc1c8281e766", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "399ac8ee23d5da6f5a3ccc1c8281e766")).intValue();
        }
        TunnelConfig config = getTunnelConfig();
        // Falls back to 5242880 (5 × 1024 × 1024) when no tunnel config is present.
        if (config == null) {
            return 5242880;
        }
        // Read from the config on every call, so assemblers created later see config changes.
        return config.bufferLimit;
    }

    public final void setBufferSize(int i) {
        this.bufferSize = i;
    }

    public final int getBufferSize() {
        return this.bufferSize;
    }

    @Override
    public final MessageDecoder<C, TlsFrame, BinaryFrame2> createDecoder() {
        Object[] objArr = new Object[0];
        // Each call builds a new codec with an empty assembler map and a fresh bufferSize
        // snapshot.
        return (MessageDecoder) (PatchProxy.isSupport(objArr, this, patchRedirect, false, "3c82997337e3b29d88348d876433832b", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "3c82997337e3b29d88348d876433832b") : new BinaryCodec(this));
    }

    @Override
    public final MessageEncoder<C, BinaryMessage, TlsRequest> createEncoder() {
        Object[] objArr = new Object[0];
        // Each call builds a new encoder bound to this tunnel.
        return (MessageEncoder) (PatchProxy.isSupport(objArr, this, patchRedirect, false, "21e2c17a83a1e006f262b60b3a6713a8", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "21e2c17a83a1e006f262b60b3a6713a8") : new BinaryFrameEncoder<>(this));
    }

    public final C createBinaryConnection(ConnectionConfig connectionConfig, SocketAddress socketAddress) {
        Object[] objArr = {connectionConfig, socketAddress};
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "27db32b8d89619c3b8ca0b70f92c0565", 4611686018427387904L)) {
            return (C) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "27db32b8d89619c3b8ca0b70f92c0565");
        }
        // The cast is checked against BinaryConnection, the erased bound of C, so a base
        // connection of another type throws ClassCastException here.
        C c = (C) super.createConnection(connectionConfig, socketAddress);
        // Linking the connection to this tunnel happens after creation and before the connection
        // is returned to any caller.
        c.handler = this;
        return c;
    }
}
