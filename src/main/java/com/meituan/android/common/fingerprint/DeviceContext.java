/*
 * Gathers device, telephony, network, app and host-provider values into one JSON text. The
 * constructor fills an ordered map from key to Supplier; fingerprint() later reads each supplier
 * in that order and writes every non-null value, turning collections into arrays of strings. Side
 * state lives in public fields: the task runnable fills results from a Wi-Fi scan, the listener
 * set up by refreshSensorInfo writes lightSensorInfo, and a single-thread executor runs the
 * first-launch-time writer queued in the constructor. The static helpers at the end build single
 * values and lists from system services and Build fields.
 */
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.info.ConnectWifiInfo;
import com.meituan.android.common.fingerprint.info.LightSensorInfo;
import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Collects the device fingerprint: each value comes from its {@link Supplier}, the whole is one JSON text.
 */
public final class DeviceContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Root check result, null until checked (see RootStatusSupplier). */
    public static Integer rootStatus;

    public final Context context;
    public final AppListFetcher appListFetcher = new AppListFetcher();
    /**
     * A single thread runs submitted tasks one at a time in submission order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /** Latest Wi-Fi scan, strongest first; filled by {@link #task}. */
    public final List<ScanResult> results = Collections.synchronizedList(new ArrayList<ScanResult>());
    /**
     * Copies the current scan results, sorts the copy with ScanLevelComparator and then swaps it
     * into results; a null WifiManager or null scan still clears results, leaving it empty.
     */
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scan = wifi == null ? null : wifi.getScanResults();
            // Sorting a new ArrayList leaves the list returned by getScanResults untouched.
            List<ScanResult> sorted = scan == null ? new ArrayList<ScanResult>() : new ArrayList<>(scan);
            Collections.sort(sorted, ScanLevelComparator.getInstance());
            // clear and addAll are each atomic on a synchronized list but not as a pair; holding
            // the list's lock keeps a reader that takes the same lock from seeing it empty halfway
            // through.
            synchronized (results) {
                results.clear();
                results.addAll(sorted);
            }
        }
    };
    /**
     * Written from the sensor callback and read from other threads, hence volatile; null until the
     * first reading arrives.
     */
    public volatile LightSensorInfo lightSensorInfo;

    private final Map<String, Supplier> suppliers = new LinkedHashMap<>();
    /**
     * Read and set only under this object's lock in refreshSensorInfo.
     */
    private boolean sensorRegistered;

    public DeviceContext(Context context, FingerprintProvider provider) {
        // Suppliers built below keep this context for the object's lifetime, so the application
        // context is used whenever there is one.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Queued before anything else, so it runs ahead of any later task given to this executor.
        executor.execute(new FirstLaunchTimeWriter(this));
        // Each manager is fetched once here; a null one causes its whole group of keys further
        // down to be skipped.
        TelephonyManager telephony = (TelephonyManager) TelephonyManagerSupplier.create(this).get();
        WifiManager wifi = (WifiManager) WifiManagerProvider.of(this).get();
        ConnectivityManager connectivity = (ConnectivityManager) ConnectivityManagerSupplier.create(this).get();

        // Insertion order of this LinkedHashMap is the key order fingerprint() writes; a key put
        // twice would keep its first position but hold the later supplier.
        suppliers.put("timestamp", CurrentTimeProvider.getInstance());
        suppliers.put("pi", PiConstant.getInstance());
        suppliers.put("platform", PlatformNameSupplier.getInstance());
        suppliers.put("osVersion", OsVersionSupplier.getInstance());
        suppliers.put("sdkVersion", SdkVersionProvider.getInstance());
        suppliers.put("brand", BrandInfoProvider.getInstance());
        suppliers.put("model", DeviceModelSupplier.getInstance());
        suppliers.put("serial", BuildSerialSupplier.getInstance());
        suppliers.put("buildDisplay", BuildDisplay.getInstance());
        suppliers.put("buildDisplay2", BuildDisplaySupplier.getInstance());
        suppliers.put("buildFingerprint", BuildFingerprintSupplier.getInstance());
        suppliers.put("hardware", HardwareInfoSupplier.getInstance());
        suppliers.put("buildValue", UtilsValue.getInstance());
        suppliers.put("deviceInfo", DeviceInfoSupplier.getInstance());
        suppliers.put("storage", StorageSupplier.getInstance());
        suppliers.put("root", RootStatusSupplier.getInstance());
        suppliers.put("cpuRatio", RatioSupplier.getInstance());
        suppliers.put("uptime2", UptimeProvider.getInstance());
        suppliers.put("default", ConstantStringSupplier.getInstance());
        suppliers.put("empty", EmptyListProvider.getInstance());
        suppliers.put("sdk", ConstantProvider.of(FingerprintConfig.VERSION_NAME));

        // These suppliers receive this DeviceContext and so can reach the context, executor and
        // shared fields above.
        suppliers.put("batteryLevel", BatteryLevelProvider.of(this));
        suppliers.put("batteryStatus", BatteryStatusSupplier.create(this));
        suppliers.put("feature", BooleanFlag.of(this));
        suppliers.put("bootTime", BootTimeSupplier.create(this));
        suppliers.put("uptime", UptimeSupplier.create(this));
        suppliers.put("info", ContextValue.of(this));
        suppliers.put("appList", ContextListSupplier.create(this));
        suppliers.put("cpuCore", CpuCoreSupplier.create(this));
        suppliers.put("dataActivity", DataActivitySupplier.create(this));
        suppliers.put("dataState", DataStateSupplier.create(this));
        suppliers.put("gps", GpsEnabledSupplier.create(this));
        suppliers.put("hashInfo", HashInfoProvider.create(this));
        suppliers.put("installedCount", InstalledAppCountSupplier.create(this));
        suppliers.put("installedApps", InstalledAppsSupplier.create(this));
        suppliers.put("lightSensor", LightSensorSupplier.create(this));
        suppliers.put("packages", PackageListSupplier.create(this));
        suppliers.put("riskApps", RiskAppProvider.of(this));
        suppliers.put("softwareId", SoftwareIdSupplier.create(this));
        suppliers.put("systemApps", SystemAppsSupplier.create(this));
        suppliers.put("userApps", UserAppsSupplier.create(this));
        suppliers.put("wifi", WifiInfoProvider2.create(this));
        suppliers.put("wifiScan", AsyncListSupplier.create(this));

        // Without a telephony service these keys are absent from the JSON altogether rather than
        // present as null.
        if (telephony != null) {
            suppliers.put("imei", ImeiSupplier.create(telephony));
            suppliers.put("operator", NetworkOperatorProvider.of(telephony));
            suppliers.put("phone", PhoneNumberProvider.of(telephony));
            suppliers.put("roaming", RoamingSupplier.create(telephony));
            suppliers.put("simSerial", SimSerialSupplier.create(telephony));
            suppliers.put("simState", SimStateSupplier.create(telephony));
            suppliers.put("subscriberId", SubscriberIdSupplier.create(telephony));
        }
        if (wifi != null) {
            suppliers.put("mac", WifiInfoProvider3.of(wifi));
            suppliers.put("ip", IpAddressSupplier.create(wifi));
        }
        if (connectivity != null) {
            suppliers.put("networkType", NetworkTypeProvider.of(connectivity));
        }

        // These values come from the host's FingerprintProvider handed to the constructor.
        suppliers.put("businessId", ProviderBValue.of(provider));
        suppliers.put("channel", ProviderDValue.of(provider));
        suppliers.put("appName", ProviderGValue.of(provider));
        suppliers.put("accelerometer", ProviderIValue.of(provider));
        suppliers.put("uuid", ProviderJValue.of(provider));
        suppliers.put("providerTime", ProviderLongSupplier.create(provider));
        suppliers.put("pushToken", ProviderStringSupplier.create(provider));
        suppliers.put("business", ProviderStringSupplier2.create(provider));
        suppliers.put("location", LocationInfoSupplier.create(provider));
    }

    /**
     * Reads every supplier now; a value whose read fails is left out, so one missing permission does not cost
     * the whole fingerprint.
     */
    public String fingerprint() {
        // Suppliers are read on the calling thread at call time, so two calls can give different
        // timestamps, scans or battery values.
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Supplier> entry : suppliers.entrySet()) {
            try {
                Object value = entry.getValue().get();
                if (value != null) {
                    // Any Collection becomes a JSONArray of String.valueOf each element, e.g. a
                    // list of 1 and null gives ["1","null"]; other values go to JSONObject as they
                    // are.
                    json.put(entry.getKey(), value instanceof Collection ? new JSONArray(toStrings((Collection<?>) value)) : value);
                }
            } catch (Throwable ignored) {
                // missing permission or service on this device
            }
        }
        return json.toString();
    }

    /**
     * Null elements turn into the string "null" rather than being dropped.
     */
    private static List<String> toStrings(Collection<?> values) {
        List<String> out = new ArrayList<>();
        for (Object value : values) {
            out.add(String.valueOf(value));
        }
        return out;
    }

    /** Starts listening to the light sensor once; later readings update {@link #lightSensorInfo}. */
    public void refreshSensorInfo() {
        // The flag is set under the lock before registering, so concurrent callers register at
        // most one listener; it stays set even when no light sensor exists, so the lookup is never
        // retried.
        synchronized (this) {
            if (sensorRegistered) {
                return;
            }
            sensorRegistered = true;
        }
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light == null) {
            return;
        }
        manager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // For the light sensor values[0] is the illuminance in lux, and timestamp is the
                // event time in nanoseconds.
                lightSensorInfo = new LightSensorInfo(event.values[0], event.timestamp);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, light, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Five Build fields joined by "|": manufacturer "m", brand "b", model "x", product "p" and
     * device "d" give "m|b|x|p|d".
     */
    public static Object buildDeviceInfo() {
        return Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.PRODUCT + "|" + Build.DEVICE;
    }

    /** Size of {@code blocks} blocks of {@code blockSize} bytes, in whole megabytes. */
    public static String formatSize(long blocks, long blockSize) {
        // Whole megabytes by integer division: 2048 blocks of 4096 bytes are 8388608 bytes, giving
        // "8M"; anything under 1 MB gives "0M".
        return (blocks * blockSize / (1024 * 1024)) + "M";
    }

    public static ConnectWifiInfo getConnectedWifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Null when there is no Wi-Fi manager, no connection info, or no BSSID.
        if (info == null || info.getBSSID() == null) {
            return null;
        }
        return new ConnectWifiInfo(info.getSSID(), info.getBSSID(), info.getRssi());
    }

    /**
     * Only NameNotFoundException maps to false; any other exception from the package manager
     * propagates to the caller.
     */
    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String join(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static List<PackageInfo> queryInstalledPackages(Context context) {
        // A null list from the package manager becomes an empty one so callers can iterate without
        // a check.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        return packages == null ? new ArrayList<PackageInfo>() : packages;
    }

    public static List<String> toPackageNameList(List<PackageInfo> packages) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : packages) {
            names.add(info.packageName);
        }
        return names;
    }

    /** One bit per entry, first entry in the high bit of the first byte. */
    public static final class BitFlags {
        public final byte[] bytes;

        public BitFlags(int count) {
            // Rounds up to whole bytes: 10 entries need 2 bytes, 8 entries need 1.
            bytes = new byte[(count + 7) / 8];
        }

        public void set(int index) {
            // Index 9 lands in byte 1 with mask 0x80 >>> 1 = 0x40; an index at or beyond the
            // rounded-up size throws ArrayIndexOutOfBoundsException.
            bytes[index / 8] |= (byte) (0x80 >>> (index % 8));
        }
    }

    /** The list of packages to look for; empty until a list is handed in, failed when fetching it failed. */
    public static final class AppListFetcher {
        /**
         * Volatile because it is written from another thread; applist() returns null until a list
         * has been set.
         */
        private volatile List<String> list;
        private volatile boolean failed;

        public boolean fetchFailed() {
            return failed;
        }

        public List<String> applist() {
            return list;
        }
    }
}
