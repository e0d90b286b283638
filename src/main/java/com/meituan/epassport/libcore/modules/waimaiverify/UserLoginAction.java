/*
 * Reports a User that reaches this Action1 to the presenter's view as a successful login. A
 * factory wraps one presenter. Each call runs this class's patch check, then a second check keyed
 * on the presenter, and calls view.onLoginSuccess only if neither reports a patch. Its body
 * matches UserRefreshAction, UserSaveAction and UserUpdateAction; the classes differ only in their
 * patch keys, so each can be patched on its own.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserLoginAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view field is looked up on each call rather than stored here.
     */
    private final WaimaiVerifyPresenter presenter;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "832d5bda27b06f046a2da8f5cd723881", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "832d5bda27b06f046a2da8f5cd723881");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // Null passes this cast and reaches onLoginSuccess; any other type throws
        // ClassCastException.
        User user = (User) obj;
        // Patch hook of the presenter-side callback
        Object[] objArr2 = {user};
        ChangeQuickRedirect changeQuickRedirect3 = WaimaiVerifyPresenter.changeQuickRedirect;
        // This check is keyed on WaimaiVerifyPresenter.changeQuickRedirect and the presenter
        // instance. A patch on the presenter can therefore take over this step even though the
        // code lives in this class.
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "7176e6c6e80a2e85b7b409bf7451e4d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "7176e6c6e80a2e85b7b409bf7451e4d5");
            return;
        }
        // Runs only when both patch checks above have declined.
        presenter.view.onLoginSuccess(user);
    }

    public UserLoginAction(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        this.presenter = waimaiVerifyPresenter;
    }

    /**
     * Returns a new action on each call.
     */
    public static rx.functions.Action1 create(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c9149751c7db15967cd020d734d59a63", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c9149751c7db15967cd020d734d59a63");
        }
        return new UserLoginAction(waimaiVerifyPresenter);
    }

    /**
     * Private copy of create with a separate patch key.
     */
    private static rx.functions.Action1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "77226994b82d459efc82eabe17c4d898", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "77226994b82d459efc82eabe17c4d898");
        }
        return new UserLoginAction(waimaiVerifyPresenter);
    }
}
