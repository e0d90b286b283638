/*
 * Builds a BinaryTunnel from the context, pool and socket config and lets the subclass configure
 * it through initTunnel. It then installs the tunnel in TunnelKit with a converter from
 * TunnelRequest to BinaryMessage. The protocol passed in is stored for getProtocol.
 */
package com.dianping.nvnetwork.tunnel;

import android.content.Context;

import com.dianping.nvbinarytunnel.BinaryFrame;
import com.dianping.nvbinarytunnel.BinaryMessage;
import com.dianping.nvbinarytunnel.BinaryTunnel;
import com.dianping.nvnetwork.TunnelProtocol;
import com.dianping.nvnetwork.TunnelRequest;
import com.dianping.nvnetwork.TunnelResponse;
import com.dianping.nvtunnelkit.kit.ConnectionPool;
import com.dianping.nvtunnelkit.kit.SocketConfig;
import com.dianping.nvtunnelkit.kit.TunnelKit;
import com.dianping.nvtunnelkit.logger.LoggerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;

public abstract class BaseTunnel<C extends BaseConnection> extends TunnelKit<C, TunnelRequest, TunnelResponse, BinaryMessage, BinaryFrame> {

    public static ChangeQuickRedirect patchRedirect;
    public BaseTunnel(Context context, TunnelProtocol protocol, ConnectionPool pool, SocketConfig socketConfig) {
        if (PatchProxy.isSupport(new Object[]{context, protocol, pool, socketConfig}, this, patchRedirect, false, "be259700ed321fa252101774feabdcc3", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, protocol, pool, socketConfig}, this, patchRedirect, false, "be259700ed321fa252101774feabdcc3");
            return;
        }
        this.binaryTunnel = new BinaryTunnel<>(context, pool, socketConfig);
        // initTunnel runs inside this constructor before protocol is assigned, so an override that
        // calls getProtocol() gets null.
        initTunnel(this.binaryTunnel);
        this.protocol = protocol;
        // setTunnel runs after initTunnel, so the subclass's configuration is already applied when
        // the tunnel is handed to TunnelKit.
        setTunnel(this.binaryTunnel, new TunnelKit.Converter<TunnelRequest, BinaryMessage>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final ByteBuffer buffer = ByteBuffer.allocate(1);

            @Override
            public final BinaryMessage convert(TunnelRequest nvmessage) {
                if (PatchProxy.isSupport(new Object[]{nvmessage}, this, changeQuickRedirect, false, "d69d70c5421f1108a81165ec0bea0db5", 5188146770730811392L)) {
                    return (BinaryMessage) PatchProxy.accessDispatch(new Object[]{nvmessage}, this, changeQuickRedirect, false, "d69d70c5421f1108a81165ec0bea0db5");
                }
                return BinaryMessage.wrap(this.buffer);
            }
        });
    }


    private static final String LOG_TAG = LoggerFactory.tag("TNBaseTunnel");
    private BinaryTunnel<C> binaryTunnel;

    TunnelProtocol protocol;

    public final TunnelProtocol getProtocol() {
        return this.protocol;
    }


    /**
     * Called once from the base constructor with the newly built tunnel. The subclass's own field
     * initialisers and constructor body have not run yet, so an override sees those fields at
     * their default values.
     */
    public abstract void initTunnel(BinaryTunnel<C> binaryTunnel);


}
