/*
 * Adapts an RxJava Func2 to AddAccountPresenter. getObservable hands it to
 * RxUtils.combineAccountFields, and call forwards the two combined values to requestLogin as
 * device name and device id, returning the resulting login request stream.
 */
package com.meituan.epassport.modules.addAccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

public final class LoginRequestFunc implements Func2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AddAccountPresenter presenter;

    public LoginRequestFunc(AddAccountPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2 create(AddAccountPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "436cf76c1ab3fa0c8057930cc6644847", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "436cf76c1ab3fa0c8057930cc6644847");
        }
        return new LoginRequestFunc(presenter);
    }

    @Override
    public final Object call(Object o, Object o2) {
        if (PatchProxy.isSupport(new Object[]{o, o2}, this, changeQuickRedirect, false, "d968ab73a1f6db505ff1817217c78b9c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{o, o2}, this, changeQuickRedirect, false, "d968ab73a1f6db505ff1817217c78b9c");
        }
        return presenter.requestLogin((String) o, (String) o2);
    }
}
