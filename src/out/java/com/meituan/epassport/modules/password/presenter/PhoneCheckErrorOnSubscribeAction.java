/*
 * Turns a ResetPasswordPresenter into an RxJava Action1 whose call forwards an error to
 * lambda$new$7, a different presenter method from the one PhoneCheckErrorAction uses. Each method
 * checks PatchProxy against the static changeQuickRedirect hook with its own signature string
 * before running its own code. The presenter is touched only when no hook takes the call.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneCheckErrorOnSubscribeAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Action1 create(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "fa60ee229fb0ded2ef02260fad10f0e4", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "fa60ee229fb0ded2ef02260fad10f0e4");
        } else {
            return new PhoneCheckErrorOnSubscribeAction(resetPasswordPresenter);
        }
    }

    /**
     * Mirrors create but has a separate signature key, so it can be redirected on its own.
     */
    private static Action1 newInstance(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "44980f093ee1947f17875164e58bebf4", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "44980f093ee1947f17875164e58bebf4");
        } else {
            return new PhoneCheckErrorOnSubscribeAction(resetPasswordPresenter);
        }
    }

    private final ResetPasswordPresenter presenter;

    public PhoneCheckErrorOnSubscribeAction(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public void call(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e876af4a7ac27efd82c308aae99a0a7a", 4611686018427387904L)) {
            // Precondition: obj is a Throwable; null passes the cast and reaches the presenter as
            // null.
            this.presenter.lambda$new$7((Throwable) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e876af4a7ac27efd82c308aae99a0a7a");
        }
    }
}
