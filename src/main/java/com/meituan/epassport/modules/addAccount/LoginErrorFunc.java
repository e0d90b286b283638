/*
 * Adapts an RxJava Func1 to AddAccountPresenter. getObservable passes it to onErrorResumeNext, and
 * call casts the incoming error to Throwable. It then returns the presenter's buildErrorObservable
 * result as the stream that replaces the failed one.
 */
package com.meituan.epassport.modules.addAccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class LoginErrorFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AddAccountPresenter presenter;

    public LoginErrorFunc(AddAccountPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(AddAccountPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "d2a1270292a2e283bbb01ed2ee082fe4", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "d2a1270292a2e283bbb01ed2ee082fe4");
        }
        return new LoginErrorFunc(presenter);
    }

    @Override
    public final Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "4c9d434841358ac8544cbe78926c0224", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "4c9d434841358ac8544cbe78926c0224");
        }
        return presenter.buildErrorObservable((Throwable) o);
    }
}
