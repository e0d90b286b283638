/*
 * Error callback for the sign-up request. It is built with a presenter and receives the Throwable
 * that ends the stream in requestSignUp. It forwards that Throwable to
 * RegisterPresenterImpl.onSignUpFailure, which hides loading and notifies the view. As the second
 * argument to subscribe, it runs on the main thread chosen by observeOn.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SignUpFailureAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose view receives the failure; fixed at construction.
     */
    private final RegisterPresenterImpl presenter;

    public SignUpFailureAction(RegisterPresenterImpl registerPresenterImpl) {
        this.presenter = registerPresenterImpl;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch applies, the patched code handles the call and the else branch does not
        // forward the failure.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9318fe88abfc22d36ed7f91996bb1b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9318fe88abfc22d36ed7f91996bb1b9");
        } else {
            // Goes through the static helper because the presenter's one-argument onSignUpFailure
            // is private. The cast relies on RxJava passing only Throwables to an error callback.
            RegisterPresenterImpl.onSignUpFailure(this.presenter, (Throwable) obj);
        }
    }

    /**
     * Returns a new action on every call; requestSignUp calls it once per request.
     */
    public static Action1 create(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "639e4039bb9fd3175eaae34a3de270ea", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "639e4039bb9fd3175eaae34a3de270ea");
        }
        return new SignUpFailureAction(registerPresenterImpl);
    }

    private static Action1 newInstance(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b09a0fd5b3d235520989a69df9fcb384", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b09a0fd5b3d235520989a69df9fcb384");
        }
        return new SignUpFailureAction(registerPresenterImpl);
    }
}
