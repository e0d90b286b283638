/*
 * Pairs a pinging tunnel connection with a ConnectionHelper that follows its lifecycle. The helper
 * is refreshed when the connection starts and every time a score is computed, stopped when the
 * connection stops, and released when it is released. The connection starts with weight 100 and
 * exposes the helper's debug info, which QuicSharkTunnel reads for status-change events.
 */
package com.dianping.nvnetwork.shark;

import com.dianping.nvnetwork.debug.DebugInfo;
import com.dianping.nvnetwork.tunnel.TnPingConnection;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.SocketAddress;

/**
 * Implements HelperCallback because the constructor hands this connection to its ConnectionHelper.
 */
public final class SharkConnection extends TnPingConnection implements ConnectionHelper.HelperCallback {
    public static ChangeQuickRedirect patchRedirect3;
    /**
     * Package-private so QuicSharkTunnel can call buildDebugInfo directly; assigned in the
     * constructor.
     */
    ConnectionHelper helper;

    public SharkConnection(ConnectionConfig connectionConfig, SocketAddress socketAddress) {
        super(connectionConfig, socketAddress);
        Object[] objArr = new Object[]{connectionConfig, socketAddress};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect3;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ad44167d6f58e62ef2bf30b767ea724", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ad44167d6f58e62ef2bf30b767ea724");
            return;
        }
        this.helper = new ConnectionHelper(this);
        // weight is inherited; each SharkConnection starts at 100.
        this.weight = 100;
    }

    public final DebugInfo fetchDebugInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect3;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "799fa79a80ddc16399a87773a8dec014", 5188146770730811392L)) {
            return (DebugInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "799fa79a80ddc16399a87773a8dec014");
        }
        return this.helper.buildDebugInfo();
    }

    @Override
    public final double computeScore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect3;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d87a9adb7fbfed85ec6492fccc931fe", 5188146770730811392L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d87a9adb7fbfed85ec6492fccc931fe")).doubleValue();
        }
        // The score comes from the superclass unchanged, and the helper is refreshed after
        // computing it, so every scoring pass also updates the helper.
        double computeScore = super.computeScore();
        this.helper.update();
        return computeScore;
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect3;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52d1cad25cf609c9d3dd4fef8a68c2c8", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52d1cad25cf609c9d3dd4fef8a68c2c8");
            return;
        }
        // The superclass's start handling runs before the helper update.
        super.onStart();
        this.helper.update();
    }

    @Override
    public final void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect3;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32d2f7fcb4c177fa14680d129efb69cf", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32d2f7fcb4c177fa14680d129efb69cf");
            return;
        }
        // Each teardown step runs the superclass first: the helper is stopped after super.onStop
        // and released after super.onRelease.
        super.onStop();
        this.helper.stop();
    }

    @Override
    public final void onRelease() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect3;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4ec3d6c970b77ab730c2207f7a8743f", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4ec3d6c970b77ab730c2207f7a8743f");
            return;
        }
        super.onRelease();
        this.helper.release();
    }
}
