package com.tencent.map.navi.car;

import com.tencent.map.navi.ui.car.CarNaviPanelView;

public class PanelListenerStub implements CarNaviPanelView.ActionListener {
    final CarNaviLayoutManager layoutManager;
    /**
     * Holds the layout manager but onPanelClick does nothing; it is used so the manager can add and
     * remove a listener of its own.
     */
    PanelListenerStub(CarNaviLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
    @Override
    public void onPanelClick() {
    }
}
