/*
 * Handles an error for PhonePasswordPresenter in three steps: the consumer's patch check, then a
 * check keyed on the presenter's own redirect, and only then the view. Either check, when
 * supported, ends the call before the view is touched. Progress is switched off before the error
 * is reported, so the view deals with the error after its spinner is gone.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Error consumer: it hides progress, then hands the Throwable to the view's onLoadError.
 */
public final class ErrorProgressAction implements Action1 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Its view field is read each time an error arrives, not captured here, so whichever view the
     * presenter holds at that moment receives the error.
     */
    private final PhonePasswordPresenter presenter;

    @Override
    public final void call(Object value) {
        Object[] args = new Object[]{value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch on this consumer replaces the whole body, including the presenter-level check
        // below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0c2613314c9c86833b4c7e308b0e538b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0c2613314c9c86833b4c7e308b0e538b");
            return;
        }
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        // The emitted value must be a Throwable; null is passed to onLoadError unchanged.
        Throwable error = (Throwable) value;
        // The Throwable is wrapped in a one-element array, so a presenter-level patch receives the
        // same argument the view would.
        Object[] presenterArgs = new Object[]{error};
        ChangeQuickRedirect presenterRedirect = PhonePasswordPresenter.changeQuickRedirect;
        // Uses the presenter's static redirect with the presenter as receiver, so a patch
        // registered against the presenter can take over this error handling without changing this
        // class.
        if (PatchProxy.isSupport(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "dd117e193cc7b0de262a1de44696f5e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "dd117e193cc7b0de262a1de44696f5e5");
            return;
        }
        // If the presenter's view is null, this line throws NullPointerException and onLoadError
        // is never reached.
        phonePasswordPresenter.view.showProgress(false);
        phonePasswordPresenter.view.onLoadError(error);
    }

    public ErrorProgressAction(PhonePasswordPresenter phonePasswordPresenter) {
        this.presenter = phonePasswordPresenter;
    }

    /**
     * Unpatched, it builds a new instance per call and exposes it only as Action1.
     */
    public static Action1 create(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "eceb0acbfa542cddc323a5f5685b5943", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "eceb0acbfa542cddc323a5f5685b5943");
        }
        return new ErrorProgressAction(phonePasswordPresenter);
    }

    private static Action1 createInternal(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "1549c5d0b378728160a5982e7b2cb309", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "1549c5d0b378728160a5982e7b2cb309");
        }
        return new ErrorProgressAction(phonePasswordPresenter);
    }
}
