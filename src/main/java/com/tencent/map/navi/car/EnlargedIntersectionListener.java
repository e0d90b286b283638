/*
 * Relays a click on the enlarged-intersection panel to the owning CarNaviView, which hides the
 * enlarged intersection in response.
 */
package com.tencent.map.navi.car;

import com.tencent.map.navi.ui.car.CarNaviPanelView;

/**
 * 增强路口view的回调处理，隐藏增强路口
 */
public class EnlargedIntersectionListener  implements CarNaviPanelView.ActionListener {
    final CarNaviView carNaviView;
    EnlargedIntersectionListener(CarNaviView carNaviView) {
        this.carNaviView = carNaviView;
    }
    @Override
    public void onPanelClick() {
        carNaviView .hideEnlargedIntersection();
    }

}
