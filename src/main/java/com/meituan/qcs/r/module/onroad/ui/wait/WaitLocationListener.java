/*
 * Adapts a WaitPresenter to the LocationListener2 interface, so that each location the client
 * reports is passed on as a boarding request. create is a static factory that returns the listener
 * under its interface type. Both create and onLocationChanged first ask PatchProxy whether a patch
 * replaces them, and if one does, they run that instead.
 */
package com.meituan.qcs.r.module.onroad.ui.wait;

import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WaitLocationListener implements LocationListener2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction, so every callback goes to this one presenter.
     */
    private final WaitPresenter presenter;

    public WaitLocationListener(WaitPresenter presenter) {
        this.presenter = presenter;
    }

    public static LocationListener2 create(WaitPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d484e70d627060f55f77fb12b75f6093", 4611686018427387904L)) {
            return (LocationListener2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d484e70d627060f55f77fb12b75f6093");
        }
        return new WaitLocationListener(presenter);
    }

    @Override
    public final void onLocationChanged(QcsLocation qcsLocation) {
        Object[] objArr = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cee84d8b9fa49214e588b474ae2329ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cee84d8b9fa49214e588b474ae2329ce");
            return;
        }
        // Nothing is filtered or throttled here: each update triggers requestBoarding, however
        // close it is to the last one.
        this.presenter.requestBoarding(qcsLocation);
    }
}
