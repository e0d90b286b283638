/*
 * Adapts PasswordPresenter.resolveEmail into an RxJava Func2 that casts both inputs to String and
 * returns the presenter's result unchanged. Its create and newInstance factories and call() are
 * each guarded by a PatchProxy check on this class's changeQuickRedirect; unlike the other
 * wrappers here, call() adds no separate check against PasswordPresenter's redirect.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResolveEmailFunc implements rx.functions.Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one presenter every call is forwarded to; it is fixed at construction.
     */
    private final PasswordPresenter presenter;

    public ResolveEmailFunc(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Func2 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.ResolveEmailFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "1a81be39488b4f2c14ab83ad9abeddcf", 4611686018427387904L)) {
            return (rx.functions.Func2)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "1a81be39488b4f2c14ab83ad9abeddcf");
        }
        return new ResolveEmailFunc(passwordPresenter);
    }

    private static rx.functions.Func2 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.ResolveEmailFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "155cd4a099d9853787e97a74ef9090ce", 4611686018427387904L)) {
            return (rx.functions.Func2)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "155cd4a099d9853787e97a74ef9090ce");
        }
        return new ResolveEmailFunc(passwordPresenter);
    }

    @Override
    public final Object call(final Object o, final Object o2) {
        final Object[] array = {o, o2};
        final ChangeQuickRedirect changeQuickRedirect = ResolveEmailFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "5758ec85ce35b3b018eb3b7cdc732dcd", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "5758ec85ce35b3b018eb3b7cdc732dcd");
        }
        // Inputs that are not Strings throw ClassCastException, while nulls reach resolveEmail as
        // null; any exception from resolveEmail propagates out of call() untouched.
        return this.presenter.resolveEmail((String)o, (String)o2);
    }
}
