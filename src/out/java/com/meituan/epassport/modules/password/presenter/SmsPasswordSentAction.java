/*
 * Acts as the RxJava Action1 success handler for the SMS password request. After the PatchProxy
 * checks on this class and on PasswordPresenter, it hides progress and, only when the
 * BizApiResponse carries a PhoneResult whose result is 1, starts the SMS password countdown. In
 * that case it also reads the presenter's jumpToNextPage flag to decide whether the view moves to
 * the next page, so the flag must be set before the response arrives.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsPasswordSentAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;

    public SmsPasswordSentAction(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Action1 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SmsPasswordSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "9b61e89c459f72cd97c1df2e21d3b1cf", 4611686018427387904L)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "9b61e89c459f72cd97c1df2e21d3b1cf");
        }
        return new SmsPasswordSentAction(passwordPresenter);
    }

    private static rx.functions.Action1 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SmsPasswordSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "95f5ac6d3eda2d44ac416e921f182822", 4611686018427387904L)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "95f5ac6d3eda2d44ac416e921f182822");
        }
        return new SmsPasswordSentAction(passwordPresenter);
    }

    @Override
    public final void call(final Object o) {
        final Object[] array = {o};
        final ChangeQuickRedirect changeQuickRedirect = SmsPasswordSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "3b5ee280bed4b0084f4f2f518e9afced", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "3b5ee280bed4b0084f4f2f518e9afced");
            return;
        }
        final PasswordPresenter presenter = this.presenter;
        // A value that is not a BizApiResponse throws ClassCastException here; null casts without
        // error and later fails the guard.
        final BizApiResponse response = (BizApiResponse)o;
        final Object[] presenterArgs = {response};
        final ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // presenter-side hot-patch hook
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "b32d2e5c22b68c6652a1b2ed1f62b8af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "b32d2e5c22b68c6652a1b2ed1f62b8af");
            return;
        }
        // The indicator is cleared before the checks, so it is hidden on success and failure
        // alike.
        presenter.view.showProgress(false);
        // A null response, null data or result 0 skips everything below; data that is not a
        // PhoneResult throws ClassCastException at the cast.
        if (response != null && response.getData() != null && ((PhoneResult)response.getData()).result == 1) {
            presenter.view.countdownSmsPassword();
            // Checked only after a successful send: result 1 with jumpToNextPage true gives a
            // countdown and then a page change, while result 1 with the flag false gives the
            // countdown alone.
            if (presenter.jumpToNextPage) {
                presenter.view.showNextPager();
            }
        }
    }
}
