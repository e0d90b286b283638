/*
 * Passes a User that reaches this Action1 to the presenter's view as a login success. A factory
 * binds one presenter. On each call, this class's patch check and then a presenter-keyed check may
 * take over, and otherwise view.onLoginSuccess receives the user. It behaves like UserLoginAction,
 * UserRefreshAction and UserSaveAction; its distinct patch keys let it be patched separately from
 * them.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserUpdateAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view used on each call is taken from this presenter when the call happens.
     */
    private final WaimaiVerifyPresenter presenter;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "990780f4ddb0bd5970656ce923c0a2af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "990780f4ddb0bd5970656ce923c0a2af");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // No null check is made, so a null user goes on to onLoginSuccess; a wrong type throws
        // ClassCastException.
        User user = (User) obj;
        // Patch hook of the presenter-side callback
        Object[] objArr2 = {user};
        ChangeQuickRedirect changeQuickRedirect3 = WaimaiVerifyPresenter.changeQuickRedirect;
        // This check targets the presenter's patch slot, so a presenter patch under this key
        // replaces the view call.
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "2437c12922a21cf9eadfbafcc68e42dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "2437c12922a21cf9eadfbafcc68e42dd");
            return;
        }
        // Reached only when neither patch check has returned early.
        presenter.view.onLoginSuccess(user);
    }

    public UserUpdateAction(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        this.presenter = waimaiVerifyPresenter;
    }

    /**
     * Creates a new action for each call; instances are not reused.
     */
    public static rx.functions.Action1 create(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0eb4084249497e662fd1e302a2784b59", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0eb4084249497e662fd1e302a2784b59");
        }
        return new UserUpdateAction(waimaiVerifyPresenter);
    }

    /**
     * Private twin of create keyed separately for patching.
     */
    private static rx.functions.Action1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4600ec6d902cc5267526503dc59be1dc", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4600ec6d902cc5267526503dc59be1dc");
        }
        return new UserUpdateAction(waimaiVerifyPresenter);
    }
}
