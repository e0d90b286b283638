/*
 * Resolves the navigation storage root and derives fixed subdirectory paths for screenshots, logs
 * and reflux data from it. Each getter calls getStorageRoot again, which may create the root on
 * older Android versions. The subdirectories themselves are not created here.
 */
package app.navi.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.tencent.navi.surport.logutil.TLog;

import java.io.File;

public final class StorageUtil {

    /**
     * Appended to the chosen base directory on Android 9 and earlier, giving
     * <base>/TencentMapSDK/navigation.
     */
    private static final String navSubPath = File.separator + "TencentMapSDK" + File.separator + "navigation";

    public static String getStorageRoot(Context context) {
        String storagePath;

        // Above Android 9, the app-specific external directory is used, which the platform creates
        // on demand. It can be null when external storage is unavailable, and then null is
        // returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            File extDir = context.getExternalFilesDir("navigation");
            if (extDir == null) {
                return null;
            }
            storagePath = extDir.getPath();
        } else {
            boolean hasSdcard = false;
            try {
                hasSdcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            } catch (Exception e) {
                if (TLog.isInitialized()) {
                    TLog.e("StorageUtil", 1, "[hasSdcard]:" + e);
                }
            }

            // Falls back to internal app storage when the external state cannot be read or is not
            // mounted.
            String basePath = !hasSdcard ? context.getFilesDir().getPath() : Environment.getExternalStorageDirectory().getPath();
            storagePath = basePath + navSubPath;

            File dir = new File(storagePath);
            if (!dir.exists()) {
                // The mkdirs result is ignored, so the returned path may not exist if creation
                // fails.
                dir.mkdirs();
            }
        }
        return storagePath;
    }

    public static String getScreenshotsDir(Context context) {
        String root = getStorageRoot(context);
        return root + File.separator + "Screenshots";
    }

    public static String getLogsDir(Context context) {
        String root = getStorageRoot(context);
        return root + File.separator + "logs";
    }

    public static String getRefluxDir(Context context) {
        String root = getStorageRoot(context);
        return root + File.separator + "reflux";
    }
}
