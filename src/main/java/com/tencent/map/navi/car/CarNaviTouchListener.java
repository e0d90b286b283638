/*
 * Watches touches on the navigation map to detect that the user is moving the map. A down resets a
 * move counter on the CarNaviView and each move increments it. Once the count passes two, the view
 * either restarts its bounce-back timer or drops its current follow mode.
 */
package com.tencent.map.navi.car;

import android.view.MotionEvent;
import android.view.View;

public class CarNaviTouchListener implements View.OnTouchListener{
    final CarNaviView carNaviView;
    CarNaviTouchListener(CarNaviView carNaviView) {
        this.carNaviView = carNaviView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            carNaviView.pendingAnimations = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            carNaviView.pendingAnimations++;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick(); // 处理点击事件
        }
        // The check runs on every event, so the third move triggers it, and so does each later
        // event until the next down.
        if (carNaviView.pendingAnimations >2) {
            // In bounce mode the pending bounce is cancelled and, if bounce is enabled, posted
            // again bounceTimeMs later, so continued dragging keeps delaying the return.
            if (carNaviView.naviMode == NaviMode.MODE_BOUNCE && carNaviView.mainHandler != null && carNaviView.bounceRunnable != null) {
                carNaviView.mainHandler.removeCallbacks(carNaviView.bounceRunnable);
                if (carNaviView.bounceEnabled)
                    carNaviView.mainHandler.postDelayed(carNaviView.bounceRunnable, carNaviView.bounceTimeMs);
                if (carNaviView.infoPanel != null)
                    carNaviView .infoPanel.hideNaviInfo();
            } else {
                carNaviView.setNoneMode(carNaviView.naviMode);
            }
        }
        if (carNaviView.distanceTipsView != null)
            carNaviView .distanceTipsView.handleTouch(v, event, carNaviView .bounceTimeMs);
        // Returning false leaves the event unconsumed, so the map still receives the gesture.
        return false;
    }
}
