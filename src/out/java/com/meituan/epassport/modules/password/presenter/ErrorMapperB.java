/*
 * One-argument RxJava function that maps a Throwable to the result of the presenter's
 * handleSendSmsError. It holds no state except the presenter. A PatchProxy check runs first and
 * lets a patch supply the result instead. create and createInstance each return a new instance
 * bound to the given presenter.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ErrorMapperB implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;

    @Override
    public Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ErrorMapperB.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "616ef7a34f91cf67e523cad51b4b7282", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "616ef7a34f91cf67e523cad51b4b7282");
        }
        // The argument is cast to Throwable; a different type throws ClassCastException, and null
        // is passed through to the presenter.
        return this.presenter.handleSendSmsError((Throwable) obj);
    }

    public ErrorMapperB(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static Func1 create(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = ErrorMapperB.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3625277ae8ca8ce4d4344a402961e6ad", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3625277ae8ca8ce4d4344a402961e6ad");
        }
        return new ErrorMapperB(passwordPresenter);
    }

    /**
     * Same construction as create, but checked under a separate patch key.
     */
    private static Func1 createInstance(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = ErrorMapperB.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b8bb3f7bab77477f4b109b1b052fd425", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b8bb3f7bab77477f4b109b1b052fd425");
        }
        return new ErrorMapperB(passwordPresenter);
    }
}
