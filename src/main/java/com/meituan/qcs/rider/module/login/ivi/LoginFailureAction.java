/*
 * Rx Action1 that reports a login error to the presenter's view through onLoginFailed. Unlike the
 * two error funcs in this package, it does not hide the loading indicator or produce a replacement
 * stream; it only notifies the view.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoginFailureAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;

    public LoginFailureAction(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If patchRedirect carries a patch that supports this static call, the patched Action1 is
        // returned instead of a new instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "50c64c24d8c8e900c46094fa8fa5e6b1", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "50c64c24d8c8e900c46094fa8fa5e6b1");
        }
        return new LoginFailureAction(iviLoginPresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported patch takes over the call and the view is not notified by the code below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d4a81f51e295a8a7976b6fd2e249ebc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d4a81f51e295a8a7976b6fd2e249ebc");
            return;
        }
        IviLoginPresenter presenter = this.presenter;
        // The stream must deliver a Throwable; any other type throws ClassCastException before the
        // view is reached.
        Throwable error = (Throwable) obj;
        Object[] presenterArgs = {error};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        // Presenter-level patch check, keyed on IviLoginPresenter.changeQuickRedirect with the
        // presenter as target; when it applies, onLoginFailed is skipped.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "b5a05fa5884345f74239cc64aeca44a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "b5a05fa5884345f74239cc64aeca44a4");
            return;
        }
        // The error is passed to the view unchanged, with no wrapping or message lookup.
        presenter.view.onLoginFailed(error);
    }
}
