/*
 * Converts between display rotation constants, angles in degrees and screen orientation constants,
 * and combines a camera's rotation with the display's into the rotation an image needs.
 * getDisplayRotation turns the window's Surface.ROTATION_* value into 0, 90, 180 or 270, and the
 * portrait, landscape and orientation helpers build on it. computeImageRotation subtracts the
 * display angle, brings the difference into range with normalizeDegrees and, for mirrored
 * landscape, flips it with getOppositeRotation. Helpers that take raw degrees accept 360 as an
 * upright angle alongside 0.
 */
package com.meituan.banma.bioassay.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 进行旋转角度运算的方法
 */
public final class Degrees {
    /**
     * Checked at the top of most methods; a replacement registered for a method's id runs in place
     * of its body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Treated as an upright angle: isPortraitRotation counts it as portrait, and
     * getOppositeRotation maps it to 180, as it does 0.
     */
    public static final int ROTATION_360 = 360;
    public static final int ROTATION_270 = 270;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_90 = 90;
    public static final int ROTATION_0 = 0;

    public static int getDisplayRotation(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "b6a4be01edf5002254c26dea2ec35621", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "b6a4be01edf5002254c26dea2ec35621");
        }
        // Reads the default display's current rotation through the window service; an unexpected
        // value falls back to 0.
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation()) {
        case Surface.ROTATION_0:
            return ROTATION_0;
        case Surface.ROTATION_90:
            return ROTATION_90;
        case Surface.ROTATION_180:
            return ROTATION_180;
        case Surface.ROTATION_270:
            return ROTATION_270;
        }
        return ROTATION_0;
    }

    public static int computeImageRotation(int cameraRotation, int displayRotation, boolean mirrored) {
        if (PatchProxy.isSupport(new Object[]{cameraRotation, displayRotation, mirrored ? (byte) 1 : (byte) 0}, null, changeRedirect, true, "8af83e3fd0e67db756f77aafe1bb9a5b", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{cameraRotation, displayRotation, mirrored ? (byte) 1 : (byte) 0}, null, changeRedirect, true, "8af83e3fd0e67db756f77aafe1bb9a5b");
        }
        // landscape is decided from the display angle before 0 is replaced by 360 below.
        boolean landscape = (displayRotation == 90 || displayRotation == 270);
        if (displayRotation == 0) {
            displayRotation = 360;
        }
        // Camera 90 on an upright display: 90 - 360 = -270, normalized to 90. Camera 270 with
        // display 90 gives 180, and if mirrored the landscape flip below turns it into 0.
        int result = normalizeDegrees(cameraRotation - displayRotation);
        // Only mirrored landscape results get the extra half turn; mirrored portrait results pass
        // through unchanged.
        if (landscape && mirrored) {
            result = getOppositeRotation(result);
        }
        return result;
    }

    /**
     * 根据当前屏幕旋转角度获取对应的屏幕方向（ActivityInfo.SCREEN_ORIENTATION_*）
     *
     * @param activity Activity
     * @return 屏幕方向
     */
    public static int getExifOrientation(@NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "8408bd9146f469a99896df8242e209bc", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "8408bd9146f469a99896df8242e209bc");
        }
        int exifOrientation;
        // Maps the display angle to ActivityInfo screen orientation constants: 90 is landscape,
        // 180 reverse portrait, 270 reverse landscape, and everything else portrait.
        switch (getDisplayRotation(activity)) {
        case ROTATION_0:
            exifOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;
        case ROTATION_90:
            exifOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            break;
        case ROTATION_180:
            exifOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            break;
        case ROTATION_270:
            exifOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            break;
        case ROTATION_360:
            exifOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;
        default:
            exifOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return exifOrientation;
    }

    public static boolean isPortraitDisplay(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "10210ac190091d149818b3d985ef59e2", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "10210ac190091d149818b3d985ef59e2");
        }
        return isPortraitRotation(getDisplayRotation(context));
    }

    public static boolean isLandscapeDisplay(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "8c9719477783dd1889464b7d434bf70c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "8c9719477783dd1889464b7d434bf70c");
        }
        return isLandscapeRotation(getDisplayRotation(context));
    }

    public static int getOppositeRotation(int rotation) {
        if (PatchProxy.isSupport(new Object[]{rotation}, null, changeRedirect, true, "7c250051c247ff64c4e414102276dfca", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{rotation}, null, changeRedirect, true, "7c250051c247ff64c4e414102276dfca");
        }
        int result;
        // Adds a half turn: 90 gives 270, and 360 gives 180 like 0; any value outside the five
        // listed angles, such as 45 or -90, gives 0.
        switch (rotation) {
        case 0:
            result = 180;
            break;
        case 90:
            result = 270;
            break;
        case 180:
            result = 0;
            break;
        case 270:
            result = 90;
            break;
        case 360:
            result = 180;
            break;
        default:
            result = 0;
        }
        return result;
    }

    public static int normalizeDegrees(int rotation) {
        if (PatchProxy.isSupport(new Object[]{rotation}, null, changeRedirect, true, "b8a7945dd79709218b6b06f542b32893", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{rotation}, null, changeRedirect, true, "b8a7945dd79709218b6b06f542b32893");
        }
        // Exactly 360 becomes 0; larger values drop by whole turns until at most 360, so 450 gives
        // 90 and 720 gives 360; negatives rise until non-negative, so -270 gives 90. Values from 0
        // to 359 pass through unchanged.
        if (rotation == 360) {
            rotation = 0;
        } else if (rotation > 360) {
            do {
                rotation -= 360;
            } while (rotation > 360);
        } else if (rotation < 0) {
            do {
                rotation += 360;
            } while (rotation < 0);
        }
        return rotation;
    }

    public static boolean isPortraitRotation(int rotation) {
        if (PatchProxy.isSupport(new Object[]{rotation}, null, changeRedirect, true, "418a4e687a802a6dc9caa36d6c7fab75", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{rotation}, null, changeRedirect, true, "418a4e687a802a6dc9caa36d6c7fab75");
        }
        // Counts 0, 180 and 360 as portrait; any other value is not.
        return rotation == ROTATION_0
                || rotation == ROTATION_180
                || rotation == ROTATION_360;
    }

    public static boolean isLandscapeRotation(int rotation) {
        // Only exactly 90 and 270 count, so an angle such as -90 returns false.
        return rotation == ROTATION_90
                || rotation == ROTATION_270;
    }

    /**
     * Source-only IntDef that lets lint limit annotated int values to the five ROTATION constants;
     * none of it exists at runtime.
     */
    @IntDef({ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270, ROTATION_360})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DegreeUnits {
    }

}
