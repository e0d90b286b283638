/*
 * Runs on the view's main handler to re-add the distance tips view with pendingBounce 88.
 * PanelStateListener checks that value to avoid posting another show while it holds.
 */
package com.tencent.map.navi.car;

import com.tencent.navi.surport.logutil.TLog;

public class ShowPanelTask implements Runnable {

    final PanelStateListener listener;

    ShowPanelTask(PanelStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.listener.carNaviView.removeView(this.listener.carNaviView.distanceTipsView);
            this.listener.carNaviView.pendingBounce = 88;
            this.listener.carNaviView.addDistanceTipsView(this.listener.carNaviView.pendingBounce);
        } catch (Exception e) {
            // If removing or re-adding throws, the tips view is hidden and the error is logged
            // under the car navigation tag.
            this.listener.carNaviView.hideDistanceTipsView();
            TLog.e("[CarNavigation]", 1, "show panel err : " + e.getMessage());
        }
    }
}
