/*
 * Sends a User that reaches this Action1 to the presenter's view through onLoginSuccess. The path
 * is: this class's patch check, then a presenter-keyed patch check, then the view call. Either
 * check can stop the call early. The body is the same as UserLoginAction's. Only the patch keys
 * differ, so patches can tell these actions apart.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserRefreshAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the whole life of the action; its view is read fresh on each call.
     */
    private final WaimaiVerifyPresenter presenter;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc8020701425b5e96a0ff48dd9ada751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc8020701425b5e96a0ff48dd9ada751");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // A null user is passed on as is; a value of another type throws ClassCastException.
        User user = (User) obj;
        // Patch hook of the presenter-side callback
        Object[] objArr2 = {user};
        ChangeQuickRedirect changeQuickRedirect3 = WaimaiVerifyPresenter.changeQuickRedirect;
        // The patch target is the presenter, not this action, so a replacement for the presenter's
        // callback applies here.
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "f0ba42de8ae670a53e9f4e44523d2c56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "f0ba42de8ae670a53e9f4e44523d2c56");
            return;
        }
        // The same view callback as in the other User actions, reached only when no patch took
        // over.
        presenter.view.onLoginSuccess(user);
    }

    public UserRefreshAction(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        this.presenter = waimaiVerifyPresenter;
    }

    /**
     * Builds a separate action for each call around the given presenter.
     */
    public static rx.functions.Action1 create(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "af4dcada2aa03c9a5582f8d87ad2994f", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "af4dcada2aa03c9a5582f8d87ad2994f");
        }
        return new UserRefreshAction(waimaiVerifyPresenter);
    }

    /**
     * Private duplicate of create with its own patch key.
     */
    private static rx.functions.Action1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "eee392d3b308b41864908a18cc5c3199", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "eee392d3b308b41864908a18cc5c3199");
        }
        return new UserRefreshAction(waimaiVerifyPresenter);
    }
}
