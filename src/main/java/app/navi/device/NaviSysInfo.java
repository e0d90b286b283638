/*
 * Static helpers build identification strings for the device, network and SDK: a combined
 * parameter string, OS version, network class, package tag and subscriber id. Several results are
 * cached in public or private static fields on first call and never refreshed, with no
 * synchronization. Callers must assign appTag, startTime and sessionId before buildNaviParams, or
 * their defaults appear as text, with a null field written as "null".
 */
package app.navi.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.map.ama.navigation.data.NavigationJNI;

/**
 * Device, network and SDK version information.
 */
public class NaviSysInfo {

    public static String appTag = "";
    public static String packageTag;
    public static long startTime = 0;
    public static String sessionId;
    public static String osVersion;

    public static String buildNaviParams() {
        String params = "navid=" + appTag + "," + startTime + "," + sessionId + ",5.2.7.2";
        // Strings over 100 characters are cut to 100.
        return params.length() > 100 ? params.substring(0, 100) : params;
    }

    public static String getAppPackage(Context context) {
        // A null context yields the literal "unknown" instead of throwing.
        return context == null ? "unknown" : context.getPackageName();
    }

    public static String getOsVersion() {
        if (osVersion == null) {
            // Cached after the first call. Example: release "10" becomes "A10".
            osVersion = "A" + android.os.Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    /**
     * Returns an empty string when there is no context, service or active network. Mobile
     * connections are refined by getMobileNetworkType.
     */
    public static String getNetworkType(Context context) {
        if (context == null) return "";
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return "";
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) return "";
        int type = info.getType();
        if (type == android.net.ConnectivityManager.TYPE_WIFI) return "wifi";
        if (type == android.net.ConnectivityManager.TYPE_MOBILE) return getMobileNetworkType(context);
        return "other";
    }

    public static String getMobileNetworkType(Context context) {
        // context must be non-null here because it is dereferenced without a check.
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "unknown";
        switch (tm.getNetworkType()) {
            case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
            case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
            case android.telephony.TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case android.telephony.TelephonyManager.NETWORK_TYPE_UMTS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSPA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            // Only LTE maps to "4g"; any type not listed, including newer ones, falls to "other".
            case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "other";
        }
    }

    /**
     * Caches the string built by getPackageTag; getNativeVersionCode does not read it.
     */
    public static String sNativeVersion;
    private static String sSubscriberId;

    public static long getNativeVersionCode() {
        // Creates a new NavigationJNI on every call and caches nothing.
        return new NavigationJNI().nativeGetVersionCode();
    }

    public static String getPackageTag(Context context) {
        // Whichever context arrives first fixes the tag; later calls return it even for a
        // different package.
        if (sNativeVersion == null) {
            sNativeVersion = "navi5.2.7.2_" + context.getPackageName();
        }
        return sNativeVersion;
    }

    public static String getSubscriberId(Context context) {
        // Above API level 28 it returns the literal "NULL" without querying telephony.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) return "NULL";
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        if (tm == null) return "NULL";
        try {
            // Overwritten on every call, so the field holds the last result rather than a cache. A
            // null from the platform is returned unchanged.
            sSubscriberId = tm.getSubscriberId();
        } catch (SecurityException e) {
            sSubscriberId = "NULL";
        } catch (Exception e) {
            sSubscriberId = "NULL";
        }
        return sSubscriberId;
    }

    /**
     * This version literal is repeated in buildNaviParams and getPackageTag, so changing it means
     * editing all three.
     */
    public static String getSdkVersion() {
        return "5.2.7.2";
    }
}
