/*
 * Forwards live map camera movement to the navigation view. Only in the 3D car-heading-up or 2D
 * north-up mode does each camera change pass the new camera target to the view's route-erase step.
 */
package com.tencent.map.navi.car;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class CarNaviCameraListener implements TencentMap.OnCameraChangeListener{
    final CarNaviView carNaviView ;
    CarNaviCameraListener(CarNaviView carNaviView) {
        this.carNaviView = carNaviView;
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // In any other mode the change is ignored, and onCameraChangeFinished is empty, so erasing
        // only follows live camera moves.
        if (NaviMode.MODE_3DCAR_TOWARDS_UP == carNaviView .naviMode || NaviMode.MODE_2DMAP_TOWARDS_NORTH == carNaviView .naviMode)
            CarNaviView.accessEraseProgress(carNaviView, cameraPosition.target, false);
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {

    }

}
