/*
 * Stateless singleton Func1 that hands an error to NaviAideHolder.fallbackOnError and returns
 * whatever that gives back, so the one shared instance can serve wherever a Throwable-to-value
 * function is wanted.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ErrorToDefaultFunc implements Func1 {
    private static final ErrorToDefaultFunc INSTANCE = new ErrorToDefaultFunc();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public final Object call(Object throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c14a6f59741d9eb3a4d867d7b42db22c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c14a6f59741d9eb3a4d867d7b42db22c");
        }
        // The raw Func1 signature takes Object, so an argument that is not a Throwable fails here
        // with ClassCastException.
        return NaviAideHolder.fallbackOnError((Throwable) throwable);
    }
}
