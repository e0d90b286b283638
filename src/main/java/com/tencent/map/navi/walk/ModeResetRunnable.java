/*
 * Restores the walking view's navigation mode when a bounce delay ends. It copies bounceReturnMode
 * back into naviMode and resets the saved mode to MODE_BOUNCE. It then recentres the camera and
 * re-aims it at the last attached location, and finally reports the restored mode to the mode
 * callback and the info panel.
 */
package com.tencent.map.navi.walk;

import com.tencent.map.navi.car.NaviMode;

public class ModeResetRunnable implements Runnable {
    final WalkNaviView walkNaviView;

    ModeResetRunnable(WalkNaviView walkNaviView) {
        this.walkNaviView = walkNaviView;
    }

    @Override
    public void run() {
        walkNaviView.naviMode = walkNaviView.bounceReturnMode;
        walkNaviView.bounceReturnMode = NaviMode.MODE_BOUNCE;
        walkNaviView.updateCameraCenter();
        // The camera is only re-aimed when a matched location exists, and the same mode is passed
        // as both old and new mode.
        if (walkNaviView.lastAttachedLocation != null) {
            walkNaviView.updateCamera(walkNaviView.lastAttachedLocation,
                    walkNaviView.hasAttachedLocation, walkNaviView.naviMode,
                    walkNaviView.naviMode);
        }

        if (walkNaviView.modeChangeCallback != null) {
            walkNaviView.modeChangeCallback.onNaviModeChanged(walkNaviView.naviMode);
        }

        if (walkNaviView.naviInfoPanel != null) {
            walkNaviView.naviInfoPanel.setNaviMode(walkNaviView.naviMode);
        }
    }
}
