/*
 * Gives an Observable of any element type that emits no items and signals onError with a
 * RuntimeException on every subscription.
 */
package com.meituan.qcs.r.module.network.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkServiceFallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> rx.Observable<T> fallbackService() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5a74aedf2ecae81bd9f6ef956f837453", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5a74aedf2ecae81bd9f6ef956f837453");
        }
        // The generic T lets this stand in for any service method's return type.
        return rx.Observable.error(new RuntimeException("NetworkService load failed"));
    }
}
