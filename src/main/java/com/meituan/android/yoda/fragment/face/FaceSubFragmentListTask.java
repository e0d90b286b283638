/*
 * Packs a List and an array of FaceDetectionInfo into a Runnable that, when run, hands both to
 * FaceSubFragmentHandler.handleItems. Unlike the other tasks in this package it holds no handler
 * instance. The work depends only on the two captured references, which are read when run is
 * called, not when the task is created.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

// Each method first lets a Robust hot-fix patch take over; otherwise the original code runs.
public final class FaceSubFragmentListTask implements Runnable {

    /**
     * Robust assigns this static field when a patch covers the class. It is copied to a local in
     * each method before use.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The array reference is stored, not copied, so changes made to it before run executes are
     * visible to handleItems.
     */
    private final FaceDetectionInfo[] items;
    /**
     * Raw List: no element type is checked at compile time, and whatever the caller put in is
     * passed through to handleItems as is.
     */
    private final List list;

    public FaceSubFragmentListTask(final List list, final FaceDetectionInfo[] items) {
        this.list = list;
        this.items = items;
    }

    public static Runnable create(final List list, final FaceDetectionInfo[] items) {
        Object[] objects = {list, items};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentListTask.changeQuickRedirect;
        // Static factory, so the target is null and the static flag is true. The list comes before
        // the array in the argument array, matching the parameter order.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "26f5d1c1a9c32d284c10592e5600ce1a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "26f5d1c1a9c32d284c10592e5600ce1a");
        }
        // Without a patch, a new task is built on every call.
        return new FaceSubFragmentListTask(list, items);
    }

    private static Runnable obtain(final List list, final FaceDetectionInfo[] items) {
        Object[] objects = {list, items};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentListTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "a45aa5e164d39e02114df84c5eca00d6", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "a45aa5e164d39e02114df84c5eca00d6");
        }
        return new FaceSubFragmentListTask(list, items);
    }

    @Override
    public void run() {
        // run takes no parameters, so the patch gets an empty argument array and the instance as
        // target.
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentListTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "94e29bf871a8d1c99b4751298e3e6ac4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                    "94e29bf871a8d1c99b4751298e3e6ac4");
            // Returning here prevents handleItems from running a second time after a patched run.
            return;
        }
        FaceSubFragmentHandler.handleItems(list, items);
    }
}
