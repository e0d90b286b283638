package com.meituan.qcs.r.module.face.plus.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Readies the liveness page's window: the screen stays on and at full brightness, which lights
 * the face.
 */
public final class FaceWindowUtils {
    private FaceWindowUtils() {
    }

    public static void prepare(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        window.setAttributes(params);
    }
}
