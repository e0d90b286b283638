/*
 * Ends a failed login for the presenter's view. call casts the emitted item to Throwable, hides
 * the loading indicator and reports the error through onLoginFailed. A patch on the presenter's
 * handler, if registered, receives the throwable and replaces both steps. create builds the action
 * or returns a patched one.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginFailureAction3 implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    private final IviLoginPresenter presenter;

    public LoginFailureAction3(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    @Override
    public final void call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Patch check on this action itself; when it applies, the body is skipped entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0622b430a117cb385dda138dff06656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0622b430a117cb385dda138dff06656");
        } else {
            IviLoginPresenter iviLoginPresenter = this.presenter;
            // A non-Throwable item fails here with ClassCastException before any view call.
            java.lang.Throwable throwable = (java.lang.Throwable) obj;
            // patch hook of the presenter's handler
            Object[] handlerArgs = {throwable};
            ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(handlerArgs, iviLoginPresenter, presenterRedirect, false, "71d540b45479b9dd151dfb8bffae16e2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handlerArgs, iviLoginPresenter, presenterRedirect, false, "71d540b45479b9dd151dfb8bffae16e2");
                return;
            }
            // Loading is hidden before the failure is reported, so the view is no longer busy when
            // it receives the error.
            iviLoginPresenter.view.hideLoading();
            iviLoginPresenter.view.onLoginFailed(throwable);
        }
    }

    /**
     * Factory; the only state is the presenter.
     */
    public static rx.functions.Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "787ac14ac9f1081e866804418f7281dc", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "787ac14ac9f1081e866804418f7281dc");
        }
        return new LoginFailureAction3(iviLoginPresenter);
    }
}
