/*
 * Wraps one nine-diagram fragment in a Runnable whose run resets the fragment's touch state, so
 * the reset can be handed to anything that executes Runnables. create binds the fragment, and run
 * checks the Robust redirector first, falling through to the fragment call only when no patch
 * claims the method. The task does no scheduling of its own, so the caller that executes it
 * decides when and on which thread the reset happens.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramClearTouchTrailTask implements Runnable {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * The one fragment this task acts on, fixed when the task is built.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramClearTouchTrailTask(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a patched Runnable when a patch claims creation, otherwise a new task bound to the
     * fragment.
     */
    public static Runnable create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d1eef5f2ea33a4517250b8e18eed4ae3", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d1eef5f2ea33a4517250b8e18eed4ae3");
        }
        return new NineDiagramClearTouchTrailTask(fragment);
    }

    private static Runnable newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "587ecc2a6e4cf130025d1f90626d0dc4", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "587ecc2a6e4cf130025d1f90626d0dc4");
        }
        return new NineDiagramClearTouchTrailTask(fragment);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // The args array is empty because run takes no parameters, and this is passed as the
        // target because run is an instance method.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0fe0798ed9583790f1b8039e47d982d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0fe0798ed9583790f1b8039e47d982d0");
            return;
        }
        // The fragment clears the trail.
        fragment.resetTouchState();
    }
}
