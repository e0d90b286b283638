/*
 * Answers the extend framework's Platform2 questions about the device, OS, app package and network
 * from Android APIs. Every answer that needs a Context reads the one kept by init; before init
 * those methods fall back to empty strings, zeros, null or false instead of failing. Answers that
 * need no context, such as Build fields, locale, timezone, CPU count, the root check and thread
 * creation, work at any time.
 */
package com.sankuai.xm.base.extendimpl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device and app facts of the IM SDK, read from the Android platform; LoginExtend initialises
 * the shared instance with the app context and the app's short id.
 */
public final class PlatformImpl implements com.sankuai.xm.extend.Platform2 {
    private static final PlatformImpl INSTANCE = new PlatformImpl();

    /**
     * Null until init; packageInfo, activeNetwork, getDeviceId, getMemoryMb and isDebuggable check
     * it first.
     */
    private Context context;
    private short appId;

    public static PlatformImpl getInstance() {
        return INSTANCE;
    }

    /** Keeps the first context and id given; later calls change nothing. */
    public synchronized void init(Context context, short appId) {
        if (this.context == null && context != null) {
            // The application context is preferred so the singleton keeps no activity alive; appId
            // is set only together with the first context.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.appId = appId;
        }
    }

    private PackageInfo packageInfo() {
        try {
            // Any failure of the package lookup yields null, which the version getters turn into
            // "" and 0.
            return context == null ? null : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private NetworkInfo activeNetwork() {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    @Override
    public String encodeBytes(byte[] bytes) {
        // NO_WRAP keeps the output on one line without a trailing newline.
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Decodes what encodeBytes gave; null when the text is not Base64. */
    @Override
    public byte[] getBytes(String text) {
        try {
            // Must use the same NO_WRAP flag as encodeBytes; malformed input makes decode throw
            // IllegalArgumentException, reported as null.
            return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String formatBoolean(boolean value) {
        return String.valueOf(value);
    }

    @Override
    public int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    @Override
    public int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    @Override
    public String getDeviceId() {
        // ANDROID_ID from secure settings; "" before init or when none is available.
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public String getLocale() {
        return Locale.getDefault().toString();
    }

    @Override
    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    /** The app's short id given to init. */
    @Override
    public short getMajorVersion() {
        // Returns the app id from init, not an OS version; 0 before init.
        return appId;
    }

    /** The minor part of the OS release (7 in 8.1 gives 1); 0 when it has none. */
    @Override
    public short getMinorVersion() {
        // For "8.1.0" the parts are 8, 1 and 0, giving 1; "10" has one part, giving 0. A null
        // RELEASE becomes the single part "null", which also gives 0.
        String[] parts = String.valueOf(Build.VERSION.RELEASE).split("\\.");
        try {
            return parts.length > 1 ? Short.parseShort(parts[1]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Total memory of the device in MB; 0 before init. */
    @Override
    public int getMemoryMb() {
        if (context == null) {
            return 0;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // totalMem is in bytes, and dividing by 1,048,576 gives MB, so 4,294,967,296 bytes becomes
        // 4096.
        return (int) (info.totalMem / (1024 * 1024));
    }

    /** The active network's type name (with its subtype when detailed), "" when offline. */
    @Override
    public String getStatusText(boolean detailed) {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "";
        }
        String type = info.getTypeName() == null ? "" : info.getTypeName();
        // The subtype is appended only when detailed is true and the subtype name is non-empty, as
        // in MOBILE/LTE; otherwise only the type name is returned.
        return detailed && info.getSubtypeName() != null && info.getSubtypeName().length() > 0 ? type + "/" + info.getSubtypeName() : type;
    }

    @Override
    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    @Override
    public long getUptime() {
        // Milliseconds since boot, counting deep sleep, so wall-clock changes do not affect it.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public boolean isDebuggable() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isRooted() {
        // True as soon as any of these fixed paths exists, false otherwise; nothing is executed.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Thread newThread(String name, Runnable runnable) {
        // The thread is only created, not started.
        return new Thread(runnable, name);
    }

    @Override
    public void setThreadPriority(Thread thread, int priority) {
        if (thread != null) {
            // Clamps to Thread's range of 1 to 10, because setPriority throws outside it; 15
            // becomes 10 and 0 becomes 1.
            thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        }
    }

    /** Hands the listener the current network status text at once. */
    @Override
    public void setListener(TextListener listener) {
        if (listener != null) {
            // Uses the non-detailed text, so the listener gets the type name without a subtype.
            listener.onText(getStatusText(false));
        }
    }
}
