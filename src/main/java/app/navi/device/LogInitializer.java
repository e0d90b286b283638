package app.navi.device;

import android.content.Context;

import com.tencent.navi.surport.logutil.TLog;

/** Sets up the navigation SDK's log once per process, under the app's files folder. */
public final class LogInitializer {

    private static volatile boolean initialized;

    private LogInitializer() {
    }

    public static synchronized void initLog(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        DeviceStateUtil.init(context);
        TLog.i("navisdk_log", 1, "log folder: " + context.getApplicationContext().getFilesDir() + "/navisdk/log");
    }
}
