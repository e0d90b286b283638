/*
 * Handles the result of a single-address connect started by SharkPushManager.connectTo. On success
 * the new tunnel replaces the manager's current one, the replaced tunnel is closed, and the new
 * tunnel is activated and reported to the debug event reporter.
 */
package com.dianping.sharkpush;

import com.dianping.nvnetwork.debug.DebugEventReporter;
import com.dianping.nvnetwork.debug.NVDebugEventCode;
import com.dianping.nvnetwork.tunnel2.BaseTunnel;

final class ConnectCallback implements BaseTunnel.ConnectListener<PushTunnel> {

    private final SharkPushManager manager;

    ConnectCallback(SharkPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectSuccess(PushTunnel tunnel, int code) {
        // getAndSet installs the new tunnel and returns the previous one in one atomic step, so
        // the old tunnel can be closed afterwards without another thread slipping in between.
        PushTunnel old = manager.tunnelRef.getAndSet(tunnel);
        if (old != null) {
            old.close();
        }
        tunnel.activate();
        DebugEventReporter.report(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, tunnel.debugInfo());
    }

    @Override
    public void onConnectFailure(PushTunnel o, int cost, Object extra) {

    }
}
