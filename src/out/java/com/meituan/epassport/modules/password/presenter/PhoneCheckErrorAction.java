/*
 * Adapts ResetPasswordPresenter to an RxJava Action1 that passes a received error to the
 * presenter's lambda$new$4. Both create and the constructor yield an action bound to one
 * presenter. Each method consults PatchProxy first, so the static changeQuickRedirect hook can
 * take over the call.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneCheckErrorAction implements Action1 {
    /**
     * Static and shared by every instance, so one assignment redirects all of them at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Action1 create(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "b395ad6ff3c2a721583911c095987773", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "b395ad6ff3c2a721583911c095987773");
        } else {
            return new PhoneCheckErrorAction(resetPasswordPresenter);
        }
    }

    private static Action1 newInstance(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "ebfa26d003a41879506e862061ac6ece", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "ebfa26d003a41879506e862061ac6ece");
        } else {
            return new PhoneCheckErrorAction(resetPasswordPresenter);
        }
    }

    private final ResetPasswordPresenter presenter;

    public PhoneCheckErrorAction(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public void call(Object obj) {
        // The branch order is flipped compared with the factories: the presenter runs when
        // PatchProxy does not take the call.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "0f3930701adfcbf7042d879366623d5a", 4611686018427387904L)) {
            // The value must be a Throwable; any other object makes this cast throw
            // ClassCastException before the presenter is reached.
            this.presenter.lambda$new$4((Throwable) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "0f3930701adfcbf7042d879366623d5a");
        }
    }
}
