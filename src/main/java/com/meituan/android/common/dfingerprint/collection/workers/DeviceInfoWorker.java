/*
 * Gathers device attributes for a fingerprint, each returned as a string read from /proc and /sys
 * files, system settings, platform services and helper collectors. Most public methods first ask
 * PatchProxy whether a replacement is registered through quickRedirect, and if so they return the
 * dispatched result instead of running their own body. When data is missing or a read fails, many
 * instance methods fall back to the inherited fingerprint value, while static methods, which
 * cannot reach that field, return fixed strings such as "unknown", "0" or "". CPU usage keeps
 * static /proc/stat samples shared by every instance, so its result depends on earlier calls. The
 * battery delta likewise depends on the level stored in LocalDfpStore by the previous call.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.meituan.android.common.dfingerprint.collection.models.PhotoInfo;
import com.meituan.android.common.dfingerprint.collection.utils.BatteryInfo;
import com.meituan.android.common.dfingerprint.collection.utils.BatteryMonitor;
import com.meituan.android.common.dfingerprint.collection.utils.ContentProviderUtils;
import com.meituan.android.common.dfingerprint.collection.utils.DeviceSystemInfo;
import com.meituan.android.common.dfingerprint.collection.utils.FileUtils;
import com.meituan.android.common.dfingerprint.collection.utils.LocationUtils2;
import com.meituan.android.common.dfingerprint.collection.utils.MediaFingerprintCollector;
import com.meituan.android.common.dfingerprint.collection.utils.PhotoCollector;
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.DeviceInfoProvider;
import com.meituan.android.common.dfingerprint.store.LocalDfpStore;
import com.meituan.android.common.dfingerprint.utils.CommonUtils;
import com.meituan.android.common.dfingerprint.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each getter is independent and may be called in any order, except that getCpuUsage and
 * getBatteryLevelDelta compare against state left by their own earlier calls.
 */
public final class DeviceInfoWorker extends BaseWorker {
    /**
     * Hook consulted by the guarded methods: when PatchProxy.isSupport accepts it for a method's
     * key, that method returns PatchProxy.accessDispatch's result and skips its body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static DeviceInfoWorker instance;
    private static final int CPU_TICK_THRESHOLD = 100;
    /**
     * The four CPU fields are static, so every instance reads and advances the same sampling
     * window; prevIdle and prevTotal hold the older sample, idle and total the newer one.
     */
    private static long prevIdle;
    private static long prevTotal;
    /**
     * Despite its name, this field receives busy ticks (total minus idle) from the sampling code,
     * and getCpuUsage divides its delta by the total delta.
     */
    private static long idle;
    private static long total;
    /**
     * Cached in the constructor and used by the system-feature checks and the installed-package
     * scan.
     */
    public PackageManager packageManager;
    private DeviceInfoProvider provider;

