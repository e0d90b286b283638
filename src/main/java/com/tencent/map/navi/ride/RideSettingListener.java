/*
 * Links the setting panel to the ride navi view. Road-type changes go to the view's optional
 * listener, while mode changes and leaving full view call the view directly. Continuing navigation
 * restarts the bounce task at once. Close, reroute and day/night events are ignored.
 */
package com.tencent.map.navi.ride;

import com.tencent.map.navi.car.DayNightMode;
import com.tencent.map.navi.car.NaviMode;
import com.tencent.map.navi.ui.car.NaviSettingView;

public class RideSettingListener implements NaviSettingView.OnSettingListener {
	final RideNaviView naviView;

	RideSettingListener(RideNaviView naviView) {
		this.naviView = naviView;
	}

	@Override
	public void changeRoadType() {
		if(this.naviView.roadTypeChangeListener != null) {
			this.naviView.roadTypeChangeListener.onUpdateRoadType();
		}
	}

	@Override
	public void onClose() {

	}

	@Override
	public void onRerouteClick() {

	}

	@Override
	public void onNaviModeChange(NaviMode naviMode) {
		this.naviView.setNaviMode(naviMode);
	}

	@Override
	public void onDayNightModeChange(DayNightMode dayNightMode) {

	}

	@Override
	public void quitEullView() {
		this.naviView.exitFullViewMode();
	}

	@Override
	public void continueNavi(int ride) {
		// This runs only in bounce mode with both the handler and the runnable present. Removing
		// first leaves one pending copy, which is then reposted with zero delay.
		if(this.naviView.naviMode == NaviMode.MODE_BOUNCE && this.naviView.handler != null && this.naviView.bounceRunnable != null) {
			this.naviView.handler.removeCallbacks(this.naviView.bounceRunnable);
			this.naviView.handler.postDelayed(this.naviView.bounceRunnable, 0);
		}
	}
}
