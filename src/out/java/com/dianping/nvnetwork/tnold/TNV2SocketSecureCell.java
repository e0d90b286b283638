/*
 * Adapts a BounceTask connection and a ProtocolEncoder to the SocketSecureCell interface so that
 * secure-protocol data can be sent over that connection. writeSecure runs data through the
 * encoder, wraps the bytes as a binary message frame and writes it as a tunnel packet, while
 * connection state and the remote address are read from the same BounceTask. Both objects come
 * from the constructor and are kept for the cell's lifetime. notifyMessage and readSecure have
 * empty bodies. Every method with a body first asks PatchProxy whether a replacement is registered
 * and, if so, uses the dispatched result instead.
 */
package com.dianping.nvnetwork.tnold;

import android.os.Message;

import com.dianping.nvbinarytunnel.BinaryFrameEncoder;
import com.dianping.nvbinarytunnel.BinaryMessage;
import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureCell;
import com.dianping.nvtunnelkit.kit.TunnelPacket;
import com.dianping.nvtunnelkit.logger.Logger;
import com.dianping.nvtunnelkit.logger.LoggerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

public final class TNV2SocketSecureCell implements SocketSecureCell {
    /**
     * Static hook handed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = LoggerFactory.formatTag("TNV2SocketSecureCell");
    private BounceTask connection;
    private ProtocolEncoder encoder;

    @Override
    public final boolean isSocketConnected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, its dispatched Boolean is returned and the connection
        // is never queried.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad39e22e4f41c13505c3d8c1b5140a50", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad39e22e4f41c13505c3d8c1b5140a50")).booleanValue();
        }
        // Connected only while the underlying connection is up and not closed.
        return this.connection.isConnected() && !this.connection.isClosed();
    }

    public TNV2SocketSecureCell(BounceTask bounceTask, ProtocolEncoder protocolEncoder) {
        Object[] objArr = {bounceTask, protocolEncoder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a27775f2c8156657ea87877bde6a1f87", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a27775f2c8156657ea87877bde6a1f87");
            // Returning here skips the assignments below, so connection and encoder stay null in
            // this case.
            return;
        }
        this.connection = bounceTask;
        this.encoder = protocolEncoder;
    }

    /**
     * Incoming messages are ignored by this cell.
     */
    @Override
    public final void notifyMessage(Message message) {
    }

    @Override
    public final boolean writeSecure(SecureProtocolData secureProtocolData) {
        Object[] objArr = {secureProtocolData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5839222b423acb8a1365a2354d751d2", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5839222b423acb8a1365a2354d751d2")).booleanValue();
        }
        Logger.log(TAG, "writeSecure...");
        // Any Throwable from serializing, framing or writing is logged and turned into false, so
        // callers learn of failure only through the return value.
        try {
            // Serialize, frame and send the data over the connection.
            byte[] serialize = this.encoder.serialize(secureProtocolData);
            BinaryMessage wrap = BinaryMessage.wrap(serialize);
            ByteBuffer encodeFrame = BinaryFrameEncoder.encodeFrame(wrap);
            this.connection.write(TunnelPacket.wrap(encodeFrame));
            // Reached only when every step above finished without throwing.
            return true;
        } catch (Throwable th) {
            Logger.log(TAG, "writeSecure err.", th);
            return false;
        }
    }

    /**
     * Reading is not handled here, and the given cell is unused.
     */
    @Override
    public final void readSecure(SocketSecureCell socketSecureCell) {
    }

    @Override
    public final InetAddress getSecureSocketAddress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef2e25facbedd1f6dbab806b5c2e3d8c", 5188146770730811392L)) {
            return (InetAddress) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef2e25facbedd1f6dbab806b5c2e3d8c");
        }
        SocketAddress socketAddress = this.connection.remoteAddress;
        // Only an InetSocketAddress carries an InetAddress, so any other SocketAddress type, or a
        // null remoteAddress, yields null.
        if (socketAddress instanceof InetSocketAddress) {
            return ((InetSocketAddress) socketAddress).getAddress();
        }
        return null;
    }
}
