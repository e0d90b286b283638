/*
 * Handles an error for PhonePasswordPresenter by switching its view's progress off and then
 * passing the Throwable to onSendCodeError. Two patch checks run first, the consumer's own and
 * then one keyed on the presenter. Whichever is supported returns before any view call.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Error consumer that hides progress, then shows the error view, unlike ErrorProgressAction, which
 * calls onLoadError.
 */
public final class ErrorViewAction implements Action1 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and unchecked. call dereferences it and its view on every error, so both must be
     * non-null by the time an error arrives.
     */
    private final PhonePasswordPresenter presenter;

    @Override
    public final void call(Object value) {
        Object[] args = new Object[]{value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Returning here skips the presenter-level check and both view calls.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "782abbd44f721a27641a2a87436fa3e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "782abbd44f721a27641a2a87436fa3e1");
            return;
        }
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        // The emitted value must be a Throwable; null is passed to onSendCodeError as is.
        Throwable error = (Throwable) value;
        // A one-element array carries the Throwable, so a presenter patch sees exactly what
        // onSendCodeError would.
        Object[] presenterArgs = new Object[]{error};
        ChangeQuickRedirect presenterRedirect = PhonePasswordPresenter.changeQuickRedirect;
        // The presenter's static redirect is tested with the presenter instance as receiver, so a
        // patch on the presenter can replace this handling.
        if (PatchProxy.isSupport(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "e659a9f5df24e7142f65cb7cb0831d25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "e659a9f5df24e7142f65cb7cb0831d25");
            return;
        }
        // Hiding progress first means the send-code error is never shown while the spinner is
        // still visible.
        phonePasswordPresenter.view.showProgress(false);
        phonePasswordPresenter.view.onSendCodeError(error);
    }

    public ErrorViewAction(PhonePasswordPresenter phonePasswordPresenter) {
        this.presenter = phonePasswordPresenter;
    }

    /**
     * Unpatched, each call returns a fresh instance, typed as Action1.
     */
    public static Action1 create(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b7b0005c1bcf9a21f03b855cd830e266", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b7b0005c1bcf9a21f03b855cd830e266");
        }
        return new ErrorViewAction(phonePasswordPresenter);
    }

    private static Action1 createInternal(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "df1c4064c61424a4188e3262b7b11b17", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "df1c4064c61424a4188e3262b7b11b17");
        }
        return new ErrorViewAction(phonePasswordPresenter);
    }
}
