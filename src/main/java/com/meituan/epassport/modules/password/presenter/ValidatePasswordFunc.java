/*
 * Lets a stream that pairs two values call retryFetchMask on a PhonePasswordPresenter and emit
 * whatever that call returns. The function and its factory each give the patch redirect the first
 * chance to handle the call.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

/**
 * Adapts a two-argument RxJava function to presenter.retryFetchMask, keeping argument order: the
 * first argument becomes the first String.
 */
public final class ValidatePasswordFunc implements Func2 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and unchecked; it is dereferenced only when call runs.
     */
    private final PhonePasswordPresenter presenter;

    @Override
    public final Object call(Object firstArg, Object secondArg) {
        Object[] args = new Object[]{firstArg, secondArg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported patch supplies the result itself, and retryFetchMask is not called.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bcff3103aa0baa0c5e09692b2be68f91", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bcff3103aa0baa0c5e09692b2be68f91");
        }
        // Null arguments pass the casts. Any non-String value throws ClassCastException before the
        // presenter is reached, so the chain sees that exception instead of a result.
        return this.presenter.retryFetchMask((String) firstArg, (String) secondArg);
    }

    public ValidatePasswordFunc(PhonePasswordPresenter phonePasswordPresenter) {
        this.presenter = phonePasswordPresenter;
    }

    /**
     * Unpatched, each call returns a fresh instance, typed as Func2.
     */
    public static Func2 create(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dbdb1249f6c6a2b7265f5bba22153b2e", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "dbdb1249f6c6a2b7265f5bba22153b2e");
        }
        return new ValidatePasswordFunc(phonePasswordPresenter);
    }

    private static Func2 createInternal(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "623951a6d547f32d5e2196034a5586a1", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "623951a6d547f32d5e2196034a5586a1");
        }
        return new ValidatePasswordFunc(phonePasswordPresenter);
    }
}
