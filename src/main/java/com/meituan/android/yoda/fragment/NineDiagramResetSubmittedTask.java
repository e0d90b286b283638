/*
 * Wraps the nine-diagram fragment's resetSubmitted call in a Runnable, so the caller can run that
 * reset later or from a queue. create binds one fragment, and run checks the Robust redirector
 * before making the call. The task carries no state beyond the fragment, so running it twice
 * simply calls resetSubmitted twice.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramResetSubmittedTask implements Runnable {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * Target of the reset, captured at construction and never changed.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramResetSubmittedTask(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hands back the patch's Runnable when one claims creation, else a new task for the fragment.
     */
    public static Runnable create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ce77a0df1852eb2d47513b7337f59049", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ce77a0df1852eb2d47513b7337f59049");
        }
        return new NineDiagramResetSubmittedTask(fragment);
    }

    private static Runnable newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b7b621bc86697328c30af2ade3704701", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b7b621bc86697328c30af2ade3704701");
        }
        return new NineDiagramResetSubmittedTask(fragment);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // When a patch claims run, the patched code replaces the call and resetSubmitted is not
        // invoked here.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dbcbf777e2f0aa9e8b4457c28827ab95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dbcbf777e2f0aa9e8b4457c28827ab95");
            return;
        }
        fragment.resetSubmitted();
    }
}
