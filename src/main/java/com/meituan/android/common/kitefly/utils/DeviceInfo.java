/*
 * Reads facts about the device and host app: version name, package name, SIM operator, a token
 * from manifest meta-data and process name. It also checks network state and compresses bytes with
 * Deflater. Each cached getter keeps the first non-empty value from its read method in a static
 * field. A null or empty read is not kept, so the next call reads again. The read methods catch
 * their own failures, and the network checks return false for a null context or any error.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NetworkTypeUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.zip.Deflater;

public final class DeviceInfo {
    /**
     * Checked first in most methods: when PatchProxy.isSupport is true, the call goes to
     * accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String versionName;
    private static String packageName;
    private static String simOperator;

    /**
     * Public, so other code can set or clear these caches directly; getToken and getProcessName
     * read again only while the field is empty.
     */
    public static String token;
    public static String processName;

    /**
     * Maps the int codes returned by NetworkTypeUtils.getNetworkType to display names for codes -2
     * through 4.
     */
    private static final SparseArray<String> NETWORK_TYPE_NAMES;

    static {
        NETWORK_TYPE_NAMES = new SparseArray<>();
        NETWORK_TYPE_NAMES.put(-2, "未知网络状态");
        NETWORK_TYPE_NAMES.put(-1, "没有网络");
        NETWORK_TYPE_NAMES.put(0, "WIFI网络");
        NETWORK_TYPE_NAMES.put(1, "wap");
        NETWORK_TYPE_NAMES.put(2, "2G网络");
        NETWORK_TYPE_NAMES.put(3, "3G网络");
        NETWORK_TYPE_NAMES.put(4, "4G网络");
    }

    /**
     * Return whether wifi connected.
     *
     * @param context context
     * @return true if wifi is connected and available
     */
    public static boolean isWifiConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa0e79ed2e20a39530a01febdedac2ab", 5188146770730811392L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fa0e79ed2e20a39530a01febdedac2ab");
        }
        // A null context returns false before any system service is requested.
        if (null == context) {
            return false;
        }
        try {
            ConnectivityManager mManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = mManager.getActiveNetworkInfo();
            Binder.flushPendingCommands();
            // Requires the active network to be of wifi type and available; whether it is
            // connected is not checked here, unlike in isNetworkConnected.
            return null != networkInfo
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && networkInfo.isAvailable();
        } catch (Throwable e) {
            // Any failure, such as a null connectivity service, counts as wifi not connected.
            return false;
        }
    }

    /**
     * Get version name
     *
     * @param context context
     * @return versionName
     */
    public static String getVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "dda0a6a6481c5d0436a2247035f6ebcc", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "dda0a6a6481c5d0436a2247035f6ebcc");
        }
        // Only a non-empty value is kept; a null or empty result is read again on the next call.
        if (TextUtils.isEmpty(versionName)) {
            versionName = readVersionName(context);
        }

        return versionName;
    }

    private static String readVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c9969d2b54e67c11161b421258cc6d26", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c9969d2b54e67c11161b421258cc6d26");
        }
        if (null == context) {
            return "";
        }
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // versionName is null when the manifest sets none, and that null is returned as is.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }

        return versionName;
    }

    /**
     * 获取宿主应用的packageName
     *
     * @param context
     * @return
     */
    public static String getPackageName2(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7ed7d9a4ca6579127980b62f9de6fc92", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7ed7d9a4ca6579127980b62f9de6fc92");
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = readPackageName(context);
        }
        return packageName;
    }

    private static String readPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "26952f0bd84666a45854d14ef0673f59", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "26952f0bd84666a45854d14ef0673f59");
        }
        if (null == context) {
            return "";
        }
        String pk = "";
        try {
            // Asks the application context, so any Context from the same app gives the same name.
            pk = context.getApplicationContext().getPackageName();
        } catch (Exception e) {
        }

        return pk;
    }

    /**
     * 获取Sim运营商 ("" if unknown or no sim card)
     *
     * @param context
     * @return
     */
    public static String getSimOperator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "45fbeab9d83c03bec86bac5308f20661", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "45fbeab9d83c03bec86bac5308f20661");
        }
        if (TextUtils.isEmpty(simOperator)) {
            simOperator = readSimOperator(context);
        }
        return simOperator;
    }

    private static String readSimOperator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "af1157385fab13e1742d2d8dc49511aa", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "af1157385fab13e1742d2d8dc49511aa");
        }
        if (null == context) {
            return "";
        }
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // An empty or null operator string gives the empty string; a null TelephonyManager
            // fails into the catch, which also returns the empty string.
            if (!TextUtils.isEmpty(telephonyManager.getSimOperator())) {
                return telephonyManager.getSimOperator();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "753971e3ca61b6373fbf066958767e22", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "753971e3ca61b6373fbf066958767e22");
        }
        if (TextUtils.isEmpty(token)) {
            token = readToken(context);
        }
        return token;
    }

    private static String readToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "9b2585890ba69b62d0c2bbee9f9162fc", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "9b2585890ba69b62d0c2bbee9f9162fc");
        }
        if (null == context) {
            return "";
        }
        String token = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the app declares no meta-data; the resulting exception is
            // caught and gives an empty token. A missing kitefly_token key instead makes getString
            // return null.
            token = appInfo.metaData.getString("kitefly_token");
            Logger.debug("FLY_DEBUG", token);
        } catch (Throwable e) {
            e.printStackTrace();
            token = "";
        }

        return token;
    }

    /**
     * 获取进程名
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f60b4df6fdd848adfbbd131dcbf11b26", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f60b4df6fdd848adfbbd131dcbf11b26");
        }
        if (TextUtils.isEmpty(processName)) {
            processName = readCurrentProcessName();
        }
        return processName;
    }

    public static String readCurrentProcessName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7a24385faf8df93b46dca838a737ad25", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7a24385faf8df93b46dca838a737ad25");
        }
        try {
            // Uses reflection: the static currentActivityThread() is invoked with a null receiver,
            // then getProcessName() is called on the object it returns. If any step fails,
            // including a null current instance, the error is printed and the empty string is
            // returned.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method mCurrentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            mCurrentActivityThread.setAccessible(true);
            Object currentActivityThread = mCurrentActivityThread.invoke(null);
            Method getProcessName = activityThread.getDeclaredMethod("getProcessName");
            getProcessName.setAccessible(true);
            return (String) getProcessName.invoke(currentActivityThread);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Safely close io resource.
     *
     * @param closeable closeable
     */
    private static void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, null, changeQuickRedirect, true, "b095f8fefc5d89b307bc41bf73158af1", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, null, changeQuickRedirect, true, "b095f8fefc5d89b307bc41bf73158af1");
            return;
        }
        try {
            // Only IOException is caught; a null closeable throws NullPointerException to the
            // caller.
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compress data.
     *
     * @param data  data.
     * @param level compress factor, compression always uses Deflater.BEST_COMPRESSION.
     * @return compressed data.
     */
    public static byte[] compress(byte[] data, int level) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(9)}, null, changeQuickRedirect, true, "b553061f95ef6456c3e1541cda938eb0", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, new Integer(9)}, null, changeQuickRedirect, true, "b553061f95ef6456c3e1541cda938eb0");
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);

        // The whole input is set and finish() is called before the loop, so deflate() keeps
        // producing output until it has written the end of the stream.
        deflater.setInput(data);
        deflater.finish();

        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        try {
            while (!deflater.finished()) {
                // Example: 2500 bytes of compressed output drain in three passes of 1024, 1024 and
                // 452 bytes, and only length bytes of each pass are written.
                int length = deflater.deflate(buffer);
                boas.write(buffer, 0, length);
            }

            boas.flush();
            // Frees the Deflater's native resources once all output has been drained.
            deflater.end();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(boas);
        }

        // Still valid after closeQuietly, because closing a ByteArrayOutputStream leaves its
        // contents readable.
        return boas.toByteArray();

    }

    /**
     * 网络状态
     *
     * @param context
     * @return
     */
    public static String getNetworkTypeName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ef969d46fa7f82940d97d6800a561499", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ef969d46fa7f82940d97d6800a561499");
        }
        int code = NetworkTypeUtils.getNetworkType(context);
        // A code with no entry gives null, so code 0 yields the wifi name and code 5 yields null.
        return NETWORK_TYPE_NAMES.get(code);
    }

    /** Whether any network is connected now. */
    public static boolean isNetworkConnected(Context context) {
        if (null == context) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // Unlike isWifiConnected, any network type counts, and isConnected is required rather
            // than isAvailable.
            return null != networkInfo && networkInfo.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }
}
