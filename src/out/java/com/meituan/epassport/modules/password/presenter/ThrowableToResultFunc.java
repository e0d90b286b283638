/*
 * Adapts PasswordPresenter.resumeFromError into an RxJava Func1 that casts its input to Throwable
 * and returns the presenter's result unchanged. Its factories and call() are each guarded only by
 * this class's changeQuickRedirect; call() runs no separate PasswordPresenter redirect check, so
 * any presenter-side handling happens inside resumeFromError.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThrowableToResultFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one presenter every call is forwarded to; it is fixed at construction.
     */
    private final PasswordPresenter presenter;

    public ThrowableToResultFunc(final PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static rx.functions.Func1 create(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.ThrowableToResultFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "f694e8bf056cc5593b6d873062622e86", 4611686018427387904L)) {
            return (rx.functions.Func1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "f694e8bf056cc5593b6d873062622e86");
        }
        return new ThrowableToResultFunc(passwordPresenter);
    }

    private static rx.functions.Func1 newInstance(final PasswordPresenter passwordPresenter) {
        final Object[] array = {passwordPresenter};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.ThrowableToResultFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "ffe998bb05e9ea5705828e6d2c1bf468", 4611686018427387904L)) {
            return (rx.functions.Func1)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "ffe998bb05e9ea5705828e6d2c1bf468");
        }
        return new ThrowableToResultFunc(passwordPresenter);
    }

    @Override
    public final Object call(final Object o) {
        final Object[] array = {o};
        final ChangeQuickRedirect changeQuickRedirect = ThrowableToResultFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "f25a8114708747e673ee156f4daa3f7e", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "f25a8114708747e673ee156f4daa3f7e");
        }
        // A value that is not a Throwable throws ClassCastException here; null reaches
        // resumeFromError as null, and whatever that method returns or throws passes straight to
        // the caller.
        return this.presenter.resumeFromError((Throwable)o);
    }
}
