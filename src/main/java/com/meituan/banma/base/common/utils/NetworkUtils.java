/*
 * Static helpers that query Android connectivity and telephony services and describe the current
 * network as booleans, numeric codes or display labels. Two further tools resolve a URL's host to
 * an IP string and run the system ping. isNetworkAvailable and getNetworkGeneration both go
 * through getActiveNetworkInfo2, which tolerates a null context; getNetworkType,
 * isNetworkConnected and getSimOperatorName look the services up themselves. Every method first
 * offers its arguments to PatchProxy with a null target, since all are static, and returns the
 * dispatched result when isSupport reports true. Apart from that hook field, no state is kept
 * between calls.
 */
package com.meituan.banma.base.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True exactly when an active network is reported; the connected state of that network is not
     * checked. A null context or a missing service gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4976aa727dd0333a61e7d36c054ab5e9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4976aa727dd0333a61e7d36c054ab5e9")).booleanValue();
        }
        return getActiveNetworkInfo2(context) != null;
    }

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1286bc6cac7ac305392d65b93f77daaf", 4611686018427387904L)) {
            return (NetworkInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1286bc6cac7ac305392d65b93f77daaf");
        } else if (context == null) {
            return null;
        } else {
            // The string is the value of Context.CONNECTIVITY_SERVICE, and the service is looked
            // up on the application context, not on the context passed in.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            if (connectivityManager == null) {
                return null;
            }
            return connectivityManager.getActiveNetworkInfo();
        }
    }

    /**
     * Returns 0 for no network, 1 for wifi or ethernet, 2 for mobile and 3 for mobile via "cmnet".
     */
    @SuppressLint({"DefaultLocale"})
    public static int getNetworkType(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9d01b0d92a3132b5f8afb67511bc08b6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9d01b0d92a3132b5f8afb67511bc08b6")).intValue();
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return 0;
        }
        // Types follow ConnectivityManager: 0 is TYPE_MOBILE, 1 is TYPE_WIFI and 9 is
        // TYPE_ETHERNET. Any other active type, such as Bluetooth or VPN, also maps to 0, the same
        // code as no network.
        int type = activeNetworkInfo.getType();
        if (type != 0) {
            return (type == 1 || type == 9) ? 1 : 0;
        }
        // The extra info is lower-cased in the default locale, so "CMNET" and "cmnet" both give 3.
        // A null or different value gives 2.
        if (activeNetworkInfo.getExtraInfo() != null && activeNetworkInfo.getExtraInfo().toLowerCase().equals("cmnet")) {
            return 3;
        }
        return 2;
    }

    public static boolean isNetworkConnected(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "db1368a074e7e0e57ddd0fd46216ee98", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "db1368a074e7e0e57ddd0fd46216ee98")).booleanValue();
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            // Unlike the active-network helpers, this scans every network the system reports and
            // returns true on the first one in CONNECTED state. A null or empty array yields
            // false.
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null && allNetworkInfo.length > 0) {
                for (NetworkInfo state : allNetworkInfo) {
                    if (state.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable th) {
            LogUtils2.error("NetUtil", "Exception:" + Log.getStackTraceString(th));
            return true;
        }
    }

    public static String getNetworkGeneration(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8061e4d3c8aa99987a2cf7352c96c00c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8061e4d3c8aa99987a2cf7352c96c00c");
        }
        NetworkInfo activeNetworkInfo2 = getActiveNetworkInfo2(context);
        // A null or unavailable active network gives the no-network label. Type 1 (TYPE_WIFI)
        // returns "wifi" before the subtype is looked at.
        if (activeNetworkInfo2 != null && activeNetworkInfo2.isAvailable()) {
            if (activeNetworkInfo2.getType() == 1) {
                return "wifi";
            }
            // Subtypes are TelephonyManager network types: for example 1 GPRS and 2 EDGE map to
            // 2G, 3 UMTS and 8 HSDPA to 3G, and 13 LTE and 15 HSPAP to 4G. Subtype 0 and any
            // unlisted value, including types above 15, return the unknown label. An active
            // network that is neither wifi nor mobile, such as Ethernet, also lands here by its
            // subtype.
            switch (activeNetworkInfo2.getSubtype()) {
                case 0:
                    return "未知";
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return "2G";
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                    return "3G";
                case 13:
                case 15:
                    return "4G";
                default:
                    return "未知";
            }
        }
        return "无网络";
    }

    public static String getSimOperatorName(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0a73607fe8bb821d289e32651e86f37d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0a73607fe8bb821d289e32651e86f37d");
        }
        // "phone" is Context.TELEPHONY_SERVICE. getSimOperator gives the SIM's MCC+MNC digits:
        // 46000, 46002 and 46007 share one label, 46001 and 46003 each have their own, and any
        // other code, empty or null, gives the unknown label.
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
        if (telephonyManager == null) {
            return "未知";
        }
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator != null) {
            if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
                return "中国移动";
            } else if (simOperator.equals("46001")) {
                return "中国联通";
            } else {
                if (simOperator.equals("46003")) {
                    return "中国电信";
                }
            }
        }
        return "未知";
    }

    public static String resolveHostIp(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "47eac58ab526ef2eba52aa2e3c3e91ae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "47eac58ab526ef2eba52aa2e3c3e91ae");
        }
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByName(Uri.parse(str).getHost());
        } catch (UnknownHostException e) {
            LogUtils2.error("NetUtil", e.toString());
        } catch (SecurityException e) {
            LogUtils2.error("NetUtil", e.toString());
        }
        // An unresolved host or a SecurityException leaves inetAddress null and yields "".
        // Otherwise the dotted IPv4 or textual IPv6 form is returned.
        return inetAddress == null ? "" : inetAddress.getHostAddress().toString();
    }

    public static String intToIp(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b317951f6a10a3c0bca46ee79d5125ac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b317951f6a10a3c0bca46ee79d5125ac");
        }
        return (i & 255) + "." + ((i >> 8) & 255) + "." + ((i >> 16) & 255) + "." + ((i >> 24) & 255);
    }

    /**
     * Runs the system ping for count packets and returns its stdout, or "" on error.
     */
    public static String ping(String host, int count) {
        Object[] objArr = {host, Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6fd6ea838bb8ea31770723b59103eec1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6fd6ea838bb8ea31770723b59103eec1");
        }
        String output = "";
        try {
            // count is formatted with %d and host is inserted as given. exec(String) splits the
            // whole command on whitespace into program and arguments.
            Process exec = Runtime.getRuntime().exec(String.format("ping -c %d %s", new Object[]{Integer.valueOf(count), host}));
            // waitFor blocks until ping exits, and stdout is read only after that. The exit status
            // is not checked, so an unsuccessful ping still returns whatever it printed to stdout;
            // stderr is never read.
            exec.waitFor();
            InputStream inputStream = exec.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            char[] cArr = new char[4096];
            // Reads in 4096-char chunks, appending exactly the count returned, until read returns
            // -1 at end of stream.
            while (true) {
                int read = bufferedReader.read(cArr);
                if (read <= 0) {
                    break;
                }
                stringBuffer.append(cArr, 0, read);
            }
            output = stringBuffer.toString();
            bufferedReader.close();
            inputStream.close();
            return output;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return output;
    }
}
