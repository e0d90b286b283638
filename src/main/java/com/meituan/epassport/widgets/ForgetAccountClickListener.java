/*
 * Connects the forget-account row of a PrettyBottomDialog to its handler. Each click passes the
 * held dialog and the clicked view to PrettyBottomDialog.handleForgetAccount. That handler does
 * nothing when the view yields no FragmentActivity, and closes the dialog when the host callback's
 * canForgetAccount returns true. Otherwise it starts the SDK's forgot-account flow before closing.
 */
package com.meituan.epassport.widgets;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForgetAccountClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once at construction. A null dialog only fails later, with a NullPointerException, on a
     * click whose view resolves to an activity.
     */
    private final PrettyBottomDialog dialog;

    public ForgetAccountClickListener(PrettyBottomDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener of(PrettyBottomDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "cb8d0419c66c20e0ebc4b413ca4ee24a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "cb8d0419c66c20e0ebc4b413ca4ee24a");
        }
        // Without a redirect, each call builds a new listener, so two calls for the same dialog
        // give two distinct objects.
        return new ForgetAccountClickListener(dialog);
    }

    private static View.OnClickListener create(PrettyBottomDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "1fac7de3dc9b4126fc7897ce0606836e", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "1fac7de3dc9b4126fc7897ce0606836e");
        }
        return new ForgetAccountClickListener(dialog);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5e7768a6b319ea5d2dc0601d79c66e9c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5e7768a6b319ea5d2dc0601d79c66e9c");
            return;
        }
        PrettyBottomDialog.handleForgetAccount(dialog, view);
    }
}
