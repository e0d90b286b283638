/*
 * Records which screenshot the user picked by storing its path in the shared
 * FeedbackScreenshotManager's sourceUrl field. FeedbackScreenshotListener.onResult later reads
 * that field to open the web view. Each selection overwrites the previous value.
 */
package com.meituan.qcs.r.android.module.feedback.screenshot;

import com.meituan.android.screenshot.listener.ScreenShotSelectListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 选择截屏监听
 */
public final class ScreenshotPathListener implements ScreenShotSelectListener {
    /**
     * 热修复
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 控制器
     */
    private final FeedbackScreenshotManager controller;

    /**
     * 获取实例
     */
    public static ScreenShotSelectListener create(FeedbackScreenshotManager controller) {
        // When a Robust patch is loaded for create, the patch builds the instance instead.
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "f6f615fba1163acc09299bee39140012", 4611686018427387904L)) {
            return (ScreenShotSelectListener) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "f6f615fba1163acc09299bee39140012");
        }
        return new ScreenshotPathListener(controller);
    }

    /**
     * 构造
     *
     * @param controller manager
     */
    public ScreenshotPathListener(FeedbackScreenshotManager controller) {
        // Holds the manager whose sourceUrl field onSelected writes.
        this.controller = controller;
    }

    @Override
    public final void onSelected(String path) {
        // A loaded patch for onSelected replaces the body below.
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "7b4bd2bd1e8c43b012c45e80c8bdc880", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "7b4bd2bd1e8c43b012c45e80c8bdc880");
            return;
        }
        FeedbackScreenshotManager manager = this.controller;
        // If the manager's selection handler is patched, the patch decides what to store and
        // sourceUrl is left untouched here.
        if (PatchProxy.isSupport(new Object[]{path}, manager, FeedbackScreenshotManager.patchRedirect, false, "cea629ea4c1943b7211686eeb9555b46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, manager, FeedbackScreenshotManager.patchRedirect, false, "cea629ea4c1943b7211686eeb9555b46");
            return;
        }
        // The path is not checked, so an empty or null value is stored as it is and later handed
        // to launchWebView.
        manager.sourceUrl = path;
    }
}
