/*
 * Adapts location updates for the pick screen: an instance holds one PickPresenter and forwards
 * each QcsLocation it receives to presenter.onLocationChanged. PickPresenter builds it through
 * createListener and then registers it with a location client.
 */
package com.meituan.qcs.r.module.onroad.ui.pick;

import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickLocationListener implements LocationListener2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PickPresenter presenter;

    public PickLocationListener(PickPresenter presenter) {
        this.presenter = presenter;
    }

    public static LocationListener2 createListener(PickPresenter presenter) {
        // When PatchProxy reports support for this static call, the dispatched result is returned
        // and no listener is built here.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "0d231c55df766d4cb56b5cc212a5bc4b", 4611686018427387904L)) {
            return (LocationListener2) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "0d231c55df766d4cb56b5cc212a5bc4b");
        }
        return new PickLocationListener(presenter);
    }

    @Override
    public void onLocationChanged(QcsLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "ad0140b8864698ced4864c5432d9213d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "ad0140b8864698ced4864c5432d9213d");
            return;
        }
        // Every callback is passed on unfiltered; PickPresenter decides whether the fix is valid.
        this.presenter.onLocationChanged(location);
    }
}
