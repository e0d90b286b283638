/*
 * Packages the nine-diagram fragment's restoreTouch call as a Runnable, so the restore can be
 * deferred or queued by its caller. create binds one fragment, and run checks the Robust
 * redirector first and makes the call only when no patch claims the method. The thread and delay
 * are decided by whoever runs the task.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramRestoreTouchTask implements Runnable {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * The fragment whose touch handling is restored, captured at construction and never
     * reassigned.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramRestoreTouchTask(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a patched Runnable when a patch claims creation, else a new task bound to this
     * fragment.
     */
    public static Runnable create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "e797334af9646c2d32f8728075680988", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "e797334af9646c2d32f8728075680988");
        }
        return new NineDiagramRestoreTouchTask(fragment);
    }

    private static Runnable newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dbe7b8ec6c48143c862994c437a7706d", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "dbe7b8ec6c48143c862994c437a7706d");
        }
        return new NineDiagramRestoreTouchTask(fragment);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // With a claiming patch, its dispatch replaces the body and restoreTouch is not called
        // here.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "22ff17a5a160e67a45ee42118c747b1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "22ff17a5a160e67a45ee42118c747b1b");
            return;
        }
        fragment.restoreTouch();
    }
}
