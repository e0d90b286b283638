/*
 * Captures a FaceSubFragmentHandler, a title, a message and an array of FaceDetectionInfo in a
 * Runnable. When run, it passes them in that order to FaceSubFragmentHandler.handleResult. All
 * four references are fixed at creation, so a task posted for later delivers the values it was
 * built with. The array itself is shared, however, so changes made to its elements before run are
 * still seen.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Each method first lets a Robust hot-fix patch take over; otherwise the original code runs.
public final class FaceSubFragmentTask implements Runnable {
    /**
     * Robust assigns this static field when a patch for the class loads. Each method reads it once
     * into a local before use.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * title and message are both Strings, so swapping them at a call site still compiles. The
     * order must stay title and then message to match handleResult.
     */
    private final String message;

    private final String title;

    /**
     * Stored by reference, not copied, so later writes to its elements reach handleResult.
     */
    private final FaceDetectionInfo[] items;

    private final FaceSubFragmentHandler fragment;

    public FaceSubFragmentTask(final FaceSubFragmentHandler fragment, final String title, final String message, final FaceDetectionInfo[] items) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.items = items;
    }

    public static Runnable create(final FaceSubFragmentHandler fragment, final String title, final String message, final FaceDetectionInfo[] items) {
        Object[] objects = {fragment, title, message, items};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentTask.changeQuickRedirect;
        // Static factory: the target is null and the static flag is true. The argument array
        // follows the parameter order fragment, title, message, items.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "d59ac385fabd708edc802f2d7260db59", 4611686018427387904L)) {
            // The patch result is cast to Runnable; another type would throw ClassCastException.
            return (Runnable) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "d59ac385fabd708edc802f2d7260db59");
        }
        // Unpatched, each call yields a new task holding exactly the four given references.
        return new FaceSubFragmentTask(fragment, title, message, items);
    }


    private static Runnable obtain(final FaceSubFragmentHandler fragment, final String title, final String message, final FaceDetectionInfo[] items) {
        Object[] objects = {fragment, title, message, items};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "96de79794be535c4e1dbd530f27045c8", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "96de79794be535c4e1dbd530f27045c8");
        }
        return new FaceSubFragmentTask(fragment, title, message, items);
    }

    @Override
    public void run() {
        // run has no parameters, so the patch receives an empty array and reads the fields through
        // the instance.
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "63c91a46c010a909e4d4463bb15cf861",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                    "63c91a46c010a909e4d4463bb15cf861");
            // Returning here keeps handleResult from running a second time after a patched run.
            return;
        }
        FaceSubFragmentHandler.handleResult(fragment, title, message, items);
    }
}
