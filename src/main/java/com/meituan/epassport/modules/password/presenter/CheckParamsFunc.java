/*
 * Adapts a VerifySmsPresenter into an RxJava Func2 that takes two String values and returns
 * whatever the presenter's putResponseCodes gives back for them. Instances come from
 * lambdaFactory$ and hold only the presenter. Every method first asks PatchProxy.isSupport whether
 * the static changeQuickRedirect hook takes the call; if it does, PatchProxy.accessDispatch
 * supplies the result and the method's own body is skipped.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

public final class CheckParamsFunc implements Func2 {
    /**
     * Static redirect hook shared by every instance; each method passes it to PatchProxy.isSupport
     * with its own key string and falls through to its own body when the check is rejected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public CheckParamsFunc(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Func2 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1c115d559a7a4b9922748f563b05a185", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1c115d559a7a4b9922748f563b05a185");
        }
        return new CheckParamsFunc(verifySmsPresenter);
    }

    /**
     * Private twin of lambdaFactory$ with its own redirect key; without a redirect it builds the
     * same kind of instance.
     */
    private static Func2 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "15dcfb393bce1c16c244c9c0492361a1", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "15dcfb393bce1c16c244c9c0492361a1");
        }
        return new CheckParamsFunc(verifySmsPresenter);
    }

    @Override
    public Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c802f92a69b23cc7ac2653e5817023b3", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c802f92a69b23cc7ac2653e5817023b3");
        }
        // Both inputs are cast to String, so a non-String element from either source throws
        // ClassCastException here before the presenter is reached, while a null passes the cast
        // unchanged.
        return this.presenter.putResponseCodes((String) obj, (String) obj2);
    }
}
