/*
 * One-argument RxJava function that maps a Throwable to the result of the presenter's
 * handleMaskMobileError. It holds no state except the presenter. A PatchProxy check runs first and
 * lets a patch return a result in place of the presenter's. Both factories return a new instance
 * bound to the given presenter.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ErrorMapperC implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Presenter that receives every mapped error; it is set once in the constructor.
     */
    private final PasswordPresenter presenter;

    @Override
    public Object call(Object o) {
        Object[] objArr = new Object[]{o};
        ChangeQuickRedirect changeQuickRedirect = ErrorMapperC.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37670acc5208c7514a23bf13a71fe614", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37670acc5208c7514a23bf13a71fe614");
        }
        // The argument is cast to Throwable; another type throws ClassCastException, while null
        // reaches the presenter unchanged.
        return this.presenter.handleMaskMobileError((Throwable) o);
    }

    public ErrorMapperC(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static Func1 create(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = ErrorMapperC.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "21ef0b8472a4bab3f82dda3b2016b87e", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "21ef0b8472a4bab3f82dda3b2016b87e");
        }
        return new ErrorMapperC(passwordPresenter);
    }

    private static Func1 createInstance(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = ErrorMapperC.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "300a900b57acd63ddd0b3baee99859ce", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "300a900b57acd63ddd0b3baee99859ce");
        }
        return new ErrorMapperC(passwordPresenter);
    }
}
