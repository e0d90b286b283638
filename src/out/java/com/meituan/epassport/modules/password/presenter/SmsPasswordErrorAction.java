/*
 * Acts as the RxJava Action1 error handler for the SMS password request. Its unpatched body
 * matches SmsCodeErrorAction: cast to Throwable, hide the progress indicator, then pass the
 * throwable and the view to ApiErrorHandler.handle. It uses its own redirect keys, so either error
 * path can be patched without affecting the other; the PatchProxy checks on this class and then on
 * PasswordPresenter run first.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsPasswordErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one presenter whose view is updated; it is fixed at construction and read on each call.
     */
    private final PasswordPresenter presenter;

    public SmsPasswordErrorAction(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Action1 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SmsPasswordErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "9b112c45e14db76b911d45024219d2d6", 4611686018427387904L)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "9b112c45e14db76b911d45024219d2d6");
        }
        return new SmsPasswordErrorAction(passwordPresenter);
    }

    private static rx.functions.Action1 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SmsPasswordErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "4e0d0619c8e08d9900f05438d5f11d6a", 4611686018427387904L)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "4e0d0619c8e08d9900f05438d5f11d6a");
        }
        return new SmsPasswordErrorAction(passwordPresenter);
    }

    @Override
    public final void call(final Object o) {
        final Object[] array = {o};
        final ChangeQuickRedirect changeQuickRedirect = SmsPasswordErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "ce5f89c097ffc9eab3d7d8145afcb032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "ce5f89c097ffc9eab3d7d8145afcb032");
            return;
        }
        final PasswordPresenter presenter = this.presenter;
        // A value that is not a Throwable throws ClassCastException here; null is passed through
        // to the handler as null.
        final Throwable throwable = (Throwable)o;
        final Object[] presenterArgs = {throwable};
        final ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // presenter-side hot-patch hook
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "da09e612603078dfb64ad56efed7b737", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "da09e612603078dfb64ad56efed7b737");
            return;
        }
        // Progress is hidden first, so the indicator is cleared whatever ApiErrorHandler.handle
        // does with the throwable.
        presenter.view.showProgress(false);
        ApiErrorHandler.handle(presenter.view, throwable);
    }
}
