/*
 * Reports a login error from an RxJava stream to the presenter's view through onLoginFailed,
 * without hiding the loading indicator. create binds the presenter, and call casts each emitted
 * item to Throwable and forwards it. A PatchProxy check for the action and a second one keyed to
 * LoginPresenter can each take over the call, and when either does, the view is skipped.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginFailureAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter protoWrapper;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6119e89da02e20024985c716a391f81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6119e89da02e20024985c716a391f81");
            return;
        }
        LoginPresenter wrapper = this.protoWrapper;
        // A non-Throwable item makes this cast throw ClassCastException, so the action belongs on
        // an error path.
        Throwable e = (Throwable) obj;
        Object[] objArr2 = {e};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPresenter.changeQuickRedirect;
        // This check reads LoginPresenter's redirect field instead of this class's, so a patch
        // registered on the presenter also replaces this body.
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect2, false, "5c4a518911afd6c7164a5af0e7eee988", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect2, false, "5c4a518911afd6c7164a5af0e7eee988");
            return;
        }
        // Only the failure callback runs; hideLoading is not called here, unlike LoginErrorAction,
        // so the view's loading state is left as it was.
        wrapper.view.onLoginFailed(e);
    }

    public LoginFailureAction(LoginPresenter protoWrapper) {
        this.protoWrapper = protoWrapper;
    }

    /**
     * Factory that defers to a patched factory when one is registered, otherwise binds the
     * presenter into a new action.
     */
    public static rx.functions.Action1 create(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ef84cbd385ff061373df9a8e24ed2159", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ef84cbd385ff061373df9a8e24ed2159");
        }
        return new LoginFailureAction(protoWrapper);
    }

    private static rx.functions.Action1 newInstance(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4100d08d7dd85d61fc7d4e4861aacdb7", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4100d08d7dd85d61fc7d4e4861aacdb7");
        }
        return new LoginFailureAction(protoWrapper);
    }
}
