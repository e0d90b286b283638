/*
 * Turns an error delivered by an RxJava stream into a login-failure update on the presenter's
 * view. It first hides the loading indicator and then reports the Throwable through onLoginFailed.
 * create binds the presenter once, and call runs for each error the stream emits. Two PatchProxy
 * checks run first, one for this action and one for the presenter-level handler; if either finds a
 * registered patch, that patch handles the call and the view is not touched.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The presenter whose view gets the failure; wrapper.view is read on every call, not captured
     * when the action is created.
     */
    private final LoginPresenter protoWrapper;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Action-level patch check: when a patch is registered it takes the emission and returns,
        // so the presenter code below never runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "964f70f948c11d32bc57db09e79bff4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "964f70f948c11d32bc57db09e79bff4b");
            return;
        }
        LoginPresenter wrapper = this.protoWrapper;
        // The cast throws ClassCastException for anything that is not a Throwable, so this action
        // only fits where the stream hands it errors.
        Throwable e = (Throwable) obj;
        Object[] objArr2 = {e};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect2, false, "d91ba9236b5a19f6b9fc7247260451d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect2, false, "d91ba9236b5a19f6b9fc7247260451d6");
            return;
        }
        // Loading is hidden before onLoginFailed, so the view has already left its loading state
        // when it handles the failure.
        wrapper.view.hideLoading();
        wrapper.view.onLoginFailed(e);
    }

    public LoginErrorAction(LoginPresenter protoWrapper) {
        this.protoWrapper = protoWrapper;
    }

    /**
     * Factory used to supply the action to a subscription; a patched factory takes precedence,
     * otherwise a new instance is bound to the given presenter.
     */
    public static rx.functions.Action1 create(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b788dc6597b148ef3986583d98fe50a4", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b788dc6597b148ef3986583d98fe50a4");
        }
        return new LoginErrorAction(protoWrapper);
    }

    private static rx.functions.Action1 newInstance(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a6ae041e9c9cb990603da688018f7921", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a6ae041e9c9cb990603da688018f7921");
        }
        return new LoginErrorAction(protoWrapper);
    }
}
