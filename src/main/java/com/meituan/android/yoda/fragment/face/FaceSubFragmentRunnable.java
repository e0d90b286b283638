/*
 * Turns a FaceSubFragmentHandler into a Runnable whose run calls FaceSubFragmentHandler.runTask on
 * it. The handler is captured when create builds the task and is read only when run executes. That
 * lets the call be deferred, for example by posting the task to run later.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Each method first lets a Robust hot-fix patch take over; otherwise the original code runs.
public final class FaceSubFragmentRunnable implements Runnable {
    /**
     * Robust sets this static field when a patch for the class is present. Each method reads it
     * once into a local.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set only by the constructor, so every run passes the same handler to runTask.
     */
    private final FaceSubFragmentHandler fragment;

    public FaceSubFragmentRunnable(final FaceSubFragmentHandler fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final FaceSubFragmentHandler fragment) {
        Object[] objects = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentRunnable.changeQuickRedirect;
        // Static method: no target object, and the static flag is true. The string identifies this
        // factory to the patch.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "dd08a6c6fa791fb905989ce739486455", 4611686018427387904L)) {
            // The patch result is cast to Runnable; any other type would throw ClassCastException.
            return (Runnable) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "dd08a6c6fa791fb905989ce739486455");
        }
        // Unpatched, every call returns a distinct task object.
        return new FaceSubFragmentRunnable(fragment);
    }

    private static Runnable obtain(final FaceSubFragmentHandler fragment) {
        Object[] objects = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "e97faade6e26d7f89ab32305a42f6801", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "e97faade6e26d7f89ab32305a42f6801");
        }
        return new FaceSubFragmentRunnable(fragment);
    }

    @Override
    public void run() {
        // An empty argument array matches the no-argument run. The patch reaches the handler
        // through this.
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "88b1f904d1caf6b89d74fa0e2a75ef68",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                    "88b1f904d1caf6b89d74fa0e2a75ef68");
            // Returning here skips the original runTask call once a patch has done the work.
            return;
        }
        FaceSubFragmentHandler.runTask(fragment);
    }
}
