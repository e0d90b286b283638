/*
 * Detects map drags in the walking view. A touch-down resets pendingIndex and each move adds one.
 * After more than two moves, bounce mode restarts its restore timer, any other mode goes through
 * setNoneMode, and the info panel is hidden. The listener returns false so the map still receives
 * every touch.
 */
package com.tencent.map.navi.walk;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.map.navi.car.NaviMode;

public class WalkTouchListener implements View.OnTouchListener {
    final WalkNaviView walkNaviView;

    WalkTouchListener(WalkNaviView walkNaviView) {
        this.walkNaviView = walkNaviView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            walkNaviView.pendingIndex = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            walkNaviView.pendingIndex++;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }

        // For example, a down followed by three moves gives 3 and passes this check, while a tap
        // with two moves does not. An up event does not reset the count, so a drag's up event
        // passes the check again.
        if (walkNaviView.pendingIndex > 2) {
            if (walkNaviView.naviMode == NaviMode.MODE_BOUNCE
                    && walkNaviView.uiHandler != null
                    && walkNaviView.bounceRunnable != null) {
                walkNaviView.uiHandler.removeCallbacks(walkNaviView.bounceRunnable);
                // With bounceEnabled false, the pending restore is only removed and not reposted.
                if (walkNaviView.bounceEnabled) {
                    walkNaviView.uiHandler.postDelayed(walkNaviView.bounceRunnable,
                            walkNaviView.bounceTime);
                }
            } else {
                walkNaviView.setNoneMode(walkNaviView.naviMode);
            }
            if (walkNaviView.naviInfoPanel != null) {
                walkNaviView.naviInfoPanel.hideNaviInfo();
            }
        }

        return false;
    }

}
