/*
 * Wraps a ResetPasswordPresenter as an RxJava Action0, so running the action calls the presenter's
 * showResetLoading. Each method first asks PatchProxy whether the static changeQuickRedirect hook
 * takes the call, keyed by that method's own signature string, and runs its own body only when the
 * hook does not take it.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

public final class ShowLoadingAction implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Action0 create(ResetPasswordPresenter resetPasswordPresenter) {
        // If PatchProxy takes the call, its result is cast to Action0, so whatever it returns must
        // be an Action0 or the cast throws.
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "ecffe78cd7313fcfcc175f56705a7e58", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "ecffe78cd7313fcfcc175f56705a7e58");
        } else {
            return new ShowLoadingAction(resetPasswordPresenter);
        }
    }

    private static Action0 newInstance(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "6206782f214a10bf582e98f82ac82c1e", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "6206782f214a10bf582e98f82ac82c1e");
        } else {
            return new ShowLoadingAction(resetPasswordPresenter);
        }
    }

    /**
     * Set once in the constructor and never replaced, so one action always drives the same
     * presenter.
     */
    private final ResetPasswordPresenter presenter;

    public ShowLoadingAction(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2aab46970ef4726f14854757ae4820bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2aab46970ef4726f14854757ae4820bc");
        } else {
            this.presenter.showResetLoading();
        }
    }
}
