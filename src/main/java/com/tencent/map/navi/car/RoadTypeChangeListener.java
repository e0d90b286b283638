/*
 * Forwards a road type update to the manager as changeNaviRoute(2); the listener holds no state of
 * its own.
 */
package com.tencent.map.navi.car;

import com.tencent.map.navi.ui.OnRoadTypeChangeListener;

public class RoadTypeChangeListener implements OnRoadTypeChangeListener {

    final TencentCarNaviManager manager;

    RoadTypeChangeListener(TencentCarNaviManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUpdateRoadType() {
        this.manager.changeNaviRoute(2);
    }
}
