/*
 * Forwards a reroute click to the manager as changeNaviRoute(3); the listener holds no state of
 * its own.
 */
package com.tencent.map.navi.car;

import com.tencent.map.navi.protocol.RerouteListener;

public class RerouteClickListener implements RerouteListener {

    final TencentCarNaviManager manager;

    RerouteClickListener(TencentCarNaviManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRerouteClick() {
        this.manager.changeNaviRoute(3);
    }
}
