/*
 * Receives location updates and decides, on behalf of the SendPresenter, whether a fix is good
 * enough to ask about arrival at the destination. An invalid fix is replaced by the cached
 * location from LocationStore. The result is judged bad when its coordinates are still invalid or
 * it is more than 30 seconds old. A bad fix is logged and, if a view is attached, the view gets
 * startNavigation and then dismissDialog; a good fix goes to presenter.requestArriveDestination.
 * Patch checks run at three levels: this listener, the presenter's handler and its bad-GPS test.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public final class LocationUpdateListener implements LocationListener2 {

    public static ChangeQuickRedirect redirect;
    private final SendPresenter presenter;

    public static LocationListener2 create(final SendPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "ec6c4c06790f3f7a276aa15a68073f39", 4611686018427387904L)) {
            return (LocationListener2) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "ec6c4c06790f3f7a276aa15a68073f39");
        } else {
            return new LocationUpdateListener(presenter);
        }
    }

    public LocationUpdateListener(final SendPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final void onLocationChanged(QcsLocation qcsLocation) {
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, redirect, false, "18f7d331cc8609eb8a1dfac19a3c2405", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsLocation}, this, redirect, false, "18f7d331cc8609eb8a1dfac19a3c2405");
            return;
        }
        SendPresenter presenter = this.presenter;
        if (!PatchProxy.isSupport(new Object[]{qcsLocation}, presenter, SendPresenter.patchRedirect, false, "db462918dfdc60e470e959b17dca9746", 4611686018427387904L)) {
            // qcsLocation is dereferenced here without a null check, so callers must pass a
            // non-null location.
            if (!qcsLocation.isPositiveLatLng()) {
                qcsLocation = LocationStore.getInstance().getLocation();
                //gps失效了,使用缓存的数据
            }
            boolean isBadGps;
            if (PatchProxy.isSupport(new Object[]{qcsLocation}, presenter, SendPresenter.patchRedirect, false, "169cbf54a2c127568cd67f0f194542a1", 4611686018427387904L)) {
                isBadGps = (Boolean) PatchProxy.accessDispatch(new Object[]{qcsLocation}, presenter, SendPresenter.patchRedirect, false, "169cbf54a2c127568cd67f0f194542a1");
            } else {
                // 定位无效或超过30秒未更新都视为gps异常
                long elapsed = TimeUtils.currentTimeMillis() - qcsLocation.getTime();
                // Example: a fix stamped 40 s ago gives an elapsed time of 40000 ms, above the
                // 30000 ms limit, so it counts as bad even with valid coordinates. A fix stamped
                // 10 s ago with valid coordinates passes.
                isBadGps = !(qcsLocation.isPositiveLatLng() && elapsed <= TimeUnit.SECONDS.toMillis(30L));
            }
            if (isBadGps) {
                Logger.trace("SendPresenter", "trigger bad gps :" + qcsLocation.toString());
                if (presenter.view != null) {
                    SendContract.View sendView = presenter.view;
                    sendView.startNavigation();
                    sendView.dismissDialog();
                }
            } else {
                presenter.requestArriveDestination(qcsLocation);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{qcsLocation}, presenter, SendPresenter.patchRedirect, false, "db462918dfdc60e470e959b17dca9746");
        }
    }
}
