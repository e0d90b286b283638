/*
 * Binds a station push message to a location dialog and registers the dialog as the
 * HomePageFlutterServiceImpl callback, so that a call() from that service closes it through
 * dismissForRequest. A static field remembers which instance bound last, and release clears the
 * service callback only when the releasing instance is that one. Each method first asks
 * PatchProxy.isSupport whether to hand the call to accessDispatch; the overridden methods then
 * skip their own bodies.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import android.app.Activity;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.driver.module.homepage.model.StationPushMessage;
import com.meituan.qcs.r.module.homepage.widget.StationDriverLocController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shown as the station location dialog on the Flutter home page. It closes itself when
 * HomePageFlutterServiceImpl reports a new order through Callback2.
 */
public final class StationDriverLocDialog extends StationDriverLocController implements HomePageFlutterServiceImpl.Callback2 {
    /**
     * Read at the start of every method and passed to PatchProxy.isSupport; when that reports
     * support, accessDispatch handles the call and the rest of the body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "FlutterStationDriverLocDialog";
    /**
     * Shared by all instances and set by bindStationInfo; release compares against it so an older
     * dialog cannot clear the callback that a newer dialog registered.
     */
    private static StationDriverLocDialog sBoundDialog;

    public StationDriverLocDialog(Activity activity) {
        super(activity);
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f492653aa0b4359d29aa592c053bd55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f492653aa0b4359d29aa592c053bd55");
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.widget.StationDriverLocController
    public final void bindStationInfo(StationPushMessage stationPushMessage) {
        Object[] objArr = {stationPushMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47c2f71047837fec0707866883976261", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47c2f71047837fec0707866883976261");
            return;
        }
        this.stationInfo = stationPushMessage;
        // This instance is recorded before it registers, so release can later tell whether the
        // service callback still belongs to it; binding a second dialog points this field at the
        // newer one.
        sBoundDialog = this;
        HomePageFlutterServiceImpl.setCallback(this);
    }

    @Override // com.meituan.qcs.r.module.homepage.homeflutterimpl.HomePageFlutterServiceImpl.Callback2
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3526cbfc7033b8bfa6593b2675623df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3526cbfc7033b8bfa6593b2675623df");
            return;
        }
        // Runs when HomePageFlutterServiceImpl invokes Callback2; the dialog is closed through the
        // inherited dismissForRequest.
        Logger.trace(TAG, "flutter new order coming,dismiss station driver loc dialog");
        dismissForRequest();
    }

    @Override // com.meituan.qcs.r.module.homepage.widget.StationDriverLocController
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5c9efa2213ee4d9164a9b55a361fe1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5c9efa2213ee4d9164a9b55a361fe1f");
            return;
        }
        // Only the instance recorded by bindStationInfo clears the shared callback. A dialog that
        // was bound earlier and then replaced leaves the newer registration in place, and
        // releasing a dialog that never bound does nothing.
        if (sBoundDialog == this) {
            Logger.trace(TAG, "clear listener");
            sBoundDialog = null;
            HomePageFlutterServiceImpl.clearCallback();
        }
    }
}
