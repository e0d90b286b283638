/*
 * Static helpers for a camera feature: checking device camera support (camera feature flags,
 * usable flash modes, Camera2 hardware level), naming output files in a storage directory,
 * formatting durations as minutes and seconds, and adjusting colors or reading them from the
 * theme. The methods work independently of each other; within the class only the two getThemeColor
 * overloads are linked, with the two-argument form delegating using a transparent default. Every
 * method first consults PatchProxy with the shared changeRedirect field and, when that reports
 * support, returns the dispatched result instead of running its own body.
 */
package com.meituan.banma.bioassay.camera.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 工具类
 */
public final class CameraUtils {
    /**
     * Shared by the PatchProxy check at the top of every method; each method passes it together
     * with its own string key and argument array.
     */
    public static ChangeQuickRedirect changeRedirect;

    public static boolean isChromiumBrowser() {
        // When PatchProxy reports a redirect for this method, the dispatched value is returned and
        // nothing below runs; the same guard opens every method in this class.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "de3c9edb78a536d11a3ba031bb272d2d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "de3c9edb78a536d11a3ba031bb272d2d");
        }
        // Both brand and manufacturer must equal "chromium", ignoring case; a match on only one of
        // them yields false.
        return android.os.Build.BRAND.equalsIgnoreCase("chromium") &&
                android.os.Build.MANUFACTURER.equalsIgnoreCase("chromium");
    }

    public static String formatDuration(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeRedirect, true, "93ef269e15d42b56c947eaab11a0c1e4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{millis}, null, changeRedirect, true, "93ef269e15d42b56c947eaab11a0c1e4");
        }
        // Seconds are the total seconds minus the whole minutes, so 125000 ms gives 2 minutes and
        // 125 - 120 = 5 seconds, formatted as "02:05"; %02d only sets a minimum width, so 6000000
        // ms prints "100:00".
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * 得到生成图片的内部存储空间的File
     *
     * @param context Application.context
     * @return 上文所指File
     */
    public static File createOutputFile(@NonNull Context context, @Nullable String path, String prefix) {
        if (PatchProxy.isSupport(new Object[]{context, path, prefix}, null, changeRedirect, true, "0e68088d28256b05315b487244db9e30", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, path, prefix}, null, changeRedirect, true, "0e68088d28256b05315b487244db9e30");
        }
        // A null path falls back to the app cache directory from StorageUtils.
        if (path == null) {
            path = StorageUtils.getCachePath(context);
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        final File dir = new File(path);
        // Create the storage directory if it does not exist
        if (!dir.exists()) {
            // Missing parent directories are created so the returned File can be written to
            // directly.
            dir.mkdirs();
        }

        // The name is the current milliseconds followed by prefix, so prefix acts as a suffix such
        // as an extension; only the directory is created here, not the file itself.
        return new File(dir, timestamp + prefix);
    }

    public static boolean hasCameraFeature(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "e039561754c585843e597cfd9622c3c0", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "e039561754c585843e597cfd9622c3c0");
        }
        // True if either the back-facing camera feature or the front camera feature is declared.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * 获取相机可以支持的 flash mode
     *
     * @param context    context
     * @param parameters 相机参数
     * @return flash mode的字符串列表
     */
    public static List<String> getSupportedFlashModes(Context context, Camera.Parameters parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeRedirect, true, "5c40269713a415995ee025a8de97f380", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeRedirect, true, "5c40269713a415995ee025a8de97f380");
        }
        List<String> flashModes = new ArrayList<>();
        // Without the flash system feature the list stays empty and the camera parameters are not
        // queried.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            List<String> parameterFlashModes = parameters.getSupportedFlashModes();
            // 偶尔会返回只有off作为可支持列表
            if (parameterFlashModes == null ||
                    (parameterFlashModes.size() == 1 && parameterFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF))) {
                return flashModes;
            }
            // The modes are copied into a new list, so the caller owns the result and can change
            // it without touching the parameters' list.
            flashModes.addAll(parameterFlashModes);
        }
        return flashModes;
    }

    /**
     * 判断是否支持camera2 API
     *
     * @param skipSamSung 是否跳过三星机型
     * @return 相机是否完全支持 Camera2 API
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isCamera2FullySupported(Context context, boolean skipSamSung) {
        if (PatchProxy.isSupport(new Object[]{context, Byte.valueOf(skipSamSung ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, "67526b603c2ea1b9f7cc411b481570e5", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, Byte.valueOf(skipSamSung ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, "67526b603c2ea1b9f7cc411b481570e5");
        }
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // With skipSamSung set, Samsung devices are reported as unsupported before any camera is
        // queried.
        if (skipSamSung && DeviceUtil.isSamsung()) {
            return false;
        }
        boolean result = false;
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            final String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds.length == 0) {
                return false;
            }
            for (String cameraId : cameraIds) {
                // A single null or blank camera id makes the whole device count as unsupported.
                if (cameraId == null || cameraId.trim().isEmpty()) {
                    return false;
                }
                final CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                final Integer fullySupported = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                // Only the LEGACY level is rejected, so LIMITED and higher levels pass. A missing
                // level unboxes to a NullPointerException, which the catch below turns into false.
                if (fullySupported == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
            // Reached only when the device has at least one camera id and every camera passed both
            // checks.
            result = true;
        } catch (Throwable e) {
            // Any failure while querying the camera service, including a null CameraManager,
            // leaves result false.
            e.printStackTrace();
        }
        return result;
    }

    @ColorInt
    public static int darkenColor(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{color}, null, changeRedirect, true, "e07a421541d896926ef0d97b2c07b98a", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{color}, null, changeRedirect, true, "e07a421541d896926ef0d97b2c07b98a");
        }
        @Size(3) float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scaling the HSV value by 0.8 darkens the color while keeping its hue and saturation,
        // e.g. a value of 1.0 becomes 0.8.
        hsv[2] *= 0.8f;
        // HSVToColor with only the HSV array returns an opaque color, so the input's alpha is not
        // carried over.
        return Color.HSVToColor(hsv);
    }

    public static boolean isLightColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, null, changeRedirect, true, "467b8d42d18c6a122e8fbebc696da323", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{color}, null, changeRedirect, true, "467b8d42d18c6a122e8fbebc696da323");
        }
        // Weighted luma in the range 0–255 is turned into darkness d from 0 to 1. White gives d =
        // 0 (light), black gives d = 1. Gray 128 gives d ≈ 0.498 (light), while gray 127 gives d ≈
        // 0.502 (dark).
        final double d = 1.0 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return d < 0.5;
    }

    public static int withAlpha(int color, float alpha) {
        if (PatchProxy.isSupport(new Object[]{color, Float.valueOf(alpha)}, null, changeRedirect, true, "c5a24ac8efb91e82e39d407a16d52fc9", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{color, Float.valueOf(alpha)}, null, changeRedirect, true, "c5a24ac8efb91e82e39d407a16d52fc9");
        }
        // The alpha argument multiplies the existing alpha rather than replacing it: an opaque
        // color with alpha 0.5 gets round(127.5) = 128, and a half-transparent 128 becomes 64.
        return Color.argb(Math.round(alpha * Color.alpha(color)), Color.red(color), Color.green(color), Color.blue(color));
    }

    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr) {
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(attr)}, null, changeRedirect, true, "f151ff922e5eeca9e54ea089667adb18", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(attr)}, null, changeRedirect, true, "f151ff922e5eeca9e54ea089667adb18");
        }
        // Color.TRANSPARENT (0) is returned when the theme does not define the attribute as a
        // color.
        return getThemeColor(context, attr, Color.TRANSPARENT);
    }

    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(attr), Integer.valueOf(defaultValue)}, null, changeRedirect, true, "dce1cc685c6ea738664071847a299f2f", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(attr), Integer.valueOf(defaultValue)}, null, changeRedirect, true, "dce1cc685c6ea738664071847a299f2f");
        }
        // The attribute array has one entry, so the value is read at index 0.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return ta.getColor(0, defaultValue);
        } finally {
            // The TypedArray is recycled in finally so it is released even when getColor throws;
            // it must not be used after this point.
            ta.recycle();
        }
    }
}
