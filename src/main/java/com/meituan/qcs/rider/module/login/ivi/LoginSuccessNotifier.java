/*
 * Forwards a logged-in User to the presenter's view. call casts the emitted item to User and calls
 * onLoginSuccess, unless a patch on this action or on the presenter's handler runs instead. create
 * returns a new instance or a patched one.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginSuccessNotifier implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    private final IviLoginPresenter presenter;

    public LoginSuccessNotifier(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    @Override
    public final void call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Patch check on this action; a match skips both the cast and the view call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89a1e783ab7cc92957bdb8a01bce9a34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89a1e783ab7cc92957bdb8a01bce9a34");
        } else {
            IviLoginPresenter iviLoginPresenter = this.presenter;
            // The cast throws ClassCastException if anything but a User is emitted; a null item
            // passes through to the view.
            User user = (User) obj;
            // patch hook of the presenter's handler
            Object[] handlerArgs = {user};
            ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(handlerArgs, iviLoginPresenter, presenterRedirect, false, "6711c48669b52732cf6fa02d769bbf6f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handlerArgs, iviLoginPresenter, presenterRedirect, false, "6711c48669b52732cf6fa02d769bbf6f");
                return;
            }
            // Unlike AccountLoginSuccessAction, this hides no loading state and stores nothing;
            // the User reaches the view as received.
            iviLoginPresenter.view.onLoginSuccess(user);
        }
    }

    /**
     * Factory keyed only on the presenter.
     */
    public static rx.functions.Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8d3f11d8a1d2e0ca7d168269d3ce9c1c", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8d3f11d8a1d2e0ca7d168269d3ce9c1c");
        }
        return new LoginSuccessNotifier(iviLoginPresenter);
    }
}
