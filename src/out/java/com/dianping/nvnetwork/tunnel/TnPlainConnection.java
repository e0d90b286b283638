/*
 * A TCP connection over a new NioSocket that uses the config unchanged; TnFrameCodec pairs such
 * connections with a TcpCompressManager.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.nio.NioSocket;
import com.meituan.robust.ChangeQuickRedirect;

import java.net.SocketAddress;

public class TnPlainConnection extends BaseConnection {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TnPlainConnection(ConnectionConfig config, SocketAddress address) {
        super(config, address, new NioSocket());
        isTcp = true;
    }
}
