/*
 * Success callback for the sign-up request. It takes the value emitted by the stream in
 * requestSignUp and passes it, with the presenter it was built for, to
 * RegisterPresenterImpl.onSignUpSuccess. That helper casts the response data to User and gives it
 * to the view. As the first argument to subscribe, it runs on the main thread chosen by observeOn.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SignUpSuccessAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose view receives the new user; fixed at construction.
     */
    private final RegisterPresenterImpl presenter;

    public SignUpSuccessAction(RegisterPresenterImpl registerPresenterImpl) {
        this.presenter = registerPresenterImpl;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c906f656f34d90d4cb42a10aed25dac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c906f656f34d90d4cb42a10aed25dac");
        } else {
            // Uses the static helper because the presenter's one-argument version is private. An
            // emitted value that is not a BizApiResponse fails this cast with ClassCastException.
            RegisterPresenterImpl.onSignUpSuccess(this.presenter, (BizApiResponse) obj);
        }
    }

    /**
     * Returns a new action on every call; requestSignUp calls it once per request.
     */
    public static Action1 create(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "def0f39fa7e64c59f77f65646fe601a6", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "def0f39fa7e64c59f77f65646fe601a6");
        }
        return new SignUpSuccessAction(registerPresenterImpl);
    }

    private static Action1 newInstance(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6da21576e0bc710039862700b4ece503", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6da21576e0bc710039862700b4ece503");
        }
        return new SignUpSuccessAction(registerPresenterImpl);
    }
}
