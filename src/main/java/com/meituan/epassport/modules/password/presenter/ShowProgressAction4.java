/*
 * Binds one PasswordPresenter into an RxJava Action0 whose unpatched call() asks the presenter's
 * view to show its progress indicator. Unlike SetProgressVisibleAction it keeps no flag, because
 * the value passed to showProgress is fixed at true. The factory methods and call() each check
 * this class's changeQuickRedirect through PatchProxy first, and call() also checks
 * PasswordPresenter's redirect, returning early whenever either check reports a replacement.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowProgressAction4 implements rx.functions.Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state the action holds; it is read afresh on each call(), so one instance can fire
     * any number of times against the same presenter.
     */
    private final PasswordPresenter presenter;

    public ShowProgressAction4(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Action0 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.ShowProgressAction4.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "421e2a1145cc74a1e5a42dd7ce3d5a12", 4611686018427387904L)) {
            return (rx.functions.Action0)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "421e2a1145cc74a1e5a42dd7ce3d5a12");
        }
        return new ShowProgressAction4(passwordPresenter);
    }

    private static rx.functions.Action0 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.ShowProgressAction4.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "b98aa8108a6cec02874606ab2e2fcf12", 4611686018427387904L)) {
            return (rx.functions.Action0)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "b98aa8108a6cec02874606ab2e2fcf12");
        }
        return new ShowProgressAction4(passwordPresenter);
    }

    @Override
    public final void call() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = ShowProgressAction4.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "49be0ce821f760b6e55d0e89e6ed8c7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "49be0ce821f760b6e55d0e89e6ed8c7a");
            return;
        }
        final PasswordPresenter presenter = this.presenter;
        // Empty because the presenter-side step takes no inputs; the show value is not passed
        // along since it is always true here.
        final Object[] presenterArgs = new Object[0];
        final ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // presenter-side hot-patch hook
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "cf0a5b16e3331c9e21d7ed8ff253991c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "cf0a5b16e3331c9e21d7ed8ff253991c");
            return;
        }
        // Runs only when both redirect checks decline; nothing in this class ever hides the
        // indicator again, so another handler has to pass false later.
        presenter.view.showProgress(true);
    }
}
