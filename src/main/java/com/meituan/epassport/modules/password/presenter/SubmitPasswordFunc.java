/*
 * Lets a stream that pairs two values call retrySendSms on a PhonePasswordPresenter and emit
 * whatever that call returns. Both the function and its factory first offer their call to the
 * patch redirect, which can replace them whole.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

/**
 * Adapts a two-argument RxJava function to the presenter: both arguments are cast to String and
 * passed to retrySendSms in the order received.
 */
public final class SubmitPasswordFunc implements Func2 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and unchecked; it is only dereferenced when two values arrive.
     */
    private final PhonePasswordPresenter presenter;

    @Override
    public final Object call(Object firstArg, Object secondArg) {
        Object[] args = new Object[]{firstArg, secondArg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch claims this method, its result is emitted and retrySendSms is not called.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0ce57ae5f848abd4237b048b6bf20832", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0ce57ae5f848abd4237b048b6bf20832");
        }
        // Either argument may be null. A value that is not a String throws ClassCastException; for
        // example, an Integer first argument fails before retrySendSms runs.
        return this.presenter.retrySendSms((String) firstArg, (String) secondArg);
    }

    public SubmitPasswordFunc(PhonePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Unpatched, each call returns a new instance, exposed only as Func2.
     */
    public static Func2 create(PhonePasswordPresenter presenter) {
        Object[] args = new Object[]{presenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "465300ac04b396ca6b216e53c5754451", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "465300ac04b396ca6b216e53c5754451");
        }
        return new SubmitPasswordFunc(presenter);
    }

    private static Func2 createInternal(PhonePasswordPresenter presenter) {
        Object[] args = new Object[]{presenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "418bebdf006bd977b874e164a40110e6", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "418bebdf006bd977b874e164a40110e6");
        }
        return new SubmitPasswordFunc(presenter);
    }
}
