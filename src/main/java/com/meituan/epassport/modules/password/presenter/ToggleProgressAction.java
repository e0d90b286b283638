/*
 * A zero-argument RxJava action that sets a PhonePasswordPresenter's view progress to a visibility
 * chosen at construction. The action's own patch check runs first, then one keyed on the presenter
 * with the flag as argument. showProgress runs only when neither is supported.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

public final class ToggleProgressAction implements Action0 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and unchecked. Its view is looked up each time the action runs.
     */
    private final PhonePasswordPresenter presenter;
    /**
     * Final, so one instance always requests the same visibility. Showing and hiding need two
     * instances.
     */
    private final boolean visible;

    @Override
    public final void call() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch for this action returns here, so neither the presenter check nor the view call
        // runs.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b616dd6dfbaee4edc19e4fb8024c49bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b616dd6dfbaee4edc19e4fb8024c49bd");
            return;
        }
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        boolean visible = this.visible;
        // The flag is passed to the patch as a byte: 1 for true, 0 for false.
        Object[] presenterArgs = new Object[]{visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect presenterRedirect = PhonePasswordPresenter.changeQuickRedirect;
        // Tested with the presenter as receiver; when it is supported, the patch decides the
        // indicator's state instead of the stored flag.
        if (PatchProxy.isSupport(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "64c669a858deb9a932dcb920e4f3ca87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "64c669a858deb9a932dcb920e4f3ca87");
        } else {
            // Example: create(p, false) hides p's view progress each time it runs; create(p, true)
            // shows it.
            phonePasswordPresenter.view.showProgress(visible);
        }
    }

    public ToggleProgressAction(PhonePasswordPresenter phonePasswordPresenter, boolean visible) {
        this.presenter = phonePasswordPresenter;
        this.visible = visible;
    }

    /**
     * Unpatched, it returns a new instance per call, boxing the flag as a byte for the patch
     * check.
     */
    public static Action0 create(PhonePasswordPresenter phonePasswordPresenter, boolean visible) {
        Object[] args = new Object[]{phonePasswordPresenter, visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "3ac095d121db93800ce81c88353efe25", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "3ac095d121db93800ce81c88353efe25");
        }
        return new ToggleProgressAction(phonePasswordPresenter, visible);
    }

    private static Action0 createInternal(PhonePasswordPresenter phonePasswordPresenter, boolean visible) {
        Object[] args = new Object[]{phonePasswordPresenter, visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "e50d029bb690e0f043b39fc09800bead", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "e50d029bb690e0f043b39fc09800bead");
        }
        return new ToggleProgressAction(phonePasswordPresenter, visible);
    }
}
