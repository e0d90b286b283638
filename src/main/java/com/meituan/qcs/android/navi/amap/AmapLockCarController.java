/*
 * Lock-car behaviour for the AMap navigation view, built on LockCarImpl and reading its
 * naviContext and running fields. reset turns the navigator's location display back on while
 * navigation is in progress and no lock is running. prepareLock switches the AMap view to its
 * overview or to its lock mode, depending on the current map mode.
 */
package com.meituan.qcs.android.navi.amap;

import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.lockcar.LockCarImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AmapLockCarController extends LockCarImpl {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void reset() {
        // If PatchProxy reports a redirect for this method, the call is dispatched there and the
        // body is skipped; many methods in these files open with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d1cee89573b7b70d59d1f96b5feb767d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d1cee89573b7b70d59d1f96b5feb767d");
            return;
        }

        if (naviContext == null) {
            return;
        }
        Navigator navigator = naviContext.getNavigator();
        if (navigator == null || !navigator.isNavigating()) {
            return;
        }
        // The cast requires the navigator to be an AmapNavigator; any other type throws
        // ClassCastException.
        if (!this.running) {
            ((AmapNavigator) navigator).setLocationEnabled(true);
        }
    }

    @Override
    public final void prepareLock() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c1de6acf48f7287343f7de6690019fec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c1de6acf48f7287343f7de6690019fec");
            return;
        }
        if (naviContext != null && naviContext.getNaviViewSetting() != null) {
            NaviMapMode mode = naviContext.getNaviViewSetting().getMapMode();
            // Only the two 2D overview modes show the overview; every other mode, null included,
            // recovers lock mode. The cast requires naviContext to be an AMapNaviView.
            if (mode == NaviMapMode.OVERVIEW_2D
                    || mode == NaviMapMode.OVERVIEW_REMAINING_2D) {
                ((AMapNaviView) naviContext).aMapNaviView.displayOverview();
            } else {
                ((AMapNaviView) naviContext).aMapNaviView.recoverLockMode();
            }
        }
    }
}
