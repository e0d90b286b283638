/*
 * Rx Action1 that passes a logged-in User straight to the view's onLoginSuccess. ResponseCheckFunc
 * hands a new instance of it to RxRequestRewriter.handleWeakPassword. It saves nothing itself,
 * unlike LoginSuccessHandler, which stores the session, password and driver login before making
 * the same view call.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoginSuccessAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;

    public LoginSuccessAction(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The factory yields the patched Action1 when a patch in patchRedirect supports this
        // static call.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5c446b1f38a63ae26b2bcb35dd5258c0", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5c446b1f38a63ae26b2bcb35dd5258c0");
        }
        return new LoginSuccessAction(iviLoginPresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the instance patch applies, the view is not told of the login by this code.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4843d46b68dab3778ed5a5347eaa6d8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4843d46b68dab3778ed5a5347eaa6d8d");
            return;
        }
        IviLoginPresenter presenter = this.presenter;
        // The stream must deliver a User; other types throw ClassCastException.
        User user = (User) obj;
        Object[] presenterArgs = {user};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        // A presenter-level patch, looked up through IviLoginPresenter.changeQuickRedirect, can
        // take over the success notification.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "97ce071acd9c5487c0b4bb2d977b6ced", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "97ce071acd9c5487c0b4bb2d977b6ced");
            return;
        }
        // The User is forwarded as received, with no session or credential storage along the way.
        presenter.view.onLoginSuccess(user);
    }
}
