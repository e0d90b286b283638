/*
 * Reacts to panel show, hide and clear events by posting ShowPanelTask or HidePanelTask to the
 * view's main handler. pendingBounce is 88 after a show, 60 after a hide and 0 after a clear, and
 * a task is skipped when its layout is already applied.
 */
package com.tencent.map.navi.car;

import com.tencent.map.navi.ui.car.ResetAreaView.CarPanelListener;

public class PanelStateListener implements CarPanelListener {

    final CarNaviView carNaviView;

    PanelStateListener(CarNaviView handle) {
        this.carNaviView = handle;
    }

    @Override
    public void onShowNext() {
        // When the service area is shown, the tips view is made visible before any re-layout is
        // posted.
        if (this.carNaviView.serviceAreaShown) {
            this.carNaviView.showDistanceTipsView();
        }
        // Without a main handler no task is posted, and the event is dropped.
        if (this.carNaviView.mainHandler != null) {
            if (this.carNaviView.pendingBounce != 88) {
                this.carNaviView.mainHandler.post(new ShowPanelTask(this));
            }
        }
    }

    @Override
    public void onHideNext() {
        if (this.carNaviView.serviceAreaShown) {
            this.carNaviView.showDistanceTipsView();
        }
        if (this.carNaviView.mainHandler != null) {
            if (this.carNaviView.pendingBounce != 60) {
                this.carNaviView.mainHandler.post(new HidePanelTask(this));
            }
        }
    }

    @Override
    public void onClear() {
        // Resetting to 0 lets the next show or hide event post its task again.
        this.carNaviView.pendingBounce = 0;
        this.carNaviView.hideDistanceTipsView();
    }
}
