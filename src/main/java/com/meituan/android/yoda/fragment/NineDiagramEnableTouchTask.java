/*
 * Packages a call to the nine-diagram fragment's enableTouch as a Runnable, so the caller can
 * defer or queue the re-enabling of touch. create binds the fragment, and run checks the Robust
 * redirector before falling through to that one call. Nothing here decides timing or thread; the
 * code that executes the Runnable does.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramEnableTouchTask implements Runnable {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * Fixed for the task's lifetime, so running the task more than once calls enableTouch on the
     * same fragment each time.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramEnableTouchTask(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Gives back the patch's Runnable when one claims creation, else a new task for the fragment.
     */
    public static Runnable create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d95c4f0b13cb2d9038b1a378ec0c0696", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d95c4f0b13cb2d9038b1a378ec0c0696");
        }
        return new NineDiagramEnableTouchTask(fragment);
    }

    private static Runnable newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f44a1a708e8922d041f3021919c8e0dc", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f44a1a708e8922d041f3021919c8e0dc");
        }
        return new NineDiagramEnableTouchTask(fragment);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // The array is empty because run has no parameters; with a patch in place, the patched
        // body runs and enableTouch is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8893434ef46d97cc8c543a194787436e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8893434ef46d97cc8c543a194787436e");
            return;
        }
        fragment.enableTouch();
    }
}
