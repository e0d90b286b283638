/*
 * Lets an RxJava Action1 take a Throwable from an error path and hand it to the presenter's view
 * through showError. create wraps a presenter in a new instance. call checks for a Robust patch
 * twice before the direct view call: first for this action, then on the presenter's patchRedirect.
 * The only state is the presenter reference fixed at construction.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Passes a failed password change to the presenter's view.
 */
public final class PasswordErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the presenter, not a view; the presenter's own view field is what receives showError.
     */
    private final ModifyPasswordPresenterImpl view;

    public static rx.functions.Action1 create(ModifyPasswordPresenterImpl presenter) {
        Object[] args = {presenter};
        // A true from isSupport hands construction to the patch, and whatever it returns is used
        // instead of a new instance.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6b8b498f95c770cbd4b71722f10c7c82", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6b8b498f95c770cbd4b71722f10c7c82");
        }
        return new PasswordErrorAction(presenter);
    }

    private static rx.functions.Action1 createInternal(ModifyPasswordPresenterImpl presenter) {
        Object[] args = {presenter};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "db1a0a082ff634edfdf9393338fb237e", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "db1a0a082ff634edfdf9393338fb237e");
        }
        return new PasswordErrorAction(presenter);
    }

    public PasswordErrorAction(ModifyPasswordPresenterImpl view) {
        this.view = view;
    }

    @Override
    public final void call(Object p0) {
        Object[] args = {p0};
        // A patched call runs the dispatch and returns at once, so neither the presenter check nor
        // showError happens.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b30cd9e66acdd816fc75b2f41f3b6c31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b30cd9e66acdd816fc75b2f41f3b6c31");
            return;
        }
        ModifyPasswordPresenterImpl presenter = this.view;
        // The cast throws ClassCastException for a non-Throwable item, while a null item reaches
        // showError as null.
        Throwable error = (Throwable) p0;
        Object[] presenterArgs = {error};
        // This check uses the presenter's patchRedirect, so a patch on the presenter can replace
        // the showError call even when this action itself has no patch.
        if (PatchProxy.isSupport(presenterArgs, presenter, ModifyPasswordPresenterImpl.patchRedirect, false, "9274baf18cc1b611f07fd6a57c46456a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, ModifyPasswordPresenterImpl.patchRedirect, false, "9274baf18cc1b611f07fd6a57c46456a");
            return;
        }
        presenter.view.showError(error);
    }
}
