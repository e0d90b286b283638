/*
 * Maps one location fix to a network request that reports an abnormal event of type 2 for a fixed
 * order, carrying the fix's latitude and longitude. VoicePresenter passes an instance to flatMap
 * on its location stream, so each fix that is emitted yields its own upload Observable.
 */
package com.meituan.qcs.r.module.xvoice;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.xvoice.api.IXVoiceService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class LocationUploadFunc implements Func1<QcsLocation, Observable<Object>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoicePresenter presenter;
    /**
     * Set once per instance, so every upload this function builds uses this order id, whatever fix
     * arrives.
     */
    private final String orderId;

    public LocationUploadFunc(VoicePresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }
    @Override
    public final Observable<Object> call(QcsLocation qcsLocation) {
        // When PatchProxy.isSupport reports a replacement, the fix is passed to accessDispatch and
        // its result is returned instead of the request below.
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, changeQuickRedirect, false,
                "738697861fa7253600477acce9342283",
                4611686018427387904L)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{qcsLocation}, this,
                    changeQuickRedirect, false,
                    "738697861fa7253600477acce9342283");
        }
        // qcsLocation must be non-null because its getters are called directly, and the service is
        // looked up through create on every fix.
        return
            NetworkServiceImpl.getInstance().create(IXVoiceService.class)
                .uploadAbnormal(2, orderId, qcsLocation.getLatitude(),
                    qcsLocation.getLongitude());
    }

    /**
     * Builds the same upload request as call for the given fix, with the same type code and order
     * id.
     */
    public final Observable<Object> toUploadRequest(QcsLocation qcsLocation) {
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, changeQuickRedirect, false,
                "738697861fa7253600477acce9342283",
                4611686018427387904L)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{qcsLocation}, this,
                    changeQuickRedirect, false,
                    "738697861fa7253600477acce9342283");
        }
        return
            NetworkServiceImpl.getInstance().create(IXVoiceService.class)
                .uploadAbnormal(2, orderId, qcsLocation.getLatitude(),
                    qcsLocation.getLongitude());
    }
}
