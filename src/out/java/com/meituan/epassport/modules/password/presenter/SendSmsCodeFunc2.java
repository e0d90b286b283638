/*
 * Implements an RxJava Func2 that takes two strings, stores them in the global AccountParams, and
 * returns the Observable from EPassportApiProxy.sendSmsCodeV2 built from the presenter's
 * smsCodeParams. It follows the same pattern as MaskMobileFunc and writes the same two shared
 * fields, so whichever of the two runs last decides what those fields hold. Before any of this,
 * PatchProxy checks run against this class's redirect and then PasswordPresenter's.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendSmsCodeFunc2 implements rx.functions.Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;

    public SendSmsCodeFunc2(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Func2 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SendSmsCodeFunc2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "96380c30cc473333ed42cd76e5639e55", 4611686018427387904L)) {
            return (rx.functions.Func2)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "96380c30cc473333ed42cd76e5639e55");
        }
        return new SendSmsCodeFunc2(passwordPresenter);
    }

    private static rx.functions.Func2 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SendSmsCodeFunc2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "217188393f2c019cea42e252033df719", 4611686018427387904L)) {
            return (rx.functions.Func2)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "217188393f2c019cea42e252033df719");
        }
        return new SendSmsCodeFunc2(passwordPresenter);
    }

    @Override
    public final Object call(final Object o, final Object o2) {
        final Object[] array = {o, o2};
        final ChangeQuickRedirect changeQuickRedirect = SendSmsCodeFunc2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "1059c43027eb5f9dd98aa6122ea31de1", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "1059c43027eb5f9dd98aa6122ea31de1");
        }
        final PasswordPresenter presenter = this.presenter;
        // Both inputs must be Strings or null; any other type throws ClassCastException before the
        // presenter-side check runs.
        final String first = (String)o;
        final String second = (String)o2;
        final Object[] presenterArgs = {first, second};
        final ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // presenter-side hot-patch hook
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "94a0f635cf7bba835a1b40bdc3304618", 4611686018427387904L)) {
            // A presenter-side replacement must return an rx.Observable, because the cast applies
            // to whatever accessDispatch gives back.
            return (rx.Observable)PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "94a0f635cf7bba835a1b40bdc3304618");
        }
        // The change is made in place on a process-wide instance with no copy and no lock, so
        // concurrent callers of this class or MaskMobileFunc can overwrite each other's values.
        final AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.primaryValue = first;
        accountParams.secondaryValue = second;
        // The fields are written before the request is built; the request takes
        // presenter.smsCodeParams as it is at this moment, not the two strings.
        return EPassportApiProxy.getInstance().sendSmsCodeV2(presenter.smsCodeParams);
    }
}
