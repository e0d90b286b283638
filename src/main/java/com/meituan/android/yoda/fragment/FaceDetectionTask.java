/*
 * Runnable that calls FaceDetectionLoginFragment.onStartAction for the fragment it was built with,
 * so the start action can be posted and run later. create builds it, and run checks one patch
 * redirect for this class first.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionTask implements Runnable {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment passed to onStartAction and held for the life of the task.
     */
    private final FaceDetectionLoginFragment fragment;

    public FaceDetectionTask(final FaceDetectionLoginFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Factory. When a patch claims this static method, the Runnable it returns is used instead.
     */
    public static Runnable create(final FaceDetectionLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "99dc5eeb0eaf4a3698bbaaaad8f5aef8", 4611686018427387904L)) {
            return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "99dc5eeb0eaf4a3698bbaaaad8f5aef8");
        }
        return new FaceDetectionTask(fragment);
    }
    
    private static Runnable createInstance(final FaceDetectionLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "14bb890a8178e2f489533829e9728fe8", 4611686018427387904L)) {
            return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "14bb890a8178e2f489533829e9728fe8");
        }
        return new FaceDetectionTask(fragment);
    }
    
    @Override
    public final void run() {
        // When a patch claims run, onStartAction is not called from here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42d600c2e090ce1f902b1168dc6ce14e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42d600c2e090ce1f902b1168dc6ce14e");
            return;
        }
        // All work is delegated to the fragment's static onStartAction.
        FaceDetectionLoginFragment.onStartAction(this.fragment);
    }
}