    /**
     * Requires a non-null provider, because its context is passed to the superclass before the
     * patch check runs.
     */
    public DeviceInfoWorker(DeviceInfoProvider provider) {
        super(provider.getContext());
        Object[] objArr = {provider};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If a patch handles construction, packageManager and provider stay null, and the feature
        // checks that use packageManager would then throw.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e2b16657a8e7edf63dc4228306dd1da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e2b16657a8e7edf63dc4228306dd1da");
            return;
        }
        this.packageManager = provider.getContext().getPackageManager();
        this.provider = provider;
    }

    /**
     * Static, so it returns "unknown" instead of the instance fallback when /proc/meminfo is
     * missing or cannot be parsed.
     */
    public static String getTotalMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a240e07aebe4d91708d281e29b9fc189", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a240e07aebe4d91708d281e29b9fc189");
        }
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            // first line is "MemTotal: <kB> kB"
            long memTotalKb = Long.valueOf(bufferedReader.readLine().split("\\s+")[1]).intValue();
            bufferedReader.close();
            fileReader.close();
            // Converts kilobytes to bytes, e.g. 3,900,000 kB becomes 3,993,600,000.
            return StringUtils.valueOf(memTotalKb * 1024L);
        } catch (Throwable th) {
            return "unknown";
        }
    }

    /**
     * Reports free bytes on the data partition, or "unknown" if the directory is unreadable or
     * StatFs throws.
     */
    public static String getDataAvailableSpace() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "234b4d16d3aab7d4062d61d2146219de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "234b4d16d3aab7d4062d61d2146219de");
        }
        try {
            File dataDirectory = Environment.getDataDirectory();
            if (!canReadFile(dataDirectory)) {
                return "unknown";
            }
            StatFs statFs = new StatFs(dataDirectory.getPath());
            // The long cast applies to the first operand before multiplying, so the product of
            // block count and block size is computed in 64 bits.
            return StringUtils.valueOf((long) statFs.getAvailableBlocks() * statFs.getBlockSize());
        } catch (Throwable th) {
            return "unknown";
        }
    }

    /**
     * Returns false for null; otherwise builds a fresh File from the path and asks whether it can
     * be read.
     */
    private static boolean canReadFile(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eac54c27b049efe5dc0409d8f2f5c2fa", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eac54c27b049efe5dc0409d8f2f5c2fa")).booleanValue();
        }
        return file != null && new File(file.getPath()).canRead();
    }

    /**
     * Reads the system screen brightness setting, not any audio volume, and scales it by 255, so
     * 128 gives about 0.502 and 255 gives 1.0; a missing setting or null context returns 0.0
     * through the catch.
     */
    public static String getVolumePercent(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "af80a1c664fdf95866b7caabf24ab495", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "af80a1c664fdf95866b7caabf24ab495");
        }
        try {
            return StringUtils.valueOf(Settings.System.getInt(context.getContentResolver(), "screen_brightness") / 255.0f);
        } catch (Throwable th) {
            return StringUtils.valueOf(0.0f);
        }
    }

    /**
     * Checks two fixed locations for an su binary; the first one found is enough.
     */
    private boolean hasSuBinary() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    private boolean hasSuperuserApk() {
        return new File("/system/app/Superuser.apk").exists();
    }

    /**
     * Scans every installed package and returns true if a non-system one matches a fixed list of
     * package names.
     */
    private boolean hasRootManagerApp() {
        List<PackageInfo> installedPackages = this.packageManager.getInstalledPackages(8192);
        ArrayList<PackageInfo> arrayList = new ArrayList<>();
        // keep only non-system packages
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            // Bit 1 of applicationInfo.flags set means the package is skipped.
            if ((packageInfo.applicationInfo.flags & 1) == 0) {
                arrayList.add(packageInfo);
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            String packageName = arrayList.get(i).packageName;
            // Exact, case-sensitive comparison of each name against the fixed list; the first
            // match ends the scan.
            if (packageName.equals("com.mgyun.shua.su") || packageName.equals("com.shuame.rootgenius") || packageName.equals("com.wangzhuo.onekeyrom") || packageName.equals("pj.ishuaji") || packageName.equals("com.wmshua.phone") || packageName.equals("com.shuame.mobile") || packageName.equals("com.shuame.mobile") || packageName.equals("eu.chainfire.supersu")) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint({"MissingPermission"})
    public final String getAccountNames() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f0f6fe04cb9f1bb5bdf0c856e605616", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f0f6fe04cb9f1bb5bdf0c856e605616");
        }
        // Fallback returned when the GET_ACCOUNTS permission is missing, no accounts exist, or
        // reading them throws.
        String str = this.fingerprint;
        if (!PermissionUtils.hasPermission("android.permission.GET_ACCOUNTS", this.appContext)) {
            return str;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            Account[] accounts = AccountManager.get(this.appContext).getAccounts();
            // Each name is followed by a comma, so the last comma is later replaced by the closing
            // bracket.
            for (int i = 0; i < accounts.length; i++) {
                sb.append(accounts[i].name);
                sb.append(",");
            }
            // A builder holding only "[" means the account list was empty.
            if (sb.toString().equals("[")) {
                return str;
            }
            // Accounts "a@b" and "c" give "[a@b,c]"; any '=' or '&' characters in names are then
            // removed from the result.
            return (sb.toString().substring(0, sb.length() - 1) + "]").replace("=", "").replace("&", "");
        } catch (Throwable th) {
            logException(th);
            return str;
        }
    }

    /**
     * Returns the raw number read from the kernel power-supply file, as formatted by StringUtils.
     */
    public final String getBatteryVoltage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b60566d900c2797d7a6b771d80aefc34", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b60566d900c2797d7a6b771d80aefc34");
        }
        // The value is passed through as read, with no unit conversion.
        return StringUtils.valueOf(FileUtils.readNumber("/sys/class/power_supply/battery/voltage_now"));
    }

    public final String getBatteryTemperature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59a119f4c51471e910b9bed94ed4f2eb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59a119f4c51471e910b9bed94ed4f2eb");
        }
        // Like the voltage, the temperature is reported in whatever units the kernel file uses.
        return StringUtils.valueOf(FileUtils.readNumber("/sys/class/power_supply/battery/temp"));
    }

    /**
     * Returns available memory in bytes from ActivityManager, or "0" when there is no context, no
     * service, or the query throws.
     */
    public final String getAvailableMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39420939a8cb2f97d7694503e737bb23", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39420939a8cb2f97d7694503e737bb23");
        }
        try {
            if (this.appContext == null) {
                return StringUtils.valueOf(0);
            }
            ActivityManager activityManager = (ActivityManager) this.appContext.getSystemService("activity");
            if (activityManager == null) {
                return StringUtils.valueOf(0);
            }
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return StringUtils.valueOf(memoryInfo.availMem);
        } catch (Throwable th) {
            logException(th);
            return StringUtils.valueOf(0);
        }
    }

    /**
     * Total bytes on the data partition, falling back to the fingerprint value when the directory
     * is unreadable or StatFs fails.
     */
    public final String getDataTotalSpace() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd72b9d36a8b3151cac11368deab2f8e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd72b9d36a8b3151cac11368deab2f8e");
        }
        String str = this.fingerprint;
        try {
            File dataDirectory = Environment.getDataDirectory();
            if (!canReadFile(dataDirectory)) {
                return str;
            }
            StatFs statFs = new StatFs(dataDirectory.getPath());
            // For example 1,000,000 blocks of 4096 bytes give 4,096,000,000; the cast keeps the
            // product in long arithmetic.
            return StringUtils.valueOf((long) statFs.getBlockCount() * statFs.getBlockSize());
        } catch (Throwable th) {
            logException(th);
            return str;
        }
    }

    /**
     * Wall-clock time at boot in seconds, found by subtracting time since boot from the current
     * time.
     */
    public final String getBootTimeSeconds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1a21f1748c6ccada4f33000b1b2798d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1a21f1748c6ccada4f33000b1b2798d");
        }
        try {
            // With now at 5,000,000 ms and 2,000,000 ms since boot, the result is 3,000,000 ms,
            // reported as 3000; integer division drops any remainder.
            return StringUtils.valueOf((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000);
        } catch (Throwable th) {
            logException(th);
            return "0";
        }
    }

    /**
     * Same boot-time calculation as getBootTimeSeconds, but kept in milliseconds.
     */
    public final String getBootTimeMillis() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09aa1040b16933f4278226a8e35fdbca", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09aa1040b16933f4278226a8e35fdbca");
        }
        try {
            return StringUtils.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        } catch (Throwable th) {
            logException(th);
            return "0";
        }
    }

    /**
     * Current wall-clock time in milliseconds, formatted as a string.
     */
    public final String getCurrentTimeMillis() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d6813fe9ad306202b5742da91ce3758", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d6813fe9ad306202b5742da91ce3758");
        }
        return StringUtils.valueOf(System.currentTimeMillis());
    }

    /**
     * Returns how far the battery level dropped since the previous call and records the current
     * level for the next one.
     */
    public final String getBatteryLevelDelta() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a87dc92033d8291d85a9b3a064764fc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a87dc92033d8291d85a9b3a064764fc");
        }
        // A monitor that has no battery info yet yields "1" without touching the store.
        BatteryInfo batteryInfo = BatteryMonitor.getInstance(this.appContext).batteryInfo;
        if (batteryInfo == null) {
            return "1";
        }
        long level = batteryInfo.level;
        // The read of the stored level below repeats LocalDfpStore's own patch check inline before
        // falling back to readLong on key "dfp_lastB".
        LocalDfpStore localDfpStore = new LocalDfpStore(this.appContext);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = LocalDfpStore.quickRedirect;
        long lastLevel;
        if (PatchProxy.isSupport(objArr2, localDfpStore, changeQuickRedirect2, false, "ebbfef447c4248149a84663fd0d64205", 4611686018427387904L)) {
            lastLevel = ((Long) PatchProxy.accessDispatch(objArr2, localDfpStore, changeQuickRedirect2, false, "ebbfef447c4248149a84663fd0d64205")).longValue();
        } else {
            lastLevel = localDfpStore.readLong("dfp_lastB");
        }
        // -1 means no level has been stored yet
        if (lastLevel == -1L) {
            // The first call stores the level and reports "1", since there is nothing to compare
            // against yet.
            localDfpStore.setLastBatteryLevel(level);
            return "1";
        }
        localDfpStore.setLastBatteryLevel(level);
        // Previous minus current, so a stored 80 and a current 75 give "5"; charging between calls
        // yields a negative value.
        return String.valueOf(lastLevel - level);
    }

    /**
     * Same brightness scaling as getVolumePercent, but with a null-context guard and the failure
     * logged.
     */
    public final String getScreenBrightness() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d589bf9df9c290d57af672f5702a48df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d589bf9df9c290d57af672f5702a48df");
        }
        try {
            if (this.appContext == null) {
                return StringUtils.valueOf(0.0f);
            }
            return StringUtils.valueOf(Settings.System.getInt(this.appContext.getContentResolver(), "screen_brightness") / 255.0f);
        } catch (Throwable th) {
            logException(th);
            return StringUtils.valueOf(0.0f);
        }
    }

    /**
     * Reports the display size in pixels as width*height.
     */
    public final String getScreenResolution() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b158bdca7e16f93dbb2392d197c0ec9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b158bdca7e16f93dbb2392d197c0ec9");
        }
        String str = this.fingerprint;
        try {
            if (this.appContext == null) {
                return str;
            }
            DisplayMetrics displayMetrics = this.appContext.getResources().getDisplayMetrics();
            // For instance a 1080 by 2340 display gives "1080*2340"; '&' is stripped so the value
            // carries none.
            return (displayMetrics.widthPixels + "*" + displayMetrics.heightPixels).replace("&", "");
        } catch (Throwable th) {
            logException(th);
            return str;
        }
    }

    /**
     * Delegates to getVolumePercentStatic with this worker's application context.
     */
    public final String getVolumeLevelPercent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efc7f23016e102b88ee36f8b7fcd0fa6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efc7f23016e102b88ee36f8b7fcd0fa6");
        }
        return getVolumePercentStatic(this.appContext);
    }

    /**
     * Counts lines in /proc/cpuinfo that start with "processor"; an empty file gives "0", and any
     * read failure returns "0" after closing the reader.
     */
    public final String getCpuCoreCount() {
        String str = "0";
        int i = 0;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                if (readLine.startsWith("processor")) {
                    i++;
                }
                // Refreshed after every line, so when the loop ends the string matches the final
                // count, e.g. four processor lines give "4".
                str = StringUtils.valueOf(i);
            }
        } catch (Throwable th) {
            CommonUtils.closeQuietly(bufferedReader);
            return "0";
        }
        CommonUtils.closeQuietly(bufferedReader);
        return str;
    }

    /**
     * Returns the maximum frequency of cpu0 exactly as FileUtils reads it from sysfs; other cores
     * are not consulted.
     */
    public final synchronized String getCpuMaxFreq() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8790d7d097bc356d56eadda6a5ae58e5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8790d7d097bc356d56eadda6a5ae58e5");
        }
        return FileUtils.readFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    /**
     * Returns the last-modified time of /system/build.prop in epoch milliseconds, or the fallback
     * if it is absent or the check throws.
     */
    public final String getBuildPropModified() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bede0949af1ac78d66f673b2aae27d1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1bede0949af1ac78d66f673b2aae27d1");
        }
        String str = this.fingerprint;
        try {
            File file = new File("/system/build.prop");
            if (!file.exists()) {
                return str;
            }
            return String.valueOf(file.lastModified());
        } catch (Throwable th) {
            return str;
        }
    }

    /**
     * Returns the JSON produced by MediaFingerprintCollector, substituting the fallback when that
     * JSON is empty.
     */
    public final String getWifiMacAddress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "400bb85102525572efacc33bb8e364a4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "400bb85102525572efacc33bb8e364a4");
        }
        // A null result from the collector would throw here, since equals is called on it
        // directly.
        String infoJson = MediaFingerprintCollector.getInfoJson(this.appContext);
        return infoJson.equals("") ? this.fingerprint : infoJson;
    }

    /**
     * Serializes the PhotoCollector result with Gson and uses the fallback only when the JSON text
     * is empty.
     */
    public final String getLocationInfoJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1ebb3f6451f2187150d5ca42e1d5935", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1ebb3f6451f2187150d5ca42e1d5935");
        }
        PhotoInfo photoInfo = PhotoCollector.collect(this.appContext);
        String json = new Gson().toJson(photoInfo);
        return json.equals("") ? this.fingerprint : json;
    }

    /**
     * Passes through whatever ContentProviderUtils returns for this context.
     */
    public final String getSimInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d8827b5b6930fc411c0400fdbc6da81", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d8827b5b6930fc411c0400fdbc6da81");
        }
        return ContentProviderUtils.queryInfo(this.appContext);
    }

    /**
     * Unguarded pass-through to DeviceSystemInfo's serial value.
     */
    public final String getOsSerial() {
        return DeviceSystemInfo.getSerial();
    }

    /**
     * Screen density in dots per inch; a null context throws straight out of this method, since
     * there is no try block.
     */
    public final String getDensityDpi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea3f1211fb2f6e0ce91792df73d960cd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea3f1211fb2f6e0ce91792df73d960cd");
        }
        return StringUtils.valueOf(this.appContext.getResources().getDisplayMetrics().densityDpi);
    }

    /**
     * Free bytes on external storage, or the fallback if the directory is unreadable or StatFs
     * fails.
     */
    public final String getExternalStorageAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "866359e71bc106f9ff7c35ac030b5cd2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "866359e71bc106f9ff7c35ac030b5cd2");
        }
        String str = this.fingerprint;
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (!canReadFile(externalStorageDirectory)) {
                return str;
            }
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            return StringUtils.valueOf((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
        } catch (Throwable th) {
            logException(th);
            return str;
        }
    }

    /**
     * Total bytes on external storage; only Exception is caught here, so an Error thrown inside
     * propagates to the caller.
     */
    public final String getExternalStorageTotal() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e47932bb631f769f62182d4966a4e43d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e47932bb631f769f62182d4966a4e43d");
        }
        String str = this.fingerprint;
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (!canReadFile(externalStorageDirectory)) {
                return str;
            }
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            return StringUtils.valueOf((long) statFs.getBlockSize() * statFs.getBlockCount());
        } catch (Exception e) {
            logException(e);
            return str;
        }
    }

    /**
     * "1" when /dev/qemu_pipe exists, otherwise "0".
     */
    public final String isQemuPipePresent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c218d7f13444b5749e1d11941aaad7ba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c218d7f13444b5749e1d11941aaad7ba");
        }
        if (new File("/dev/qemu_pipe").exists()) {
            return "1";
        }
        return "0";
    }

    /**
     * Checks two fixed paths in order and returns "1" at the first that exists, "0" if neither
     * does.
     */
    public final String isQemuFilePresent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "823660bb8cb2766d4870d969f2c2443c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "823660bb8cb2766d4870d969f2c2443c");
        }
        for (String str : new String[]{"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace"}) {
            if (new File(str).exists()) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * From API 26 onward the file is not read and the fallback is returned; below that, FileUtils
     * supplies the contents of /proc/misc.
     */
    public final String getProcMiscInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ceec62f7d1f85ec8d772bf271974f4b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ceec62f7d1f85ec8d772bf271974f4b");
        }
        String str = this.fingerprint;
        if (Build.VERSION.SDK_INT >= 26) {
            return str;
        }
        return FileUtils.readFile("/proc/misc");
    }

    /**
     * Returns the raw uevent text for the cpu_dma_latency misc device as read by FileUtils.
     */
    public final String getCpuDmaLatency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1b47fa2a1f2a0af2b6972cabf979bd6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1b47fa2a1f2a0af2b6972cabf979bd6");
        }
        return FileUtils.readFile("/sys/devices/virtual/misc/cpu_dma_latency/uevent");
    }

    /**
     * Lists every sensor as eight comma-joined attributes inside one bracketed string, or the
     * fallback when there is no context, no service, an empty list or an error.
     */
    public final String getSensorList() {
        List<Sensor> sensorList;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34feeacebd299654f62b2d304bbbba86", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34feeacebd299654f62b2d304bbbba86");
        }
        String str = this.fingerprint;
        try {
            if (this.appContext == null) {
                return str;
            }
            SensorManager sensorManager = (SensorManager) this.appContext.getSystemService("sensor");
            // The assignment inside the condition fetches the list only when the manager exists,
            // and a null list falls through to the fallback.
            if (sensorManager != null && (sensorList = sensorManager.getSensorList(-1)) != null) {
                if (sensorList.size() <= 0) {
                    return str;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                // Attributes are appended in a fixed order: type, name, version, vendor, maximum
                // range, minimum delay, power, resolution, each followed by a comma.
                for (Sensor sensor : sensorList) {
                    sb.append(sensor.getType());
                    sb.append(",");
                    sb.append(sensor.getName());
                    sb.append(",");
                    sb.append(sensor.getVersion());
                    sb.append(",");
                    sb.append(sensor.getVendor());
                    sb.append(",");
                    sb.append(sensor.getMaximumRange());
                    sb.append(",");
                    sb.append(sensor.getMinDelay());
                    sb.append(",");
                    sb.append(sensor.getPower());
                    sb.append(",");
                    sb.append(sensor.getResolution());
                    sb.append(",");
                }
                // The trailing comma becomes "]", so one sensor gives a string such as
                // "[1,Accel,1,Vendor,39.2,0,0.1,0.01]"; '&' and '=' are then removed.
                return (sb.toString().substring(0, sb.length() - 1) + "]").replace("&", "").replace("=", "");
            }
            return str;
        } catch (Throwable th) {
            logException(th);
            return str;
        }
    }

    /**
     * Reads the http.agent system property; if it is unset, calling replace on null throws and the
     * fallback is returned.
     */
    public final String getUserAgent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d91845737aefa3b67678c3193c19953", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d91845737aefa3b67678c3193c19953");
        }
        String str = this.fingerprint;
        try {
            return System.getProperty("http.agent").replace("=", "").replace("&", "");
        } catch (Throwable th) {
            logException(th);
            return str;
        }
    }

    /**
     * Needs the BLUETOOTH permission and picks its source by API level, returning the address in
     * lower case.
     */
    @SuppressLint({"MissingPermission"})
    public final String getBluetoothAddress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3992c4361bb571a3fafd0e89d16b5b3d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3992c4361bb571a3fafd0e89d16b5b3d");
        }
        String str = this.fingerprint;
        try {
            if (!PermissionUtils.hasPermission("android.permission.BLUETOOTH", this.appContext)) {
                return str;
            }
            // Below API 23 the address comes from the default adapter, and only when one exists
            // and is enabled.
            if (Build.VERSION.SDK_INT < 23) {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter == null || !defaultAdapter.isEnabled()) {
                    return str;
                }
                String address = defaultAdapter.getAddress();
                if (address == null || address.isEmpty()) {
                    return str;
                }
                return address.toLowerCase(Locale.getDefault());
            }
            // From API 23 on, the address is read from the secure setting "bluetooth_address"
            // instead, and a null or empty value gives the fallback.
            String string = Settings.Secure.getString(this.appContext.getContentResolver(), "bluetooth_address");
            if (string == null || string.isEmpty()) {
                return str;
            }
            return string.toLowerCase(Locale.getDefault());
        } catch (Throwable th) {
            logException(th);
            return str;
        }
    }

    /**
     * Returns the busy fraction of CPU time between the two stored /proc/stat samples, refreshing
     * the newer sample first on API levels below 26.
     */
    public final String getCpuUsage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6bce6c4ed24427d668f775225aa6460", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6bce6c4ed24427d668f775225aa6460");
        }
        // Checks the patch hook under updateCpuStats's key and, when no patch applies, performs
        // the same sampling inline.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "f376ab1ebda4deb8277ab7fa5364dc46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "f376ab1ebda4deb8277ab7fa5364dc46");
        } else if (Build.VERSION.SDK_INT < 26) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader("/proc/stat"));
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    // "cpu  user nice system idle iowait irq softirq ..."
                    String[] split = readLine.split(" ");
                    long user = Long.parseLong(split[2]);
                    long nice = Long.parseLong(split[3]);
                    long system = Long.parseLong(split[4]);
                    long idleTime = Long.parseLong(split[5]);
                    long totalTime = user + nice + system + idleTime + Long.parseLong(split[6])
                            + Long.parseLong(split[7]) + Long.parseLong(split[8]);
                    long busyTime = totalTime - idleTime;
                    // The window advances only when total ticks and busy ticks both grew by more
                    // than 100 since the stored sample; otherwise the old pair is kept and the
                    // same ratio is reported again.
                    if (totalTime - total > 100L && busyTime - idle > 100L) {
                        prevTotal = total;
                        prevIdle = idle;
                        total = totalTime;
                        idle = busyTime;
                    }
                }
            } catch (Throwable unused) {
                // keep the previous sample
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException unused) {
                }
            }
        }
        // With a previous sample of 10000 total and 4000 busy, and a new one of 10500 and 4300,
        // the result is 300 / 500 = 0.6.
        double busyDelta = idle - prevIdle;
        double totalDelta = total - prevTotal;
        // On the first successful sample the previous values are still 0, so the ratio covers
        // everything since boot; a total delta of 100 or less, such as on API 26 and later when
        // nothing was ever sampled, gives "0".
        return totalDelta > 100.0 ? Double.toString(busyDelta / totalDelta) : "0";
    }

    /**
     * Takes one /proc/stat sample into the static window, using the same parsing and the same
     * 100-tick rule as getCpuUsage, and does nothing on API 26 and later.
     */
    private static void updateCpuStats() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f376ab1ebda4deb8277ab7fa5364dc46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f376ab1ebda4deb8277ab7fa5364dc46");
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            return;
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/stat"));
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                String[] split = readLine.split(" ");
                long user = Long.parseLong(split[2]);
                long nice = Long.parseLong(split[3]);
                long system = Long.parseLong(split[4]);
                long idleTime = Long.parseLong(split[5]);
                long totalTime = user + nice + system + idleTime + Long.parseLong(split[6])
                        + Long.parseLong(split[7]) + Long.parseLong(split[8]);
                long busyTime = totalTime - idleTime;
                // Both growth conditions must hold for the window to shift, which keeps the newer
                // and older samples at least 100 ticks apart.
                if (totalTime - total > 100L && busyTime - idle > 100L) {
                    prevTotal = total;
                    prevIdle = idle;
                    total = totalTime;
                    idle = busyTime;
                }
            }
        } catch (Throwable unused) {
            // keep the previous sample
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Returns DeviceSystemInfo's "battery" entry, or "0" when that entry is null.
     */
    @Deprecated
    public final String getBatteryStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81c3369dd222e8f2c6e6a7b955dc4fc3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81c3369dd222e8f2c6e6a7b955dc4fc3");
        }
        String info = DeviceSystemInfo.getInfo("battery");
        return info != null ? info : "0";
    }

    /**
     * Returns LocationUtils2's network type code as an int, unlike the string results of the other
     * getters.
     */
    public final int getNetworkType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "015d2d46f73b832f9f33d75e21c2a659", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "015d2d46f73b832f9f33d75e21c2a659")).intValue();
        }
        return LocationUtils2.getNetworkType(this.appContext);
    }

    /**
     * Builds "[status,level]" from the current BatteryMonitor info; when that info is null the
     * access throws and the fallback is returned.
     */
    public final String getStoredLocationInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d37e38b8c87abff5234a381a226f3ce3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d37e38b8c87abff5234a381a226f3ce3");
        }
        String str = this.fingerprint;
        try {
            if (this.appContext == null) {
                return str;
            }
            BatteryInfo batteryInfo = BatteryMonitor.getInstance(this.appContext).batteryInfo;
            return "[" + batteryInfo.status + "," + batteryInfo.level + "]".replace("=", "").replace("&", "");
        } catch (Throwable th) {
            logException(th);
            return str;
        }
    }

    /**
     * Each feature check below returns StringUtils' string form of PackageManager.hasSystemFeature
     * for one fixed feature name.
     */
    public final String hasWifiFeature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa8dc3e8d34b98c6b068efb344ec2caa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa8dc3e8d34b98c6b068efb344ec2caa");
        }
        return StringUtils.valueOf(this.packageManager.hasSystemFeature("android.hardware.wifi"));
    }

    public final String hasBluetoothLeFeature() {
        // Below API 18 the result is false without querying PackageManager.
        if (Build.VERSION.SDK_INT < 18) {
            return StringUtils.valueOf(false);
        }
        return StringUtils.valueOf(this.packageManager.hasSystemFeature("android.hardware.bluetooth_le"));
    }

    public final String hasBluetoothFeature() {
        return StringUtils.valueOf(this.packageManager.hasSystemFeature("android.hardware.bluetooth"));
    }

    public final String hasTelephonyFeature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca8dff67d1c83fce4849ac1fb76e0cc9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca8dff67d1c83fce4849ac1fb76e0cc9");
        }
        return StringUtils.valueOf(this.packageManager.hasSystemFeature("android.hardware.telephony"));
    }

    public final String hasUsbAccessoryFeature() {
        return StringUtils.valueOf(this.packageManager.hasSystemFeature("android.hardware.usb.accessory"));
    }

    public final String hasGpsFeature() {
        return StringUtils.valueOf(this.packageManager.hasSystemFeature("android.hardware.location.gps"));
    }

    public final String hasNfcFeature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e40f04fb1f928d10f7b6285e6eaf5a60", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e40f04fb1f928d10f7b6285e6eaf5a60");
        }
        return StringUtils.valueOf(this.packageManager.hasSystemFeature("android.hardware.nfc"));
    }

    /**
     * Current volume of audio stream 1 as a whole percentage of its maximum, or "" if the service
     * is missing or the call throws.
     */
    public static String getVolumePercentStatic(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "94db8653238995da6df94fea33fbbf79", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "94db8653238995da6df94fea33fbbf79");
        }
        try {
            AudioManager audioManager2 = (AudioManager) context.getSystemService("audio");
            // volume of stream 1 as a percentage of its maximum
            return StringUtils.valueOf(audioManager2.getStreamVolume(1) * 100 / audioManager2.getStreamMaxVolume(1));
        } catch (Throwable th) {
            return "";
        }
    }
}
