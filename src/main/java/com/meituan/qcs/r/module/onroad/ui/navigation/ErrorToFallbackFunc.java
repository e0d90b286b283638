/*
 * Stateless singleton Func1 that passes an error to NaviAideHolder.fallbackOnNaviError and returns
 * its result; it matches ErrorToDefaultFunc in every other respect.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ErrorToFallbackFunc implements Func1 {
    private static final ErrorToFallbackFunc INSTANCE = new ErrorToFallbackFunc();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public final Object call(Object throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd756d0e5f8477aacfd69942f4410a4b", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd756d0e5f8477aacfd69942f4410a4b");
        }
        // The cast from the raw Object argument throws ClassCastException for anything that is not
        // a Throwable, before the holder is reached.
        return NaviAideHolder.fallbackOnNaviError((Throwable) throwable);
    }
}
