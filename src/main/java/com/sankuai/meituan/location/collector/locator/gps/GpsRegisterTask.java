/*
 * Retries GPS listener registration for a NewGpsDetector each time the detector's retry timer
 * fires. A run first re-adds the GPS status listener, then replaces the passive location request
 * on the given looper. It stops that timer only when both steps get past their permission checks,
 * so a missing location permission leaves the timer running to try again on its next tick.
 */
package com.sankuai.meituan.location.collector.locator.gps;

import android.os.Looper;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GpsRegisterTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NewGpsDetector detector;
    public final Looper looper;

    public GpsRegisterTask(final NewGpsDetector detector, final Looper looper) {
        this.detector = detector;
        this.looper = looper;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the call goes to accessDispatch and the
        // body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd58fca36fe2e0e392d0d9a32eb870d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd58fca36fe2e0e392d0d9a32eb870d4");
            return;
        }
        // Records whether the status listener was added without a permission error; a failure here
        // still lets the location request below run.
        boolean registered = false;
        try {
            this.detector.statusMonitor.registerListener();
            registered = true;
        } catch (NewGpsDetector.PermissionLoseException e) {
            LogUtils.d("NewGpsDetector permission error,just wait to retry");
        }
        try {
            // same steps as the detector's passive location registration
            Object[] objArr2 = {this.looper};
            ChangeQuickRedirect changeQuickRedirect3 = NewGpsDetector.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this.detector, changeQuickRedirect3, false, "de26f47857c73cf3c9afea0986b5cbe5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this.detector, changeQuickRedirect3, false, "de26f47857c73cf3c9afea0986b5cbe5");
            } else {
                // Removing the old request first keeps repeated runs from stacking passive
                // requests on the same listener.
                this.detector.removeUpdates();
                try {
                    // Zero minimum time and distance deliver every passive location; a
                    // SecurityException becomes PermissionLoseException and jumps to the outer
                    // catch, skipping the timer stop.
                    this.detector.locationManager.requestLocationUpdates("passive", 0L, 0.0f, this.detector.locationListener, this.looper);
                } catch (SecurityException e) {
                    LogUtils.log(e);
                    throw new NewGpsDetector.PermissionLoseException();
                } catch (Throwable th) {
                    LogUtils.log(th);
                }
            }
            LogUtils.d("NewGpsDetector gps status register ok");
            // The timer is stopped only when both registrations passed their permission checks;
            // otherwise the next tick retries.
            if (registered) {
                this.detector.timer.stop();
                LogUtils.d("NewGpsDetector no permission error,success gps register");
            }
        } catch (NewGpsDetector.PermissionLoseException thr) {
            LogUtils.d("NewGpsDetector permission error,just wait to retry");
        }
    }
}
