/*
 * Handles a finished screenshot by opening a web view for the chosen image and, when the manager's
 * callback allows submission, uploading recent logs and rotating the local log. A listener wraps
 * one FeedbackScreenshotManager. onResult reads the manager's sourceUrl, which
 * ScreenshotPathListener.onSelected writes, so the path that is opened is the last one selected
 * rather than this method's own path argument. Each step first asks Robust whether a patch is
 * loaded for the matching manager or logger method and, if so, hands the arguments to it. Several
 * of these checks return, which skips every later step.
 */
package com.meituan.qcs.r.android.module.feedback.screenshot;

import com.meituan.android.screenshot.listener.ScreenShotDataListener;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.diggers.DiggersManager;
import com.meituan.qcs.r.android.module.feedback.log.FeedbackLogger;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 截屏回调
 */
public final class FeedbackScreenshotListener implements ScreenShotDataListener {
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
    public static ScreenShotDataListener create(FeedbackScreenshotManager controller) {
        // When a Robust patch is loaded for create, the patch builds the instance; otherwise a new
        // listener wraps the given manager.
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "56b400220fb4bf79771db482586bb3a9", 4611686018427387904L)) {
            return (ScreenShotDataListener) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "56b400220fb4bf79771db482586bb3a9");
        }
        return new FeedbackScreenshotListener(controller);
    }

    /**
     * 构造
     *
     * @param controller manager
     */
    public FeedbackScreenshotListener(FeedbackScreenshotManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(String path, String webUrl) {
        // A loaded patch for onResult replaces the whole body below.
        if (PatchProxy.isSupport(new Object[]{path, webUrl}, this, changeQuickRedirect, false, "ccc327b662fe5c57bd011686d92be0a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, webUrl}, this, changeQuickRedirect, false, "ccc327b662fe5c57bd011686d92be0a6");
            return;
        }
        // The rest carries out the manager's result handling directly on its fields, and each step
        // is guarded by the patch check of the manager method it corresponds to.
        FeedbackScreenshotManager manager = this.controller;
        // If the manager's result handler is patched, that patch does all the work, including the
        // web view and log upload, and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{path, webUrl}, manager, FeedbackScreenshotManager.patchRedirect, false, "53a96d9eb6e962bbf5f77733ba41c989", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, webUrl}, manager, FeedbackScreenshotManager.patchRedirect, false, "53a96d9eb6e962bbf5f77733ba41c989");
            return;
        }
        // Uses the path stored by ScreenshotPathListener.onSelected, which can be null if no
        // selection has been stored yet.
        String selectedPath = manager.sourceUrl;
        if (PatchProxy.isSupport(new Object[]{selectedPath, webUrl}, manager, FeedbackScreenshotManager.patchRedirect, false, "62192ebe94b2240a459c8d5561b08ef5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectedPath, webUrl}, manager, FeedbackScreenshotManager.patchRedirect, false, "62192ebe94b2240a459c8d5561b08ef5");
        } else {
            manager.launchWebView(selectedPath, webUrl, false);
        }
        // A patch at this point takes over the log-upload decision, and returning here skips both
        // the upload and the rotation.
        if (PatchProxy.isSupport(new Object[0], manager, FeedbackScreenshotManager.patchRedirect, false, "89ec44579da67ccf1ceba294fb4e7668", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], manager, FeedbackScreenshotManager.patchRedirect, false, "89ec44579da67ccf1ceba294fb4e7668");
            return;
        }
        // Logs are only uploaded and rotated when the manager's callback reports that it can
        // submit.
        boolean uploadLog = manager.callback.canSubmit();
        // The flag is passed to the patch as a byte, 1 or 0, inside the argument array.
        if (PatchProxy.isSupport(new Object[]{(byte) (uploadLog ? 1 : 0)}, null, FeedbackLogger.changeQuickRedirect, true, "ea4fc882ba87892cf14754f91256f54d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (uploadLog ? 1 : 0)}, null, FeedbackLogger.changeQuickRedirect, true, "ea4fc882ba87892cf14754f91256f54d");
            return;
        }
        if (uploadLog) {
            if (PatchProxy.isSupport(new Object[0], null, FeedbackLogger.changeQuickRedirect, true, "dd1ef97ada5ea17738a2a9dc25b9896a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], null, FeedbackLogger.changeQuickRedirect, true, "dd1ef97ada5ea17738a2a9dc25b9896a");
            } else {
                // The window ends at the current time; for example, with now = 10,000,000 ms the
                // range is 2,800,000 to 10,000,000 ms.
                long now = TimeUtils.currentTimeMillis();
                // 最近两小时
                DiggersManager.getInstance().uploadLogsBetween(now - 7200000L, now, false);
            }
            // If the rotate step is patched, the patch runs instead of Logger.rotate.
            if (PatchProxy.isSupport(new Object[0], null, FeedbackLogger.changeQuickRedirect, true, "26304bf4e60656039645a54512889c22", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], null, FeedbackLogger.changeQuickRedirect, true, "26304bf4e60656039645a54512889c22");
                return;
            }
            // Any exception from rotating the local log is swallowed, so the screenshot callback
            // never fails because of it.
            try {
                Logger.getInstance().rotate();
            } catch (Exception e) {
                // 上报失败忽略
            }
        }
    }
}
