/*
 * Classifies the device's current connection and gzips text. getNetworkTypeCode reads the active
 * network. It turns Wi-Fi, no connection and non-mobile types into its own codes, and a mobile
 * link into the TelephonyManager network type. toGeneration then folds that value into one
 * generation code, and getNetworkType turns the code into a display label. compressGzip stands
 * apart and compresses a string's UTF-8 bytes in memory.
 */
package com.meituan.crashreporter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class NetworkUtils {

    /**
     * The Wi-Fi and no-network codes are negative, so in toGeneration they never match a
     * TelephonyManager network type, since those are zero or above.
     */
    private static final int WIFI_CODE = -101;
    private static final int NO_NETWORK_CODE = -1;
    private static final int UNKNOWN_CODE = 0;

    private static final int NETWORK_4G_CODE = 3;
    private static final int NETWORK_3G_CODE = 2;
    private static final int NETWORK_2G_CODE = 1;

    public static int getNetworkTypeCode(Context context) {
        // Starts as 0, so an exception anywhere in the try block, such as from a null context,
        // ends as the unknown code.
        int networkType = 0;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = null;
            if (connectivity != null) {
                netInfo = connectivity.getActiveNetworkInfo();
            }
            // An active network that is unavailable or not connected counts as no network, the
            // same as having none at all.
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                int type = netInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    networkType = WIFI_CODE;
                } else {
                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        TelephonyManager mTelephonyManager = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        if (mTelephonyManager != null) {
                            // The raw type is passed on to toGeneration; for example
                            // NETWORK_TYPE_LTE maps to 3, which getNetworkType shows as 4G.
                            networkType = mTelephonyManager.getNetworkType();
                        } else {
                            networkType = NO_NETWORK_CODE;
                        }
                    } else {
                        networkType = UNKNOWN_CODE;
                    }
                }
            } else {
                networkType = NO_NETWORK_CODE;
            }
        } catch (Throwable e) {
        }
        return toGeneration(networkType);
    }

    public static String getNetworkType(Context context) {
        // Unlike getNetworkTypeCode, this throws on a null context, because getApplicationContext
        // runs outside any try.
        int networkCode = getNetworkTypeCode(context.getApplicationContext());
        switch (networkCode) {
            case WIFI_CODE:
                return "Wi-Fi";
            case NO_NETWORK_CODE:
                return "无";
            case NETWORK_4G_CODE:
                return "4G";
            case NETWORK_3G_CODE:
                return "3G";
            case NETWORK_2G_CODE:
                return "2G";
            default:
                return "未知";
        }
    }

    /**
     * Maps a TelephonyManager network type to a network generation code.
     */
    private static int toGeneration(int networkTypeDataCode) {
        switch (networkTypeDataCode) {
            case WIFI_CODE:
                return WIFI_CODE;
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return NETWORK_2G_CODE;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G_CODE;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G_CODE;
            case NO_NETWORK_CODE:
                return NO_NETWORK_CODE;
            // Any other type, including TelephonyManager's unknown type, falls to 0, the unknown
            // code.
            default:
                return 0;
        }
    }

    public static byte[] compressGzip(String data) {
        // Null and empty input both give null, not an empty gzip stream.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(baos);
            gos.write(data.getBytes("UTF-8"));
            gos.flush();
            baos.close();
            // Closing the gzip stream writes its trailer into baos, so toByteArray must come after
            // it; the earlier baos.close has no effect on a ByteArrayOutputStream.
            gos.close();
            result = baos.toByteArray();
        } catch (IOException e) {
        } finally {
            try {
                baos.close();
                if (gos != null) {
                    gos.close();
                }
            } catch (IOException e) {
                //ignore
            }
        }
        // Null here means either empty input or an IOException during compression.
        return result;
    }
}
