/*
 * Meets the IFlutterMtRisk contract by handing back the fingerprint Observable from the
 * FingerprintManager2 singleton, so the fingerprint is computed only when the caller subscribes.
 */
package com.meituan.qcs.rider.android.fingerprint;

import com.meituan.qcs.r.plugins.inter.IFlutterMtRisk;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class FlutterMtRiskImpl implements IFlutterMtRisk {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Observable<String> fetchRisk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b83667879a249532bb134b3858dc6a0", 4611686018427387904L))
            return (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b83667879a249532bb134b3858dc6a0");
        // A fresh, not yet started Observable is returned on each call.
        return FingerprintManager2.getInstance().getFingerprintObservable();
    }
}
