/*
 * A zero-argument RxJava action that turns on the progress indicator of a PhonePasswordPresenter's
 * view. Unlike ToggleProgressAction, it stores no visibility flag. Its own patch check runs first,
 * then one keyed on the presenter, and showProgress runs only when neither is supported.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

public final class ShowLoadingAction2 implements Action0 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and unchecked. Its view is read each time the action runs, not at construction.
     */
    private final PhonePasswordPresenter presenter;

    @Override
    public final void call() {
        // The action takes no arguments, but the patch check still needs an array, so an empty one
        // is passed.
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "446f32cda86f8125044b09cf0176f326", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "446f32cda86f8125044b09cf0176f326");
            return;
        }
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        Object[] presenterArgs = new Object[0];
        ChangeQuickRedirect presenterRedirect = PhonePasswordPresenter.changeQuickRedirect;
        // When a presenter-level patch is supported, it replaces the showProgress call entirely
        // and nothing else runs.
        if (PatchProxy.isSupport(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "fbd7b698930dc75c72f7334c2f3498d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "fbd7b698930dc75c72f7334c2f3498d9");
        } else {
            // Only ever passes true. In this package, the response and error actions are the ones
            // that pass false.
            phonePasswordPresenter.view.showProgress(true);
        }
    }

    public ShowLoadingAction2(PhonePasswordPresenter phonePasswordPresenter) {
        this.presenter = phonePasswordPresenter;
    }

    /**
     * Unpatched, it returns a new instance per call, typed as Action0.
     */
    public static Action0 create(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "57c0f1f377bff0de93b8716ff63300e8", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "57c0f1f377bff0de93b8716ff63300e8");
        }
        return new ShowLoadingAction2(phonePasswordPresenter);
    }

    private static Action0 createInternal(PhonePasswordPresenter phonePasswordPresenter) {
        Object[] args = new Object[]{phonePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "22fba40e8e6dee7c96f1cd35cfc896b6", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "22fba40e8e6dee7c96f1cd35cfc896b6");
        }
        return new ShowLoadingAction2(phonePasswordPresenter);
    }
}
