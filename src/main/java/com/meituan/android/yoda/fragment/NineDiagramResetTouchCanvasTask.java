/*
 * A Runnable that calls the nine-diagram fragment's resetTouchView, so its caller can post or
 * delay the reset. create binds one fragment, and run checks the Robust redirector first, falling
 * through to resetTouchView only when no patch claims the method. Its body matches that of the
 * touch-view reset task, so both send the fragment the same call.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramResetTouchCanvasTask implements Runnable {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * Fixed at construction, so every run resets this one fragment's touch view.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramResetTouchCanvasTask(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the patch's Runnable if a patch claims creation, otherwise a new task bound to the
     * fragment.
     */
    public static Runnable create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "841f354d60caa3c508222346fd75483a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "841f354d60caa3c508222346fd75483a");
        }
        return new NineDiagramResetTouchCanvasTask(fragment);
    }

    private static Runnable newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "062c0880f6650a14118b81886c7c5c61", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "062c0880f6650a14118b81886c7c5c61");
        }
        return new NineDiagramResetTouchCanvasTask(fragment);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // This is an instance method, so the task is the target and the array is empty; a claiming
        // patch runs instead of resetTouchView.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f52742043349eb105204026af7e09dc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f52742043349eb105204026af7e09dc4");
            return;
        }
        fragment.resetTouchView();
    }
}
