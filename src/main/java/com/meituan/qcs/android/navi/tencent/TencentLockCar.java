/*
 * Adds Tencent-specific lock-car behaviour on top of LockCarImpl, using its naviContext, running,
 * locked and delayTime fields. reset locks the car only while navigation is active and no lock is
 * running. prepareLock turns the view setting's map mode into a Tencent NaviMode, and start adds a
 * bounce time to the base start. The casts assume the navigator is a NaviContext and naviContext a
 * TencentNaviView; otherwise a ClassCastException follows.
 */
package com.meituan.qcs.android.navi.tencent;

import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.lockcar.LockCarImpl;
import com.tencent.map.navi.car.NaviMode;

public final class TencentLockCar extends LockCarImpl {
    @Override
    public final void reset() {
        if (naviContext != null) {
            Navigator navigator = naviContext.getNavigator();
            // only lock while navigating and no lock is running yet
            if (navigator != null && navigator.isNavigating()) {
                if (!running) {
                    ((NaviContext) navigator).setCarLocked(true);
                }
            }
        }
    }

    @Override
    public final void prepareLock() {
        MapLogger.debug("TencentLockCar realLockCar mIsLocked = " + locked + ", mIsRunning = " + running);
        if (naviContext != null && naviContext.getNaviViewSetting() != null) {
            NaviMapMode mapMode = naviContext.getNaviViewSetting().getMapMode();
            // Both overview modes map to the remaining-route overview; any other mode leaves the
            // view's mode unchanged.
            switch (mapMode) {
                case NAVIGATION_2D:
                    ((TencentNaviView) naviContext).setNaviMode(NaviMode.MODE_2DMAP_TOWARDS_NORTH);
                    break;
                case NAVIGATION_3D:
                    ((TencentNaviView) naviContext).setNaviMode(NaviMode.MODE_3DCAR_TOWARDS_UP);
                    break;
                case OVERVIEW_2D:
                    ((TencentNaviView) naviContext).setNaviMode(NaviMode.MODE_REMAINING_OVERVIEW);
                    break;
                case OVERVIEW_REMAINING_2D:
                    ((TencentNaviView) naviContext).setNaviMode(NaviMode.MODE_REMAINING_OVERVIEW);
                    break;
                default:
            }
        }
    }

    @Override
    public final void start() {
        super.start();
        if (naviContext != null) {
            ((TencentNaviView) naviContext).setBounceTime((int) (this.delayTime / 1000L));
        }
    }
}
