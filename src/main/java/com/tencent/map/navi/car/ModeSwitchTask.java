/*
 * Applies a pending mode switch on the view: the stored base mode becomes the active mode and the
 * base resets to MODE_BOUNCE. The camera, the mode callback and the info panel are then updated,
 * in that order.
 */
package com.tencent.map.navi.car;

public class ModeSwitchTask implements Runnable {

    final CarNaviView carNaviView;

    ModeSwitchTask(CarNaviView handle) {
        this.carNaviView = handle;
    }

    @Override
    public void run() {
        CarNaviView carNaviView = this.carNaviView;
        // The base mode must be read here, before the next line overwrites it; swapping these two
        // lines would always give MODE_BOUNCE.
        carNaviView.naviMode = carNaviView.bounceBaseMode;
        this.carNaviView.bounceBaseMode = NaviMode.MODE_BOUNCE;
        this.carNaviView.updateCameraProportion();
        // The camera is only refreshed once a navigation update has been stored, and the new mode
        // is passed for both mode arguments.
        if (this.carNaviView.lastNaviInfo != null) {
            CarNaviView carNaviView2 = this.carNaviView;
            CarNaviView.accessUpdateCamera(carNaviView2, carNaviView2.lastNaviInfo, this.carNaviView.firstInfoReceived, this.carNaviView.naviMode, this.carNaviView.naviMode);
        }
        if (this.carNaviView.naviModeCallback != null) {
            this.carNaviView.naviModeCallback.onNaviModeChanged(this.carNaviView.naviMode);
        }
        if (this.carNaviView.infoPanel != null) {
            this.carNaviView.infoPanel.setNaviMode(this.carNaviView.naviMode);
        }
    }
}
