/*
 * Wraps VerifySmsPresenter.handleServerError as an RxJava Func1 that maps an incoming Throwable to
 * whatever that method returns. Before that call, the static changeQuickRedirect hook is checked
 * through PatchProxy, and an accepting redirect returns its own value instead.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class ErrorMapFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public ErrorMapFunc(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Func1 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "73cd1765476e1ef797e0344782d17f7d", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "73cd1765476e1ef797e0344782d17f7d");
        }
        return new ErrorMapFunc(verifySmsPresenter);
    }

    /**
     * Same construction as lambdaFactory$ under a separate redirect key.
     */
    private static Func1 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7516abc9a7d6dead71f8f881aead43d8", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7516abc9a7d6dead71f8f881aead43d8");
        }
        return new ErrorMapFunc(verifySmsPresenter);
    }

    @Override
    public Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1eae29f7d38a199ff4e2713d799969d6", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1eae29f7d38a199ff4e2713d799969d6");
        }
        // The input must be a Throwable or the cast throws ClassCastException. The mapped value
        // comes entirely from the presenter, so what the stream carries after this step depends on
        // handleServerError.
        return this.presenter.handleServerError((Throwable) obj);
    }
}
