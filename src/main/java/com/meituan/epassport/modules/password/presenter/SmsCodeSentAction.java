/*
 * Acts as the RxJava Action1 success handler for a request that returns a BizApiResponse carrying
 * a PhoneResult. After the usual PatchProxy checks on this class and on PasswordPresenter, it
 * hides the view's progress indicator and starts the SMS code countdown only when the response
 * reports a result of 1. The presenter is the only state it holds, and it reads the presenter's
 * view field each time it runs.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCodeSentAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;

    public SmsCodeSentAction(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Action1 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SmsCodeSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "4930fbf0b618cbacbaac102cf69dd21d", 4611686018427387904L)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "4930fbf0b618cbacbaac102cf69dd21d");
        }
        return new SmsCodeSentAction(passwordPresenter);
    }

    private static rx.functions.Action1 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SmsCodeSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "2982df152509320644776c73308e4b0d", 4611686018427387904L)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "2982df152509320644776c73308e4b0d");
        }
        return new SmsCodeSentAction(passwordPresenter);
    }

    @Override
    public final void call(final Object o) {
        final Object[] array = {o};
        final ChangeQuickRedirect changeQuickRedirect = SmsCodeSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "2a7a3137251a4507aa17e17e3ed48798", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "2a7a3137251a4507aa17e17e3ed48798");
            return;
        }
        final PasswordPresenter presenter = this.presenter;
        // A value that is not a BizApiResponse throws ClassCastException here, before any redirect
        // check on the presenter side; null casts without error.
        final BizApiResponse response = (BizApiResponse)o;
        final Object[] presenterArgs = {response};
        final ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // presenter-side hot-patch hook
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "23b5514155cd73edb0b77bc2929ef2a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "23b5514155cd73edb0b77bc2929ef2a9");
            return;
        }
        // Progress is cleared before the result is inspected, so the indicator goes away even for
        // a null response or a result other than 1.
        presenter.view.showProgress(false);
        // Each condition guards the next: a null response, null data or result 0 all skip the
        // countdown, while data holding a PhoneResult whose result is 1 starts it. Data of any
        // other type throws ClassCastException at the cast.
        if (response != null && response.getData() != null && ((PhoneResult)response.getData()).result == 1) {
            presenter.view.countdownSmsCode();
        }
    }
}
