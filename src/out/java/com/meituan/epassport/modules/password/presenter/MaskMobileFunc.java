/*
 * Implements an RxJava Func2 that takes two strings, writes them into the global AccountParams,
 * and returns the Observable from EPassportApiProxy.getMaskMobileV2 built from the presenter's
 * maskMobileParams. The request is made against shared state: AccountGlobal.INSTANCE's params are
 * changed in place, and SendSmsCodeFunc2 writes the same two fields. Both this class's redirect
 * and PasswordPresenter's are checked through PatchProxy before any of this happens.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MaskMobileFunc implements rx.functions.Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;

    public MaskMobileFunc(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Func2 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.MaskMobileFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "5d3921e7d0630a3d9ce60b5f15b5c943", 4611686018427387904L)) {
            return (rx.functions.Func2)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "5d3921e7d0630a3d9ce60b5f15b5c943");
        }
        return new MaskMobileFunc(passwordPresenter);
    }

    private static rx.functions.Func2 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.MaskMobileFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "c920e7d1d54124e5f44c40dfc3687e34", 4611686018427387904L)) {
            return (rx.functions.Func2)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "c920e7d1d54124e5f44c40dfc3687e34");
        }
        return new MaskMobileFunc(passwordPresenter);
    }

    @Override
    public final Object call(final Object o, final Object o2) {
        final Object[] array = {o, o2};
        final ChangeQuickRedirect changeQuickRedirect = MaskMobileFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "e038e1e26784567a498e49f39bda8848", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "e038e1e26784567a498e49f39bda8848");
        }
        final PasswordPresenter presenter = this.presenter;
        // Both inputs must be Strings or null; anything else throws ClassCastException here.
        final String first = (String)o;
        final String second = (String)o2;
        final Object[] presenterArgs = {first, second};
        final ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // presenter-side hot-patch hook
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "5fa663502e9d6184eb715af84b057e67", 4611686018427387904L)) {
            // The presenter-side replacement must yield an rx.Observable, matching what the
            // unpatched path returns.
            return (rx.Observable)PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "5fa663502e9d6184eb715af84b057e67");
        }
        // This mutates a process-wide object, so any later reader of AccountParams sees these two
        // values until something overwrites them.
        final AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.primaryValue = first;
        accountParams.secondaryValue = second;
        // The two fields are set before this line, so the request is built only after they hold
        // the new values; its argument is presenter.maskMobileParams as it stands at this moment,
        // not the two strings.
        return EPassportApiProxy.getInstance().getMaskMobileV2(presenter.maskMobileParams);
    }
}
