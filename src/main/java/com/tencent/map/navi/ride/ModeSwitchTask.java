/*
 * Runnable that restores RideNaviView's navigation mode from the saved bounce-return mode. It then
 * re-proportions the camera, moves the camera to the last location if there is one, and tells the
 * mode callback and info panel about the new mode.
 */
package com.tencent.map.navi.ride;

import com.tencent.map.navi.car.NaviMode;

public class ModeSwitchTask implements Runnable {

    final RideNaviView rideNaviView;

    ModeSwitchTask(RideNaviView rideNaviView) {
        this.rideNaviView = rideNaviView;
    }

    @Override
    public void run() {
        this.rideNaviView.naviMode = this.rideNaviView.bounceReturnMode;
        // The saved mode is reset to MODE_BOUNCE after it is read, so running the task twice in a
        // row leaves the view in MODE_BOUNCE.
        this.rideNaviView.bounceReturnMode = NaviMode.MODE_BOUNCE;
        this.rideNaviView.updateCameraProportion();
        if (this.rideNaviView.lastLocation != null) {
            RideNaviView rideNaviView = this.rideNaviView;
            rideNaviView.updateCamera(rideNaviView.lastLocation, this.rideNaviView.hasAttachedLocation, this.rideNaviView.naviMode, this.rideNaviView.naviMode);
        }
        if (this.rideNaviView.modeChangeCallback != null) {
            this.rideNaviView.modeChangeCallback.onNaviModeChanged(this.rideNaviView.naviMode);
        }
        if (this.rideNaviView.infoPanel != null) {
            this.rideNaviView.infoPanel.setNaviMode(this.rideNaviView.naviMode);
        }
    }
}
