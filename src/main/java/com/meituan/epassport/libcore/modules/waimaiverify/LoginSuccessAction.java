/*
 * Handles a successful login response emitted by an Rx chain. It hides the loading indicator of
 * the presenter's view and then hands the response's data, as a User, to the view's
 * onLoginSuccess. PatchProxy checks, one on this class and one on the presenter, can each replace
 * this handling.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoginSuccessAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WaimaiVerifyPresenter presenter;

    public LoginSuccessAction(WaimaiVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WaimaiVerifyPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to Action1.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "088c3830f0bd5586ee3e62b71c910b21", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "088c3830f0bd5586ee3e62b71c910b21") : new LoginSuccessAction(presenter);
    }

    private static Action1 createDeferred(WaimaiVerifyPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2d1548849c71f1c87d797fb0e944028b", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2d1548849c71f1c87d797fb0e944028b") : new LoginSuccessAction(presenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "501d2a4288f01695881bbd926fbadfef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "501d2a4288f01695881bbd926fbadfef");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // The input must be a BizApiResponse, or a ClassCastException is thrown before any view
        // call.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        // A patch on the presenter side can take over here and skip both the hiding of the loading
        // indicator and the success callback.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "a2318c840338515ee67ab74a09f0fa72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "a2318c840338515ee67ab74a09f0fa72");
            return;
        }
        presenter.view.hideLoading();
        // The data is cast to User after loading is already hidden: null data reaches
        // onLoginSuccess as a null user, and data of any other type throws ClassCastException at
        // this point.
        presenter.view.onLoginSuccess((User) response.getData());
    }
}
