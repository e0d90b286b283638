/*
 * Two-argument RxJava function that passes a pair of emitted strings to the presenter's
 * retryFetchMaskMobile and returns its result. It holds only the presenter. A PatchProxy check
 * comes first and can return a patched result instead. create and createInstance each build a new
 * instance for one presenter.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

public final class PhonePairFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;

    @Override
    public Object call(Object obj, Object obj2) {
        Object[] objArr = new Object[]{obj, obj2};
        ChangeQuickRedirect changeQuickRedirect = PhonePairFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee9a01b01373f6d5b1b214f7b5a64184", 4611686018427387904L)) {
            // A patch's return value replaces the presenter's result and is returned as is.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee9a01b01373f6d5b1b214f7b5a64184");
        }
        // Both values are cast to String in emission order; null passes, and any other type throws
        // ClassCastException.
        return this.presenter.retryFetchMaskMobile((String) obj, (String) obj2);
    }

    public PhonePairFunc(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static Func2 create(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = PhonePairFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ec136cf107b73fe141723cd7d6f9fb0e", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ec136cf107b73fe141723cd7d6f9fb0e");
        }
        return new PhonePairFunc(passwordPresenter);
    }

    private static Func2 createInstance(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = PhonePairFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1a8d410c97275cf6bc88e437dc01f87f", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1a8d410c97275cf6bc88e437dc01f87f");
        }
        return new PhonePairFunc(passwordPresenter);
    }
}
