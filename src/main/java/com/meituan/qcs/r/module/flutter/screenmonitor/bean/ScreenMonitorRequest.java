/*
 * Describes one screen-monitoring request for a page and event. The matching page config is looked
 * up once in the constructor and supplies the threshold, the detection delay and the crop
 * rectangle. A screenshot of the monitored page, taken from the manager's monitor environment, is
 * cropped to that rectangle on first request and cached. When PatchProxy reports support, each
 * patched method skips its body and returns the dispatched result instead.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.screenmonitor.ScreenMonitorManager;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IScreenMonitorRequest;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.ScreenMonitorHornConfigFetcher;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.model.ScreenMonitorPageConfig;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenMonitorRequest implements IScreenMonitorRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Monitor-ScreenMonitorRequest";
    private String pageName;
    private String eventName;
    private Bitmap bitmap;
    /**
     * Fetched once at construction, so config changes made after the request is built are not seen
     * by it.
     */
    private ScreenMonitorPageConfig screenMonitorPageConfig;

    public ScreenMonitorRequest(String pageName, String eventName) {
        if (PatchProxy.isSupport(new Object[]{pageName, eventName}, this, changeQuickRedirect, false, "f5a0edd0ac6504747e2874ce28802e08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageName, eventName}, this, changeQuickRedirect, false, "f5a0edd0ac6504747e2874ce28802e08");
            return;
        }
        this.pageName = pageName;
        this.eventName = eventName;
        screenMonitorPageConfig = ScreenMonitorHornConfigFetcher.getInstance().getScreenMonitorConfig().getScreenMonitorPageConfig(pageName, eventName);
    }

    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public String eventName() {
        return eventName;
    }

    @Override
    public Bitmap getMonitorBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b504aa27a10d9aee9fd6300b57c3fed9", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b504aa27a10d9aee9fd6300b57c3fed9");
        }
        // The crop runs lazily on first call; a null result leaves the field null, so a later call
        // tries again.
        if (bitmap == null) {
            bitmap = generateBitmap();
        }
        return bitmap;
    }

    @Override
    public float threshold() {
        return screenMonitorPageConfig.thresHold;
    }


    @Override
    public boolean canMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3944d22136bccd5a5e966dd396803fff", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3944d22136bccd5a5e966dd396803fff");
        }
        String curPageName = ScreenMonitorManager.getInstance().getMonitorEnv().getMonitorPageName();
        // TextUtils.equals also returns true when both names are null.
        return TextUtils.equals(pageName, curPageName);
    }

    @Override
    public int delayDetectInMillSeconds() {
        return screenMonitorPageConfig.delayDetectInMillSeconds;
    }

    private Bitmap generateBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86a5d5b7cc66a8c3e0ed3f02dace3398", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86a5d5b7cc66a8c3e0ed3f02dace3398");
        }
        // This local shadows the field: it holds the full page screenshot, while the field
        // receives the crop.
        Bitmap bitmap = ScreenMonitorManager.getInstance().getMonitorEnv().getMonitorPageBitmap();
        if (bitmap == null) {
            Logger.error(TAG, "generateBitmap..bitmap is null");
            return null;
        }
        // Only the width is clamped to the screen. For example, rectLeft 100, rectRight 1200 and a
        // 1080-wide screen give width 1100, and 100 + 1100 exceeds 1080, so width becomes 980.
        int width = screenMonitorPageConfig.rectRight - screenMonitorPageConfig.rectLeft;
        if (screenMonitorPageConfig.rectLeft + width > DisplayUtils.getScreenWidth()) { //如果新配置的宽度超出当前机型宽度，取屏幕宽度减去左边距
            width = DisplayUtils.getScreenWidth() - screenMonitorPageConfig.rectLeft;
        }
        try {
            // The height is rectBottom minus rectTop with no clamping, so a rectangle outside the
            // screenshot makes createBitmap throw.
            this.bitmap = Bitmap.createBitmap(bitmap, screenMonitorPageConfig.rectLeft, screenMonitorPageConfig.rectTop, width, screenMonitorPageConfig.rectBottom - screenMonitorPageConfig.rectTop);
        } catch (Exception e) {
            // On failure the field keeps its earlier value, which is null on the first call, and
            // that value is returned.
            Logger.error(TAG, "generateBitmap create exception:" + e.getMessage());
        }
        return this.bitmap;
    }

}
