/*
 * Captures the current screen and names the current page for the screen monitor, taking either a
 * Flutter path or a native view path. A page counts as Flutter when the top activity's class name
 * contains "Flutter". On that path the bitmap and the name come from FlutterBridge; otherwise the
 * top activity's decor view is drawn into a copied bitmap and its class name is used. The top
 * activity is fetched from ActivityTracker on every call, so the two public methods can see
 * different pages if the top activity changes between them.
 */
package com.meituan.qcs.r.android.screenmonitor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.smart.FlutterBridge;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监控工具类
 */
public final class MonitorUtils {
    private static final String TAG = "MonitorUtils";
    /**
     * Static redirect shared by all methods here; each passes a distinct key and a null target
     * because the methods are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap captureScreen() throws NullPointerException {
        if (PatchProxy.isSupport(new Object[]{},
                null, changeQuickRedirect, true, "4ab1fd4cbe6c4095e0fac3e60ec496a1", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect,
                    true, "4ab1fd4cbe6c4095e0fac3e60ec496a1");
        }
        // The Flutter check re-reads the top activity, so the bitmap comes from whichever path
        // matches the page at this moment.
        if (isFlutterPage()) {
            return FlutterBridge.getRendererBitmap();
        } else {
            return captureActivityBitmap();
        }
    }

    /**
     * Returns null when no activity is tracked or the drawing cache yields no bitmap.
     */
    private static Bitmap captureActivityBitmap() {
        if (PatchProxy.isSupport(new Object[]{},
                null, changeQuickRedirect, true, "b7dfda01d84e35db26e6a2da40177d61", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{}, null,
                    changeQuickRedirect, true, "b7dfda01d84e35db26e6a2da40177d61");
        }
        Bitmap bitmap = null;
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity != null) {
            View decorView = topActivity.getWindow().getDecorView();
            // Enables and builds the drawing cache just for this capture; below it is destroyed
            // and disabled again whether or not a bitmap was produced.
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            Bitmap drawingCache = decorView.getDrawingCache();
            // 缓存销毁时会被回收，需先复制一份
            if (drawingCache != null) {
                bitmap = Bitmap.createBitmap(drawingCache);
            }
            decorView.destroyDrawingCache();
            decorView.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    public static String getMonitorPageName() {
        if (PatchProxy.isSupport(new Object[]{},
                null, changeQuickRedirect, true, "52e44cce81fd967497fffa333d8f4af4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    null, changeQuickRedirect, true, "52e44cce81fd967497fffa333d8f4af4");
        }
        // If FlutterBridge throws, the error is logged and control falls through to the activity
        // class name, which is then the hosting activity's name.
        if (isFlutterPage()) {
            try {
                return FlutterBridge.getFlutterValue();
            } catch (Exception e) {
                Logger.error(TAG, "e:" + e.getMessage());
            }
        }
        return getCurrentPageName();
    }

    /**
     * Matching is case-sensitive: "MyFlutterActivity" gives true, while "myflutterhost" and the
     * empty name returned when no activity exists give false.
     */
    static boolean isFlutterPage() {

        if (PatchProxy.isSupport(new Object[]{},
                null, changeQuickRedirect, true, "ac42243a404d1ab12c7e46c185d58d84", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, null,
                    changeQuickRedirect, true, "ac42243a404d1ab12c7e46c185d58d84");
        }
        String currentPageName = getCurrentPageName();
        return currentPageName != null && currentPageName.contains("Flutter");
    }

    private static String getCurrentPageName() {

        if (PatchProxy.isSupport(new Object[]{},
                null, changeQuickRedirect, true, "61f19facc2e407843a9b5ed8b10f04b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    null, changeQuickRedirect, true, "61f19facc2e407843a9b5ed8b10f04b3");
        }
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        // Uses the fully qualified class name, so a package segment containing "Flutter" also
        // makes isFlutterPage true.
        return topActivity != null ? topActivity.getClass().getName() : "";
    }

}
