/*
 * A connection that counts pings sent without any reply and fails once too many are outstanding.
 * onPingSent raises the counter, any received frame resets it to zero, and pingOrTimeout throws,
 * before it delegates to the base class, once the count reaches three. It is built on QuicHelper's
 * transformed config and socket and marks itself as not TCP.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class TnPingConnection extends BaseConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The number of pings sent since the last frame of any type arrived.
     */
    private AtomicInteger unansweredPings;

    public TnPingConnection(ConnectionConfig config, SocketAddress address) {
        super(QuicHelper.transformConfig(config), address, QuicHelper.getQuicSocket());
        Object[] objArr = new Object[]{config, address};
        ChangeQuickRedirect changeQuickRedirect = TnPingConnection.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55a5c4a6a725d5d14efe4a9e67f272c1", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55a5c4a6a725d5d14efe4a9e67f272c1");
            return;
        }
        isTcp = false;
        unansweredPings = new AtomicInteger(0);
    }

    @Override
    public final boolean pingOrTimeout(long idleDuration) throws IOException {
        Object[] objArr = new Object[]{Long.valueOf(idleDuration)};
        ChangeQuickRedirect changeQuickRedirect = TnPingConnection.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b37381819176f2e55e324612900cfc03", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b37381819176f2e55e324612900cfc03")).booleanValue();
        }
        // Example: three onPingSent calls with no frame between them leave the count at 3, so the
        // next check throws. A frame after the second ping resets the count, and the base check
        // runs instead.
        if (unansweredPings.get() >= 3) {
            throw new IOException("connection ping read timeout.");
        }
        return super.pingOrTimeout(idleDuration);
    }

    @Override
    public final void onPingSent() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TnPingConnection.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a09474ee368d8ef692c3a2de088517e6", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a09474ee368d8ef692c3a2de088517e6");
            return;
        }
        // The ping is counted before the base class handles the send, so it stays counted even if
        // that call throws.
        unansweredPings.incrementAndGet();
        super.onPingSent();
    }

    @Override
    public final void onFrameReceived(int frameType) {
        Object[] objArr = new Object[]{Integer.valueOf(frameType)};
        ChangeQuickRedirect changeQuickRedirect = TnPingConnection.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69d3b47410962959ad4ecbdab6e92023", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69d3b47410962959ad4ecbdab6e92023");
            return;
        }
        super.onFrameReceived(frameType);
        // Any frame type counts as a reply, not only an answer to a ping.
        unansweredPings.set(0);
    }
}
