/*
 * Handles a failed login as an rx Action1 on the error path. It hides the presenter's loading view
 * and then reports the Throwable to the view through onLoginFailed. create builds an instance
 * bound to one presenter, and call does the work. Each method first checks a PatchProxy redirect
 * and, when it is supported, dispatches to it and returns without running its own body.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class LoginFailureAction2 implements Action1 {
    /**
     * Static redirect shared by create and all instances of this action.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;

    public LoginFailureAction2(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = new Object[]{iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3d54fb701868d4fc19bfe5b8add7fcd3", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3d54fb701868d4fc19bfe5b8add7fcd3");
        }
        // A new action for each call to create, holding only the presenter.
        return new LoginFailureAction2(iviLoginPresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03f96b218c134c242e21fb8fd811f922", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03f96b218c134c242e21fb8fd811f922");
            // The dispatched result is discarded because an Action1 returns nothing; returning
            // here skips the view updates entirely.
            return;
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        // If the value is not a Throwable, this cast throws ClassCastException.
        Throwable th = (Throwable) obj;
        Object[] objArr2 = new Object[]{th};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "5562487e99b3492e3d06c86683f634e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "5562487e99b3492e3d06c86683f634e5");
            // A supported presenter-level redirect likewise replaces the two view calls below.
            return;
        }
        // The loading indicator is hidden first, so the view is no longer loading when
        // onLoginFailed receives the error.
        iviLoginPresenter.view.hideLoading();
        iviLoginPresenter.view.onLoginFailed(th);
    }
}
