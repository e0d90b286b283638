/*
 * Specializes the shark tunnel to pool SharkConnection objects and to close every pooled
 * connection when the device reports it is connected after a connectivity change. The constructor
 * registers a broadcast receiver for connectivity changes. Just before that, it sets
 * ignoreNextChange so the receiver skips its first broadcast: Android delivers the current sticky
 * connectivity state as soon as the receiver is registered. Later broadcasts log the current state
 * and, when connected, close the pool. A connection's debug info comes from its ConnectionHelper.
 */
package com.dianping.nvnetwork.shark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dianping.nvnetwork.TunnelConfig;
import com.dianping.nvnetwork.TunnelRequest;
import com.dianping.nvnetwork.debug.DebugInfo;
import com.dianping.nvnetwork.tunnel.BaseConnection;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.core.ConnectionPool;
import com.dianping.nvtunnelkit.kit.TunnelKitConfig;
import com.dianping.nvtunnelkit.kit.TunnelKitListener;
import com.dianping.nvtunnelkit.logger.Logger;
import com.dianping.nvtunnelkit.logger.LoggerFactory;
import com.dianping.nvtunnelkit.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.SocketAddress;

/**
 * The base class is extended through its raw type, so overrides here take BaseConnection and cast
 * to SharkConnection themselves.
 */
public final class QuicSharkTunnel extends AbstractSharkTunnel {
    public static ChangeQuickRedirect patchRedirect4;
    /**
     * Tag for Logger output from the connectivity receiver.
     */
    private static final String TAG = LoggerFactory.createTag("QuicTunnel");
    /**
     * Volatile because it is set on the constructing thread but read and cleared in onReceive,
     * which Android runs on the main thread for receivers registered without a handler.
     */
    private volatile boolean ignoreNextChange;

    /**
     * Builds the pooled connection type; createConnection delegates here, so each call produces a
     * new SharkConnection.
     */
    public final SharkConnection newQuicConnection(ConnectionConfig connectionConfig, SocketAddress socketAddress) {
        Object[] objArr = new Object[]{connectionConfig, socketAddress};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e60a69637c16460b55c5e93b6ade78f3", 5188146770730811392L)) {
            return (SharkConnection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e60a69637c16460b55c5e93b6ade78f3");
        }
        return new SharkConnection(connectionConfig, socketAddress);
    }

