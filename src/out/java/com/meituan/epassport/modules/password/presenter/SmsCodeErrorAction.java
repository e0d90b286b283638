/*
 * Acts as the RxJava Action1 error handler for the SMS code request. It casts the incoming value
 * to Throwable, hides the view's progress indicator, and hands the throwable and the view to
 * ApiErrorHandler.handle. As elsewhere in this package, PatchProxy checks on this class and then
 * on PasswordPresenter can replace the body before the view is touched.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCodeErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one presenter whose view receives both the progress change and the error handling.
     */
    private final PasswordPresenter presenter;

    public SmsCodeErrorAction(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Action1 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SmsCodeErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "f515977faa3d5850338ba527d4ee59eb", 4611686018427387904L)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "f515977faa3d5850338ba527d4ee59eb");
        }
        return new SmsCodeErrorAction(passwordPresenter);
    }

    private static rx.functions.Action1 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SmsCodeErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "c124f011c20a8807afdb04e2d0a37191", 4611686018427387904L)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "c124f011c20a8807afdb04e2d0a37191");
        }
        return new SmsCodeErrorAction(passwordPresenter);
    }

    @Override
    public final void call(final Object o) {
        final Object[] array = {o};
        final ChangeQuickRedirect changeQuickRedirect = SmsCodeErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "c7b29a44fb7039de15508bcdf8a7fab0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "c7b29a44fb7039de15508bcdf8a7fab0");
            return;
        }
        final PasswordPresenter presenter = this.presenter;
        // A value that is not a Throwable throws ClassCastException here; null casts without error
        // and is passed on to ApiErrorHandler.handle as null.
        final Throwable throwable = (Throwable)o;
        final Object[] presenterArgs = {throwable};
        final ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // presenter-side hot-patch hook
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "415448a3e3a4cd0c8dbb8c4c0996eafb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "415448a3e3a4cd0c8dbb8c4c0996eafb");
            return;
        }
        // Progress is hidden before the handler runs, so the indicator is already cleared even if
        // ApiErrorHandler.handle throws.
        presenter.view.showProgress(false);
        ApiErrorHandler.handle(presenter.view, throwable);
    }
}
