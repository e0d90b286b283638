/*
 * Wraps the nine-diagram fragment's resetTouchView call in a Runnable, so the reset can run later
 * from whatever queue executes it. create binds one fragment, and run asks the Robust redirector
 * whether a patch replaces it before making the call. Repeated runs call resetTouchView again on
 * the same fragment.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramResetTouchViewTask implements Runnable {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * The fragment whose touch view is reset, fixed when the task is built.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramResetTouchViewTask(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Gives the patch's Runnable when one claims creation, otherwise a new task wrapping the
     * fragment.
     */
    public static Runnable create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ae726cb68e6e4db5ea7707b0163db2d3", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ae726cb68e6e4db5ea7707b0163db2d3");
        }
        return new NineDiagramResetTouchViewTask(fragment);
    }

    private static Runnable newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "07205558a8ae6d27feed1ad32cb41159", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "07205558a8ae6d27feed1ad32cb41159");
        }
        return new NineDiagramResetTouchViewTask(fragment);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // The array is empty because run has no parameters; when a patch claims it, the fragment
        // call below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0850d8f5b14f2c5fb8d5e9a132776470", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0850d8f5b14f2c5fb8d5e9a132776470");
            return;
        }
        fragment.resetTouchView();
    }
}