    /**
     * Registers the same connectivity receiver the constructor registers inline, arming
     * ignoreNextChange first so the broadcast delivered at registration is skipped.
     */
    private void registerConnectivityReceiver(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4ae9f760c20f533545b2634285277ec", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4ae9f760c20f533545b2634285277ec");
            return;
        }
        // Set before registerReceiver so the flag is already in place when the immediate sticky
        // broadcast arrives.
        this.ignoreNextChange = true;
        context.registerReceiver(new BroadcastReceiver() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] objArr = new Object[]{context, intent};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "055cbc0f0bcb0b72d683bd5ccd7ed550", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "055cbc0f0bcb0b72d683bd5ccd7ed550");
                } else if (QuicSharkTunnel.this.ignoreNextChange) {
                    // skip the first broadcast after registering
                    QuicSharkTunnel.this.ignoreNextChange = false;
                } else {
                    // The state is read from NetworkUtils rather than from the intent, so the
                    // state at handling time decides what happens.
                    boolean connected = NetworkUtils.isConnected();
                    StringBuilder stringBuilder = new StringBuilder("connectivity state changed! isConnected: ");
                    stringBuilder.append(connected);
                    Logger.log(QuicSharkTunnel.TAG, stringBuilder.toString());
                    // Losing connectivity leaves the pool alone; only a change that ends connected
                    // closes all connections, and a null pool is skipped.
                    if (connected) {
                        ConnectionPool<SharkConnection> pool = QuicSharkTunnel.this.getConnectionPool();
                        if (pool != null) {
                            pool.closeAll();
                        }
                    }
                }
            }
        }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Runs the base constructor, which subscribes to RxBus, and then registers the connectivity
     * receiver.
     */
    public QuicSharkTunnel(Context context, TunnelConfig tunnelConfig, TunnelKitConfig kitConfig, TunnelKitListener kitListener) {
        super(context, tunnelConfig, kitConfig, kitListener);
        Object[] objArr = new Object[]{context, tunnelConfig, kitConfig, kitListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66110842484f9f357f51ca521ad07f5a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66110842484f9f357f51ca521ad07f5a");
            return;
        }
        Object[] obj = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect4;
        // A second patch check, under the registration method's key, can skip registering the
        // receiver while keeping the base construction already done.
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "e4ae9f760c20f533545b2634285277ec", 5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "e4ae9f760c20f533545b2634285277ec");
            return;
        }
        this.ignoreNextChange = true;
        context.registerReceiver(new BroadcastReceiver() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] objArr = new Object[]{context, intent};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "055cbc0f0bcb0b72d683bd5ccd7ed550", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "055cbc0f0bcb0b72d683bd5ccd7ed550");
                } else if (QuicSharkTunnel.this.ignoreNextChange) {
                    // skip the first broadcast after registering
                    QuicSharkTunnel.this.ignoreNextChange = false;
                } else {
                    boolean connected = NetworkUtils.isConnected();
                    StringBuilder stringBuilder = new StringBuilder("connectivity state changed! isConnected: ");
                    stringBuilder.append(connected);
                    Logger.log(QuicSharkTunnel.TAG, stringBuilder.toString());
                    if (connected) {
                        ConnectionPool<SharkConnection> pool = QuicSharkTunnel.this.getConnectionPool();
                        if (pool != null) {
                            pool.closeAll();
                        }
                    }
                }
            }
        }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public final void send(TunnelRequest request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
        // Passes straight to the base send after the patch check; cancel below follows the same
        // pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c08f80e005ac46d61dcd255aa203eb20", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c08f80e005ac46d61dcd255aa203eb20");
        } else {
            super.send(request);
        }
    }

    @Override
    public final void cancel(TunnelRequest request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff13b3768f5c743db7fd54cd0c04bfc4", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ff13b3768f5c743db7fd54cd0c04bfc4");
        } else {
            super.cancel(request);
        }
    }

    @Override
    public final DebugInfo getDebugInfo(BaseConnection baseConnection) {
        SharkConnection sharkConnection = (SharkConnection) baseConnection;
        Object[] objArr = new Object[]{sharkConnection};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3847ccb8181c075378d089a2de5e25b", 5188146770730811392L)) {
            return (DebugInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3847ccb8181c075378d089a2de5e25b");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = SharkConnection.patchRedirect3;
        if (PatchProxy.isSupport(objArr2, sharkConnection, changeQuickRedirect2, false, "799fa79a80ddc16399a87773a8dec014", 5188146770730811392L)) {
            return (DebugInfo) PatchProxy.accessDispatch(objArr2, sharkConnection, changeQuickRedirect2, false, "799fa79a80ddc16399a87773a8dec014");
        }
        return sharkConnection.helper.buildDebugInfo();
    }

    /**
     * Overload taking a SharkConnection directly, with the same two-step lookup as the bridge
     * above.
     */
    public final DebugInfo getDebugInfo(SharkConnection sharkConnection) {
        Object[] objArr = new Object[]{sharkConnection};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3847ccb8181c075378d089a2de5e25b", 5188146770730811392L)) {
            return (DebugInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3847ccb8181c075378d089a2de5e25b");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = SharkConnection.patchRedirect3;
        if (PatchProxy.isSupport(objArr2, sharkConnection, changeQuickRedirect2, false, "799fa79a80ddc16399a87773a8dec014", 5188146770730811392L)) {
            return (DebugInfo) PatchProxy.accessDispatch(objArr2, sharkConnection, changeQuickRedirect2, false, "799fa79a80ddc16399a87773a8dec014");
        }
        return sharkConnection.helper.buildDebugInfo();
    }

    @Override
    public final BaseConnection createConnection(ConnectionConfig connectionConfig, SocketAddress socketAddress) {
        return newQuicConnection(connectionConfig, socketAddress);
    }
}
