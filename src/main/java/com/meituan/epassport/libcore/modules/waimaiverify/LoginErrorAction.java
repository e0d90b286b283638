/*
 * Handles a login failure emitted by an Rx chain. It hides the loading indicator of the
 * presenter's view and then passes the Throwable to the view's onLoginError. PatchProxy checks,
 * one on this class and one on the presenter, can each replace this handling.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoginErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter's view field is read on each call, not when the action is created.
     */
    private final WaimaiVerifyPresenter presenter;

    public LoginErrorAction(WaimaiVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WaimaiVerifyPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to Action1.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f498724a99d2186a48da1f04e71a12fc", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f498724a99d2186a48da1f04e71a12fc") : new LoginErrorAction(presenter);
    }

    private static Action1 createDeferred(WaimaiVerifyPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4ba353f8882274d45de2399ef855fb94", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4ba353f8882274d45de2399ef855fb94") : new LoginErrorAction(presenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1626fd1e7a8e577bf1669a2f63b7523", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1626fd1e7a8e577bf1669a2f63b7523");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // The input must be a Throwable; any other type throws ClassCastException before the view
        // is touched.
        Throwable e = (Throwable) obj;
        Object[] presenterArgs = {e};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        // A patch registered against the presenter can take over here, so that neither hideLoading
        // nor onLoginError is called.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "1bf1ad248b1d6bb6c997441ecdd355f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "1bf1ad248b1d6bb6c997441ecdd355f1");
            return;
        }
        // Loading is hidden first, so the view reports the error with no indicator still showing.
        presenter.view.hideLoading();
        presenter.view.onLoginError(e);
    }
}
