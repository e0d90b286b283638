/*
 * Maps settings panel events onto the walking view: a mode change goes to setNaviMode,
 * quitEullView goes to exitFullViewMode, and continueNavi ends a pending bounce at once. Close,
 * reroute, day-night and road type events do nothing here.
 */
package com.tencent.map.navi.walk;

import com.tencent.map.navi.car.DayNightMode;
import com.tencent.map.navi.car.NaviMode;
import com.tencent.map.navi.ui.car.NaviSettingView;

public class WalkSettingListener implements NaviSettingView.OnSettingListener {
    final WalkNaviView walkNaviView;

    WalkSettingListener(WalkNaviView walkNaviView) {
        this.walkNaviView = walkNaviView;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRerouteClick() {

    }

    @Override
    public void onNaviModeChange(NaviMode newMode) {
        walkNaviView.setNaviMode(newMode);
    }

    @Override
    public void continueNavi(int routeIndex) {
        // Only in bounce mode with both a handler and a runnable set: the delayed restore is
        // removed and reposted with zero delay, so the saved mode returns on the next handler
        // turn. routeIndex is not used.
        if (walkNaviView.naviMode == NaviMode.MODE_BOUNCE
                && walkNaviView.uiHandler != null
                && walkNaviView.bounceRunnable != null) {
            walkNaviView.uiHandler.removeCallbacks(walkNaviView.bounceRunnable);
            walkNaviView.uiHandler.postDelayed(walkNaviView.bounceRunnable, 0);
        }
    }

    @Override
    public void quitEullView() {
        walkNaviView.exitFullViewMode();
    }

    @Override
    public void onDayNightModeChange(DayNightMode mode) {
        // NO_OP
    }

    @Override
    public void changeRoadType() {
    }
}
