/*
 * Turns the nine-diagram fragment's loadPrompt call into a Runnable, so whoever holds it can post
 * or delay the load. create binds the fragment, and run asks the Robust redirector first and calls
 * loadPrompt only when no patch takes over. Each run repeats the call on the same fragment.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramLoadPromptTask implements Runnable {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * The fragment whose prompt is loaded; it stays reachable while the task is queued or held.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramLoadPromptTask(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a patch-supplied Runnable if a patch claims creation, otherwise a new task bound to
     * this fragment.
     */
    public static Runnable create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "70a7e274af3e74bf1e1b948494abd364", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "70a7e274af3e74bf1e1b948494abd364");
        }
        return new NineDiagramLoadPromptTask(fragment);
    }

    private static Runnable newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4fc79a2da198615bed1da463194d4def", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4fc79a2da198615bed1da463194d4def");
        }
        return new NineDiagramLoadPromptTask(fragment);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // This is an instance call, so the task itself is the target, and the array is empty
        // because run has no parameters.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1ac379e16259ff420e6161c4ed334e89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1ac379e16259ff420e6161c4ed334e89");
            return;
        }
        fragment.loadPrompt();
    }
}
