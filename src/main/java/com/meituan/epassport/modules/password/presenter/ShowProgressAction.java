/*
 * Runs as an RxJava Action0 that sets a presenter's view progress indicator when called. Each
 * instance wraps one of two presenters: the phone variant with a chosen visibility, or the
 * password variant with visibility forced to true. Every method first asks the Robust PatchProxy
 * whether a patch handles it, and if so returns the patched result instead. The call method picks
 * its branch by whether the password presenter is non-null.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

/**
 * Deferred action that sets the view's progress indicator to the visibility fixed at construction
 * time. Built from a PasswordPresenter, it runs on subscribe for the account-list lookup, which
 * always shows the progress indicator.
 */
public final class ShowProgressAction implements Action0 {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it.
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the two-argument constructor; it is null when the action wraps a
     * PasswordPresenter.
     */
    private final PhonePasswordPresenter presenter;
    private final boolean visible;
    /**
     * When non-null this selects the password branch in call, so the phone presenter and visible
     * are then ignored.
     */
    private final PasswordPresenter passwordPresenter;

    @Override
    public final void call() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a patch claims this method, the patch runs instead and none of the presenter work
        // below happens.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "72c405501b40704bc7c1115f9e41d568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "72c405501b40704bc7c1115f9e41d568");
            return;
        }
        if (this.passwordPresenter != null) {
            // A second patch check uses the PasswordPresenter's own redirect, so a patch there can
            // replace the showProgress call.
            if (PatchProxy.isSupport(new Object[0], this.passwordPresenter, PasswordPresenter.changeQuickRedirect, false, "282e8cf5fe4655618010800417c51122", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this.passwordPresenter, PasswordPresenter.changeQuickRedirect, false, "282e8cf5fe4655618010800417c51122");
                return;
            }
            this.passwordPresenter.view.showProgress(true);
            return;
        }
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        boolean visible = this.visible;
        // The boolean is passed as a byte, 1 for true and 0 for false, matching the argument form
        // of the other patch checks here.
        Object[] presenterArgs = new Object[]{visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect presenterRedirect = PhonePasswordPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "402594f835f11cbf0c99f2cfe168f01a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, phonePasswordPresenter, presenterRedirect, false, "402594f835f11cbf0c99f2cfe168f01a");
        } else {
            // For example, create(p, false) reaches here and hides p's progress indicator.
            phonePasswordPresenter.view.showProgress(visible);
        }
    }

    public ShowProgressAction(PhonePasswordPresenter phonePasswordPresenter, boolean visible) {
        this.presenter = phonePasswordPresenter;
        this.visible = visible;
        this.passwordPresenter = null;
    }

    public ShowProgressAction(PasswordPresenter presenter) {
        this.presenter = null;
        // Fixed to true, though the password branch in call passes true directly without reading
        // this field.
        this.visible = true;
        this.passwordPresenter = presenter;
    }

    /**
     * Static factory; the null target and the true flag in the patch check mark a static call.
     */
    public static Action0 create(PhonePasswordPresenter phonePasswordPresenter, boolean visible) {
        Object[] args = new Object[]{phonePasswordPresenter, visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "600dc64c9cc77bba3f5575d3c68fa7b5", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "600dc64c9cc77bba3f5575d3c68fa7b5");
        }
        return new ShowProgressAction(phonePasswordPresenter, visible);
    }

    /**
     * Builds the same action as create, under its own patch key.
     */
    private static Action0 createInternal(PhonePasswordPresenter phonePasswordPresenter, boolean visible) {
        Object[] args = new Object[]{phonePasswordPresenter, visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c63e30a2b55a3784f527c3e0fb9531cb", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c63e30a2b55a3784f527c3e0fb9531cb");
        }
        return new ShowProgressAction(phonePasswordPresenter, visible);
    }
}
