/*
 * Turns the nine-diagram fragment's unlockTouch call into a Runnable, so its caller can post or
 * delay the unlock. create binds one fragment, and run consults the Robust redirector before
 * falling through to that call. The task keeps no state of its own besides the fragment, so each
 * run calls unlockTouch once more on the same fragment.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramUnlockTouchTask implements Runnable {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * The one fragment this task unlocks, fixed when the task is built.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramUnlockTouchTask(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Yields the patch's Runnable if a patch claims creation, otherwise a fresh task for the
     * fragment.
     */
    public static Runnable create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "63b3fb2f05f201bd04e43df4b273f801", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "63b3fb2f05f201bd04e43df4b273f801");
        }
        return new NineDiagramUnlockTouchTask(fragment);
    }

    private static Runnable newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6bf77400cb44b7e80852518fa7651a5b", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6bf77400cb44b7e80852518fa7651a5b");
        }
        return new NineDiagramUnlockTouchTask(fragment);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // The task itself is the target and the array is empty since run takes no parameters; a
        // claiming patch skips unlockTouch.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "162c7925ef79d2feee967878deade2db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "162c7925ef79d2feee967878deade2db");
            return;
        }
        fragment.unlockTouch();
    }
}
