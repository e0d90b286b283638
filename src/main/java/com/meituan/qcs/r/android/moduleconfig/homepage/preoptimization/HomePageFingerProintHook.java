/*
 * Supplies the home page's fingerprint request by returning the observable from the
 * FingerprintManager2 singleton, unless a hot patch takes over the call.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage.preoptimization;

import com.meituan.qcs.rider.android.fingerprint.FingerprintManager2;
import com.meituan.qcs.r.module.homepage.interfaces.IMTFingerPrint;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class HomePageFingerProintHook implements IMTFingerPrint {

    public static ChangeQuickRedirect patchRedirect;

    @Override // com.meituan.qcs.r.module.homepage.interfaces.IMTFingerPrint
    public final Observable<String> requestFingerPrint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a Robust patch has been installed into patchRedirect and claims this method, the
        // patched body runs and its result is returned instead.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5c45b5651fddab30763b169ced397ff", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5c45b5651fddab30763b169ced397ff");
        }
        return FingerprintManager2.getInstance().getFingerprintObservable();
    }
}
