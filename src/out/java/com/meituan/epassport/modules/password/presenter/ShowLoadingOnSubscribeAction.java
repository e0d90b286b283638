/*
 * Packs a ResetPasswordPresenter into an RxJava Action0 whose call runs the presenter's
 * lambda$new$5, where ShowLoadingAction calls showResetLoading instead. The action takes no
 * argument and keeps the presenter it was constructed with. Every method lets PatchProxy check the
 * static changeQuickRedirect hook under its own signature string first, and falls back to its own
 * body when the hook does not take the call.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

public final class ShowLoadingOnSubscribeAction implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Action0 create(ResetPasswordPresenter resetPasswordPresenter) {
        // Each call of create builds a fresh instance unless the hook supplies the result.
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "52afbb284497d62f86dad1f7560283ed", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "52afbb284497d62f86dad1f7560283ed");
        } else {
            return new ShowLoadingOnSubscribeAction(resetPasswordPresenter);
        }
    }

    private static Action0 newInstance(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "c91fee103ca78061cb4f1aa78cec74ca", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "c91fee103ca78061cb4f1aa78cec74ca");
        } else {
            return new ShowLoadingOnSubscribeAction(resetPasswordPresenter);
        }
    }

    private final ResetPasswordPresenter presenter;

    public ShowLoadingOnSubscribeAction(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4687e8005d68ea928f3afe330ab67b92", 4611686018427387904L)) {
            // A hooked call skips the presenter entirely; call returns nothing either way.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4687e8005d68ea928f3afe330ab67b92");
        } else {
            this.presenter.lambda$new$5();
        }
    }
}
