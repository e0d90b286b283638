/*
 * Keeps the drawn ride route trimmed as the map camera moves: each camera change in either of the
 * two checked navi modes erases the route from the view's previous point index up to the new
 * camera target.
 */
package com.tencent.map.navi.ride;

import com.tencent.map.navi.car.NaviMode;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class RideCameraChangeListener implements TencentMap.OnCameraChangeListener {
	final RideNaviView naviView;

	RideCameraChangeListener(RideNaviView naviView) {
		this.naviView = naviView;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

		// Other modes, bounce included, leave the route untouched while the camera moves, and
		// finished events are ignored.
		if(NaviMode.MODE_3DCAR_TOWARDS_UP == this.naviView.naviMode || NaviMode.MODE_2DMAP_TOWARDS_NORTH == this.naviView.naviMode) {
			this.naviView.eraseRouteTo(this.naviView.mPrePointIndex, cameraPosition.target);
		}
	}

	@Override
	public void onCameraChangeFinished(CameraPosition cameraPosition) {

	}
}
