/*
 * Supplies direct-order settings for the finish screen by calling the on-road network API with the
 * given coordinates.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.onroad.network.IOnRoadApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

public final class NetworkDirectOrderSource implements FinishContract.DirectOrderSource {
    /**
     * Patch hook for listenDirectOrder2; it is unassigned here, so it defaults to null.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.meituan.qcs.r.module.onroad.ui.finish.FinishContract.DirectOrderSource
    public final Observable<DirectOrderSettings> listenDirectOrder2(double latitude, double longitude) {
        Object[] objArr = {Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Without a patch, this asks the shared NetworkServiceImpl instance for an IOnRoadApi on
        // each call and returns its listenDirectOrder observable. Latitude and longitude are boxed
        // into objArr only so the patch check can see them.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "019281a371d5a3243eaa82a2aaaf3956", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "019281a371d5a3243eaa82a2aaaf3956") : NetworkServiceImpl.getInstance().create(IOnRoadApi.class).listenDirectOrder(latitude, longitude);
    }
}
