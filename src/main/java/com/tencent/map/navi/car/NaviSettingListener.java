/*
 * Connects the settings view's callbacks to the CarNaviView. Road-type and reroute clicks go to
 * the view's optional callbacks when set. Mode and day/night changes are applied to the view
 * directly, and continue-navigation ends a pending bounce wait.
 */
package com.tencent.map.navi.car;

import com.tencent.map.navi.ui.car.NaviSettingView;

public class NaviSettingListener implements NaviSettingView.OnSettingListener {
    final CarNaviView carNaviView;
    NaviSettingListener(CarNaviView carNaviView) {
        this.carNaviView = carNaviView;
    }
    @Override
    public void changeRoadType() {
        if (carNaviView.roadTypeCallback != null)
            carNaviView .roadTypeCallback.onUpdateRoadType();
    }

    @Override
    public void continueNavi(int time) {
        // In bounce mode the delayed bounce task is replaced by one posted with zero delay, so the
        // return happens on the next handler turn. The distance tips view is then told to reset.
        if (carNaviView.naviMode == NaviMode.MODE_BOUNCE && carNaviView.mainHandler != null && carNaviView.bounceRunnable != null) {
            carNaviView.mainHandler.removeCallbacks(carNaviView.bounceRunnable);
            carNaviView.mainHandler.postDelayed(carNaviView.bounceRunnable, 0L);
            if (carNaviView.distanceTipsView != null)
                carNaviView .distanceTipsView.dispatchResetCallback();
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onDayNightModeChange(DayNightMode dayNightMode) {
        carNaviView .setDayNightMode(dayNightMode);
    }

    @Override
    public void onNaviModeChange(NaviMode naviMode) {
        carNaviView.setNaviMode(naviMode);
    }

    @Override
    public void onRerouteClick() {
        if (carNaviView.rerouteCallback != null)
            carNaviView.rerouteCallback .onRerouteClick();
    }

    @Override
    public void quitEullView() {
        // Full-view exit is handed straight to the view.
        carNaviView.exitFullViewMode();
    }

}
