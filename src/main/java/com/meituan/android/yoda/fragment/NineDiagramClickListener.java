/*
 * Forwards a view click to the nine-diagram fragment's close handler. The listener holds no state
 * apart from that fragment. create wraps one fragment, and onClick consults the Robust redirector
 * and then, when no patch claims the click, calls onCloseClicked with the clicked view. One
 * listener instance can serve several views, because the clicked view is passed through on each
 * click.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramClickListener implements View.OnClickListener {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * Bound once at construction, so every click goes to this same fragment.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramClickListener(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Yields the patch's listener if a patch claims creation, otherwise a fresh one wrapping the
     * fragment.
     */
    public static View.OnClickListener create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "13b3291b9318a23d04dd0c39bb35d87d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "13b3291b9318a23d04dd0c39bb35d87d");
        }
        return new NineDiagramClickListener(fragment);
    }

    private static View.OnClickListener newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "bbe5727d45138758a2dff1a6ce2c8245", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "bbe5727d45138758a2dff1a6ce2c8245");
        }
        return new NineDiagramClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        Object[] args = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // When a patch claims the click, its dispatch replaces the close handling entirely and the
        // method returns without touching the fragment.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "53aa7c678ef6809537d625f8c629fea7", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "53aa7c678ef6809537d625f8c629fea7");
            return;
        }
        fragment.onCloseClicked(view);
    }
}
