/*
 * A TLS connection that also carries the binary tunnel handling it. The tunnel is attached after
 * construction through setHandler, not passed to the constructor.
 */
package com.dianping.nvbinarytunnel;

import com.dianping.nvtlstunnel.TlsConnection;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.kit.TunnelKit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.SocketAddress;

public class BinaryConnection extends TlsConnection {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile, so a handler set on one thread is seen by any thread that reads it later.
     */
    volatile BinaryTunnel handler;

    public BinaryConnection(ConnectionConfig config, SocketAddress address,
                            TunnelKit tunnelKit) {
        super(config, address, tunnelKit);
        Object[] args = {config, address, tunnelKit};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The Robust patch check can only run after super, because the superclass call must come
        // first; a patch, if present, runs on top of that setup.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7ffe22cbe944067610b3f5c172309d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7ffe22cbe944067610b3f5c172309d90");
        }
    }

    public final void setHandler(BinaryTunnel binaryTunnel) {
        this.handler = binaryTunnel;
    }
}
