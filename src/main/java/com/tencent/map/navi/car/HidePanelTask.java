/*
 * Runs on the view's main handler to re-add the distance tips view in its hidden-panel layout. It
 * first stores 60 in pendingBounce, so PanelStateListener won't post another hide while that value
 * holds.
 */
package com.tencent.map.navi.car;

import com.tencent.navi.surport.logutil.TLog;

public class HidePanelTask implements Runnable {

    final PanelStateListener listener;

    HidePanelTask(PanelStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.listener.carNaviView.removeView(this.listener.carNaviView.distanceTipsView);
            this.listener.carNaviView.pendingBounce = 60;
            this.listener.carNaviView.addDistanceTipsView(this.listener.carNaviView.pendingBounce);
        } catch (Exception e) {
            // If removing or re-adding throws, the tips view is hidden and the error is logged.
            this.listener.carNaviView.hideDistanceTipsView();
            TLog.e("[CarNavigation]", 1, "hide nest panel err : " + e.getMessage());
        }
    }
}
