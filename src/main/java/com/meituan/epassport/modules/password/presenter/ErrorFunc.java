/*
 * Lets an RxJava chain turn a Throwable into a value by handing it to
 * PhonePasswordPresenter.handleMaskMobileError. The result goes back to the chain unchanged. Both
 * the conversion and the factory first offer their call to the patch redirect, which can replace
 * them whole.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class ErrorFunc implements Func1 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and never null-checked. It is only dereferenced when an error arrives, so a null
     * presenter fails then rather than at construction.
     */
    private final PhonePasswordPresenter presenter;

    @Override
    public final Object call(Object value) {
        Object[] args = new Object[]{value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch claims this method, its result is returned and the presenter is never
        // consulted.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b467a759d2d9d1e18168733ab15606ff", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b467a759d2d9d1e18168733ab15606ff");
        }
        // The cast lets null through but throws ClassCastException for any value that is not a
        // Throwable.
        return this.presenter.handleMaskMobileError((Throwable) value);
    }

    public ErrorFunc(PhonePasswordPresenter phonePasswordPresenter) {
        this.presenter = phonePasswordPresenter;
    }

    /**
     * Callers use this factory rather than the constructor, so creation can be patched too.
     * Unpatched, it returns a new instance on every call, typed as Func1.
     */
    public static Func1 create(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8563c282899d0a5af9ed815d051e046a", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8563c282899d0a5af9ed815d051e046a");
        }
        return new ErrorFunc(phonePasswordPresenter);
    }

    private static Func1 createInternal(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "41a9aa8520f91dc2124d52baf2c67a86", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "41a9aa8520f91dc2124d52baf2c67a86");
        }
        return new ErrorFunc(phonePasswordPresenter);
    }
}
