/*
 * Trims the drawn walking route while the map camera moves. In 3D heading-up or 2D north-up mode,
 * every camera change calls eraseRouteTo with the view's mPrePointIndex and the new camera target.
 * Other modes and finished camera moves do nothing.
 */
package com.tencent.map.navi.walk;

import com.tencent.map.navi.car.NaviMode;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class WalkCameraListener implements TencentMap.OnCameraChangeListener {

    final WalkNaviView walkNaviView;

    WalkCameraListener(WalkNaviView walkNaviView) {
        this.walkNaviView = walkNaviView;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (NaviMode.MODE_3DCAR_TOWARDS_UP == walkNaviView.naviMode
                || NaviMode.MODE_2DMAP_TOWARDS_NORTH == walkNaviView.naviMode) {
            walkNaviView.eraseRouteTo(walkNaviView.mPrePointIndex, position.target);
        }
    }

    @Override
    public void onCameraChangeFinished(CameraPosition position) {
    }
}
