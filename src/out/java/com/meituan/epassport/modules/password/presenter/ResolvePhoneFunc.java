/*
 * Adapts PasswordPresenter.resolvePhone into an RxJava Func2 that casts both inputs to String and
 * returns whatever the presenter produces. Its create and newInstance factories and call() each
 * first ask PatchProxy about this class's changeQuickRedirect. There is no second check against
 * PasswordPresenter's redirect here; any presenter-side handling happens inside resolvePhone
 * itself.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResolvePhoneFunc implements rx.functions.Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one presenter every call is forwarded to; it is fixed at construction.
     */
    private final PasswordPresenter presenter;

    public ResolvePhoneFunc(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Func2 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.ResolvePhoneFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "6fcebae9f1aa43972b83ac863b63ba5d", 4611686018427387904L)) {
            return (rx.functions.Func2)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "6fcebae9f1aa43972b83ac863b63ba5d");
        }
        return new ResolvePhoneFunc(passwordPresenter);
    }

    private static rx.functions.Func2 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.ResolvePhoneFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "f395a2af9232376a99f5885f5b72f081", 4611686018427387904L)) {
            return (rx.functions.Func2)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "f395a2af9232376a99f5885f5b72f081");
        }
        return new ResolvePhoneFunc(passwordPresenter);
    }

    @Override
    public final Object call(final Object o, final Object o2) {
        final Object[] array = {o, o2};
        final ChangeQuickRedirect changeQuickRedirect = ResolvePhoneFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "c497708dfc5b9dc2dcca092cb17c17f4", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "c497708dfc5b9dc2dcca092cb17c17f4");
        }
        // Inputs that are not Strings throw ClassCastException, while nulls reach resolvePhone as
        // null; the presenter's return value passes through unchanged.
        return this.presenter.resolvePhone((String)o, (String)o2);
    }
}
