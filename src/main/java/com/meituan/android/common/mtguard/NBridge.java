/*
 * Gives native code access to Java-side data and services, and declares the native entry points it
 * provides. The outer class's static getters return the app context, picture name and sec name
 * held by MTGuard's adapter, version values from MTGConfigs, and the dfp id. Its four signature
 * methods pass their six arguments unchanged to the matching MTGuard methods. The nested
 * SIUACollector needs a non-null Context and holds helpers that read battery, network type,
 * storage, CPU architecture, permissions and dfingerprint worker values, turning failures or empty
 * results into fixed placeholder strings. Most methods first ask PatchProxy whether
 * changeQuickRedirect handles the call and, if so, return accessDispatch's result without running
 * their own body.
 */
package com.meituan.android.common.mtguard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.collection.utils.BatteryInfo;
import com.meituan.android.common.dfingerprint.collection.utils.BatteryMonitor;
import com.meituan.android.common.dfingerprint.collection.workers.DeviceInfoWorker;
import com.meituan.android.common.dfingerprint.collection.workers.FileWorker;
import com.meituan.android.common.dfingerprint.collection.workers.TelephonyInfoCollector;
import com.meituan.android.common.dfingerprint.utils.PermissionUtils;
import com.meituan.android.common.mtguard.utils.MTGUtils;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class NBridge {

    /**
     * Checked by the PatchProxy.isSupport guard in each guarded static method of the outer class;
     * the nested class declares its own field of the same name, so setting one does not affect the
     * other.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implemented in native code: it takes an int and an Object array and returns an Object array.
     * Calling it before the library that registers it is loaded throws UnsatisfiedLinkError, as
     * with every native method declared here.
     */
    public static native Object[] main(int n, Object[] objs);

    /**
     * Native method with no arguments or result; it has the same loading requirement as main.
     */
    public static native void test();

    /**
     * Static guards pass null as the target and true as the static flag; when isSupport reports a
     * handler, the dispatched value is returned in place of the adapter lookup.
     */
    public static Context getAppContext() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ed6e81e88013e111879f3239e9f66757", 5188146770730811392L)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ed6e81e88013e111879f3239e9f66757");
        }
        // Reads the adapter's mContext field directly with no null check, so MTGuard.getAdapter()
        // must return an adapter by the time this is called.
        return MTGuard.getAdapter().mContext;
    }

    public static String getPicName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "98c7aa35f079a8cdb1675622925ef610", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "98c7aa35f079a8cdb1675622925ef610");
        }

        // Same adapter lookup as getAppContext, returning the adapter's mPicName field as it
        // currently stands.
        return MTGuard.getAdapter().mPicName;
    }

    public static String getSecName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f3220a0206b892f2d7b132b6226c9089", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f3220a0206b892f2d7b132b6226c9089");
        }

        // Returns the adapter's mSecName field; it needs the same non-null adapter as the other
        // getters.
        return MTGuard.getAdapter().mSecName;
    }
    public static String getMtgVN() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "482dcb47dea3c931ccc2dfb7e3203d09", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "482dcb47dea3c931ccc2dfb7e3203d09");
        }

        // Delegates to MTGConfigs; the guard above can replace this value as a whole.
        return MTGConfigs.getMtgVN();
    }

    public static int getMtgVC() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ecfc00d78b33ba16c01e5424832caac4", 5188146770730811392L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ecfc00d78b33ba16c01e5424832caac4");
        }

        // The dispatched Object is cast to int and auto-unboxed, so a handler must return an
        // Integer here or the cast fails.
        return MTGConfigs.getMtgVC();
    }

    /**
     * Unlike its neighbours this getter has no PatchProxy guard, so it always returns
     * MTGuard.DfpId as read at call time.
     */
    public static String getDfpId() {
        return MTGuard.DfpId;
    }

    public static Map<String, String> requestSignatureForBabelV4(String dfpid, String token, String appKey,
                                                          String timestamp, String picPath, byte[] stc) {
        if (PatchProxy.isSupport(new Object[]{dfpid, token, appKey, timestamp, picPath, stc}, null, changeQuickRedirect, true, "809f528c84eb7be994c5bedda9955d52", 5188146770730811392L)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{dfpid, token, appKey, timestamp, picPath, stc}, null, changeQuickRedirect, true, "809f528c84eb7be994c5bedda9955d52");
        }

        // Returns the map variant of the Babel signature, with every argument forwarded in the
        // order received.
        return MTGuard.requestSignatureForBabelV4(dfpid, token, appKey, timestamp, picPath, stc);
    }

    public static String requestSignatureForBabel(String dfpid, String token, String appKey,
                                           String timestamp, String picPath, byte[] stc) {
        if (PatchProxy.isSupport(new Object[]{dfpid, token, appKey, timestamp, picPath, stc}, null, changeQuickRedirect, true, "3d1298f32dce96762a0898f2b9ba1530", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dfpid, token, appKey, timestamp, picPath, stc}, null, changeQuickRedirect, true, "3d1298f32dce96762a0898f2b9ba1530");
        }

        // Forwards the same six arguments as the V4 variant but returns a single String instead of
        // a map.
        return MTGuard.requestSignatureForBabel(dfpid, token, appKey, timestamp, picPath, stc);
    }

    public static Map<String, String> requestSignatureForWebViewV4(String dfpid, String token, String appKey,
                                                            String timestamp, String picPath, byte[] stc) {
        if (PatchProxy.isSupport(new Object[]{dfpid, token, appKey, timestamp, picPath, stc}, null, changeQuickRedirect, true, "c49371f46866df225a8b098c656b6f76", 5188146770730811392L)) {
            return (Map<String, String >) PatchProxy.accessDispatch(new Object[]{dfpid, token, appKey, timestamp, picPath, stc}, null, changeQuickRedirect, true, "c49371f46866df225a8b098c656b6f76");
        }

        // Returns the map variant of the WebView signature, with the arguments in the same order
        // as the Babel methods.
        return MTGuard.requestSignatureForWebViewV4(dfpid, token, appKey, timestamp, picPath, stc);
    }

    public static String requestSignatureForWebView(String dfpid, String token, String appKey,
                                             String timestamp, String picPath, byte[] stc) {
        if (PatchProxy.isSupport(new Object[]{dfpid, token, appKey, timestamp, picPath, stc}, null, changeQuickRedirect, true, "247348e58a5c550fdc42d016abe15fe6", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dfpid, token, appKey, timestamp, picPath, stc}, null, changeQuickRedirect, true, "247348e58a5c550fdc42d016abe15fe6");
        }

        // Returns the single String variant of the WebView signature.
        return MTGuard.requestSignatureForWebView(dfpid, token, appKey, timestamp, picPath, stc);
    }

    /**
     * Each instance is bound to one Context and keeps battery readings in fields between calls;
     * its helpers return String or int values built from platform APIs and dfingerprint workers.
     */
    public static class SIUACollector {

        /**
         * This instance-level guard uses the object itself as the dispatch target (false for the
         * static flag), unlike the outer class's static guards.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        // String separators
        private String NULL;
        /**
         * These are assigned in the constructor, not at declaration, so they stay null if the
         * constructor's dispatch path returns first.
         */
        private String SPLITER;
        private String DASH;
        private Context mContext;
        /**
         * Fetched once in the constructor; getBatteryInfo calls BatteryMonitor.getInstance again
         * instead of reading this field.
         */
        private BatteryMonitor batteryHelper;


        /**
         * Battery defaults (level 0, scale 100, status 0, not plugged) hold until getBatteryInfo
         * overwrites them.
         */
        private int level;
        private int scale;
        private int status;
        private boolean plugged;

        public SIUACollector(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3ff537057cd15051157ce00e842bfc84", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3ff537057cd15051157ce00e842bfc84");
                // Returning here skips every assignment below, so fields keep Java defaults (null,
                // 0, false) unless the dispatched handler sets them.
                return;
            }
            // Defaults are written before the null check, but a null context still throws, so no
            // collector with a null mContext comes out of this path.
            NULL = "null";
            SPLITER = "|";
            DASH = "-";
            level = 0;
            scale = 100;
            status = 0;
            plugged = false;
            if (context == null) {
                throw new RuntimeException("context is null");
            }
            this.mContext = context;
            // BatteryMonitor.getInstance is given the validated context, so it never receives null
            // from here.
            batteryHelper = BatteryMonitor.getInstance(mContext);
        }

        /**
         * Copies the monitor's latest BatteryInfo into the instance fields and reports true. The
         * only false result comes from a null mContext, which can happen only after the
         * constructor's dispatch path.
         */
        private boolean getBatteryInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d10aac5384d6818e2765f99df76bffe", 5188146770730811392L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d10aac5384d6818e2765f99df76bffe");
            }

            if (mContext == null)
                return false;

            BatteryInfo batteryInfo = BatteryMonitor.getInstance(mContext).batteryInfo;
            level = batteryInfo.level;
            scale = batteryInfo.scale;
            // Status is 1 only when charging over USB; for example, charging on AC gives plugged
            // != BATTERY_PLUGGED_USB and so status 0, and a full battery on USB also gives 0.
            status = batteryInfo.status == BatteryManager.BATTERY_STATUS_CHARGING
                    && batteryInfo.plugged == BatteryManager.BATTERY_PLUGGED_USB ? 1 : 0;
            // Only USB counts as plugged; AC or wireless power leaves this false.
            plugged = batteryInfo.plugged == BatteryManager.BATTERY_PLUGGED_USB;
            return true;
        }

        //Net Type
        @SuppressLint("MissingPermission")
        private String getAccessSubType() {
            // Possible results are "null" (no context or no active network), "-"
            // (ACCESS_NETWORK_STATE not granted), "wifi", "2G", "3G", "4G", or "" for any other
            // case. The empty string covers mobile subtypes not listed below, such as
            // NETWORK_TYPE_HSPA, and non-wifi, non-mobile networks.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e473c1fae47c0bf65e6f819cd3eaf7c", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e473c1fae47c0bf65e6f819cd3eaf7c");
            }

            if (mContext == null)
                return "null";
            // The permission check comes before any ConnectivityManager call, so a missing
            // permission never reaches getActiveNetworkInfo.
            if (!isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE, mContext))
                return "-";
            String subType = "";
            // Going through the application context means the service lookup does not depend on
            // the Context that was passed in.
            ConnectivityManager conMan = (ConnectivityManager) mContext.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = null;
            // A null ConnectivityManager leaves activeInfo null, which is then reported the same
            // way as having no active network.
            if (conMan != null) {
                activeInfo = conMan.getActiveNetworkInfo();
            }
            if (activeInfo == null) {
                subType = "null";
            } else if (ConnectivityManager.TYPE_WIFI == activeInfo.getType()) {
                subType = "wifi";
            } else if (ConnectivityManager.TYPE_MOBILE == activeInfo.getType()) {
                int subTypeCode = activeInfo.getSubtype();
                if (subTypeCode == TelephonyManager.NETWORK_TYPE_GPRS ||
                        subTypeCode == TelephonyManager.NETWORK_TYPE_EDGE ||
                        subTypeCode == TelephonyManager.NETWORK_TYPE_CDMA) {
                    subType = "2G";
                } else if (subTypeCode == TelephonyManager.NETWORK_TYPE_UMTS ||
                        subTypeCode == TelephonyManager.NETWORK_TYPE_HSDPA ||
                        subTypeCode == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                        subTypeCode == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                        subTypeCode == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                    subType = "3G";
                } else if (subTypeCode == TelephonyManager.NETWORK_TYPE_LTE) {
                    subType = "4G";
                }
            }
            return subType;
        }

        /**
         * Divides by 1024 at most three times using integer division, so results are truncated.
         * For example, 1023 gives "1023" with no unit, 1536 gives "1KB", and 5368709120 goes
         * through 5242880 KB and 5120 MB to "5GB". Anything of 1024 GB or more stays in GB, such
         * as "2048GB".
         */
        private String fileSize(long size) {
            if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, false, "6a69a740a4e2f5966b7d134666227a92", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, false, "6a69a740a4e2f5966b7d134666227a92");
            }

            long kb = 1024;
            StringBuilder ret = new StringBuilder();

            String unit = "";
            if (size >= kb) {
                unit = "KB";
                size = size / kb;
                if (size >= kb) {
                    unit = "MB";
                    size = size / kb;
                    if (size >= kb) {
                        unit = "GB";
                        size = size / kb;
                    }
                }
            }
            ret.append(size).append(unit);

            return ret.toString();
        }

        // Total Internal
        private String getTotalInternalMemorySize() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "838e88ccfd19d138e498f2d967b7d987", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "838e88ccfd19d138e498f2d967b7d987");
            }

            // Total capacity of the data partition, computed as block count times block size and
            // formatted by fileSize. There is no try/catch here, so any exception from StatFs
            // reaches the caller.
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return fileSize(totalBlocks * blockSize);
        }

        // TotalExternalMemorySize
        private String getTotalExternalMemorySize() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "522b1633753f28d5eb161a6c3ff3faa1", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "522b1633753f28d5eb161a6c3ff3faa1");
            }

            try {
                // Only a mounted external volume is measured; any other state, or an exception
                // (which is logged), falls through to "".
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File path = Environment.getExternalStorageDirectory();
                    StatFs stat = new StatFs(path.getPath());
                    long blockSize = stat.getBlockSize();
                    long totalBlocks = stat.getBlockCount();
                    return fileSize(totalBlocks * blockSize);
                }
            } catch (Exception ex) {
                MTGuardLog.error(ex);
            }

            return "";
        }

        //CpuInfoType
        private String getCpuInfoType() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8c17f92755628eaeec9e7e53ee668d7", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8c17f92755628eaeec9e7e53ee668d7");
            }

            String line;
            String ret = "";
            BufferedReader reader = null;
            try {
                // Scans /proc/cpuinfo line by line until the first match: a line starting with
                // "Processor" gives "arm", and one starting with "model name" gives "x86". The
                // match is case-sensitive, and if neither line appears the result is "".
                reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("Processor")) {
                        ret = "arm";
                        break;
                    } else if (line.startsWith("model name")) {
                        ret = "x86";
                        break;
                    }
                }
                reader.close();
            } catch (Exception ex) {
                MTGuardLog.error(ex);
            } finally {
                // The finally call also covers the path where reading throws before reaching the
                // close above.
                safeClose(reader);
            }

            return ret;
        }

        private boolean isPermissionGranted(String permClass, Context context) {
            if (PatchProxy.isSupport(new Object[]{permClass, context}, this, changeQuickRedirect, false, "a0fa204a6b6694d5ab23ad161583721d", 5188146770730811392L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{permClass, context}, this, changeQuickRedirect, false, "a0fa204a6b6694d5ab23ad161583721d");
            }

            // Thin wrapper, so the permission decision can be replaced through this instance's
            // PatchProxy guard.
            return PermissionUtils.hasPermission(permClass, context);
        }

        private String getSysProp(String propName) {
            if (PatchProxy.isSupport(new Object[]{propName}, this, changeQuickRedirect, false, "ea475479afa5f783e6b8c540b45a4398", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{propName}, this, changeQuickRedirect, false, "ea475479afa5f783e6b8c540b45a4398");
            }

            // Delegates the property lookup to MTGUtils with the name unchanged.
            return MTGUtils.getSysProp(propName);
        }

        private void safeClose(Closeable closeable) {
            if (PatchProxy.isSupport(new Object[]{closeable}, this, changeQuickRedirect, false, "148f9159176b748328c0fe05c9308265", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{closeable}, this, changeQuickRedirect, false, "148f9159176b748328c0fe05c9308265");
                return;
            }

            // Delegates closing to MTGUtils; getCpuInfoType relies on it accepting the reader
            // after it has already been closed, or a null reader if opening failed.
            MTGUtils.safeClose(closeable);
        }

        /**
         * The parameter shadows the mContext field, so the caller's Context is used. Any Throwable
         * from the collector is swallowed, and a null or empty result becomes "unknown".
         */
        private String getDataActivity(Context mContext) {
            if (PatchProxy.isSupport(new Object[]{mContext}, this, changeQuickRedirect, false, "2329b4a60bc2b73f82f785744474be9d", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{mContext}, this, changeQuickRedirect, false, "2329b4a60bc2b73f82f785744474be9d");
            }

            String readDataActivity = "";
            try {
                readDataActivity = TelephonyInfoCollector.readDataActivity(mContext);
            } catch (Throwable ignore) {
            }

            if (TextUtils.isEmpty(readDataActivity)){
                return "unknown";
            }

            return readDataActivity;
        }

        /**
         * Synchronized on this collector, like appCache, so calls to either on the same instance
         * run one at a time.
         */
        private synchronized int androidAppCnt(Context mContext) {
            if (PatchProxy.isSupport(new Object[]{mContext}, this, changeQuickRedirect, false, "7bd8bd6613828c691ed0dd82fe9d208e", 5188146770730811392L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{mContext}, this, changeQuickRedirect, false, "7bd8bd6613828c691ed0dd82fe9d208e");
            }

            return FileWorker.getInstalledAppCount(mContext);
        }

        /**
         * Swallows any Throwable from FileWorker and maps a null or empty result to "unknown", the
         * same fallback as getDataActivity.
         */
        private synchronized String appCache(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9cc068817580f6936832e0fae45289c1", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9cc068817580f6936832e0fae45289c1");
            }

            String result = "";
            try {
                result = FileWorker.getAppCache(context);
            } catch (Throwable e) {
            }

            if (TextUtils.isEmpty(result)){
                return "unknown";
            }

            return result;
        }

        private String availableSystem() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9ab214f5aaaac46805063d986bb447bd", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9ab214f5aaaac46805063d986bb447bd");
            }

            // Returns the worker's String as it comes, with no fallback for empty values.
            return DeviceInfoWorker.getDataAvailableSpace();
        }

        private String totalMemory() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "31a4ddaaff7d708ed4998bd416ec00a6", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "31a4ddaaff7d708ed4998bd416ec00a6");
            }

            // Passes through DeviceInfoWorker's total memory String as is.
            return DeviceInfoWorker.getTotalMemory();
        }

        /**
         * Falls back to "0" rather than "unknown" when the lookup throws or yields nothing, so
         * callers always get a value that looks numeric.
         */
        private String getFirstLaunchTime(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d04be2c0c08437318fd81f7d5c33159b", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d04be2c0c08437318fd81f7d5c33159b");
            }

            String firstTime = "";
            try {
                firstTime = FileWorker.getFirstLaunchTime(context);
            } catch (Throwable ignore) {
            }

            if (TextUtils.isEmpty(firstTime)) {
                return "0";
            }

            return firstTime;
        }

        private String isVPN() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b6362e66d9b10061bc6c2e73cafc0cc8", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b6362e66d9b10061bc6c2e73cafc0cc8");
            }

            // Static call into WifiInfoCollector with no Context; the returned status String is
            // not checked or replaced.
            return com.meituan.android.common.dfingerprint.collection.workers.WifiInfoCollector.getVpnStatus();
        }

        private String brightness(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e3c10305f195ff2aac2fd606a6235fb2", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e3c10305f195ff2aac2fd606a6235fb2");
            }

            // Returns DeviceInfoWorker.getVolumePercent for the given context; callers should go
            // by that call rather than by this method's name.
            return DeviceInfoWorker.getVolumePercent(context);
        }

        private String systemVolume(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "25bed8eb997e1fc4de8fea79d40481a3", 5188146770730811392L))
                return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "25bed8eb997e1fc4de8fea79d40481a3");

            // Same as the method above but uses getVolumePercentStatic; this guard has no braces,
            // so only the return is conditional.
            return DeviceInfoWorker.getVolumePercentStatic(context);
        }

        private boolean isAccessibilityEnable() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b81b6cef5496674bc7a75b23f8a439c9", 5188146770730811392L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b81b6cef5496674bc7a75b23f8a439c9");
            }

            // Delegates to MTGuard and returns its boolean unchanged.
            return MTGuard.isAccessibilityEnable();
        }

        private int uiAutomatorClickCount() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "03253ae4f32f151698625fd368278b4a", 5188146770730811392L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "03253ae4f32f151698625fd368278b4a");
            }

            // Returns MTGuard's current count; nothing here resets it.
            return MTGuard.uiAutomatorClickCount();
        }

        /**
         * Has no PatchProxy guard, so it cannot be redirected: true maps to 1 and false to 0.
         */
        private int boolean2Integer(boolean b) {
            return b ? 1 : 0;
        }


        /**
         * Normalises a build value: null, "" or "unknown" in any letter case (for example
         * "UNKNOWN") become "-", and anything else, such as "arm64", comes back unchanged.
         */
        private String checkBuildAttribute(String buildAttribute) {
            if (PatchProxy.isSupport(new Object[]{buildAttribute}, this, changeQuickRedirect, false, "3b097946787cf593049f918e4d2f8a4e", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{buildAttribute}, this, changeQuickRedirect, false, "3b097946787cf593049f918e4d2f8a4e");
            }

            if (TextUtils.isEmpty(buildAttribute) || buildAttribute.equalsIgnoreCase("unknown")) {
                return "-";
            } else {
                return buildAttribute;
            }
        }

        /**
         * The only public native method of the collector; it returns the collected result as a
         * String.
         */
        public native String startCollection();

        /**
         * The private native methods below each return one category of collected data as a String.
         */
        private native String getPlatformInfo();

        private native String getHWStatus();

        private native String getLocationInfo();

        private native String getExternalEquipmentInfo();

        private native String getUserAction();

        private native String getEnvironmentInfo();

        private native String getEnvironmentInfoExtra();

        private native String getHWProperty();

        /**
         * Declared last among the natives; like the others, it is bound to native code only once
         * its library is loaded.
         */
        private native String getHWEquipmentInfo();
    }
}
