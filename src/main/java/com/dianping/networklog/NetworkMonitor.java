/*
 * Wraps an Android Context to tell which kind of network the device is on and to log details about
 * it. The connectivity and telephony services are looked up from the context on first use and
 * cached. getActiveNetworkInfo feeds getNetworkType2, which maps the link to the TYPE_ codes;
 * mobile links are refined by getNetworkGeneration from the telephony network type. The name
 * methods turn those codes into lower-case labels, and reportNetworkStatus writes "networkstatus"
 * log lines for a mobile or Wi-Fi link. Each method first offers the call to PatchProxy and uses
 * the redirect's result when it claims support.
 */
package com.dianping.networklog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * 用来检测网络是否可用以及网络的类型
 */
public final class NetworkMonitor {
    /**
     * One redirect shared by every method of this class; NetworkChangeReceiver also reads it for
     * its own copy of the status step.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Codes returned by getNetworkType2. getNetworkGeneration returns only 0, 2, 3 or 4 from this
     * set.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;
    /**
     * Start shared by every status message; either the upper-cased generation label or WIFI is
     * appended to it.
     */
    private static final String LOG_PREFIX = "启动网络监控 , 当前网络 ： ";
    private static final String NETWORK_WIFI_LABEL = "WIFI";
    private static final String KEY_BSSID = "bssid";
    private static final String KEY_WIFI = "wifi";
    private static final String KEY_MNO = "mno";
    private static final String KEY_IP = "ip";
    private static final String LABEL_UNKNOWN = "unknown";
    private static final String LABEL_WIFI = "wifi";
    private static final String LABEL_2G = "2g";
    private static final String LABEL_3G = "3g";
    private static final String LABEL_4G = "4g";
    /**
     * Cached system service. It stays null if the lookup fails, so the next getter call tries
     * again.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Package-private so NetworkChangeReceiver can reach the Wi-Fi service through it; it is
     * assigned only in the constructor.
     */
    Context context;
    private TelephonyManager telephonyManager;

    /**
     * Takes a ConnectivityManager type. For 0 (TYPE_MOBILE) it logs each non-loopback IPv4 address
     * with the carrier name; for 1 (TYPE_WIFI) it logs BSSID, SSID and IP; any other value writes
     * nothing.
     */
    public final void reportNetworkStatus(int type) {
        Object[] args = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3400aae681781ccb846a25942e95a4fe", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3400aae681781ccb846a25942e95a4fe");
        } else if (type == 0) {
            try {
                // Walks every interface, so one call can emit several lines, one per IPv4 address
                // found. The carrier name and generation are read again for each address.
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                            String hostAddress = address.getHostAddress();
                            String operatorName = getOperatorName();
                            String generation = getNetworkGenerationName().toUpperCase();
                            HashMap params = new HashMap();
                            params.put(KEY_IP, hostAddress);
                            params.put(KEY_MNO, operatorName);
                            LogWriter.write("networkstatus", LOG_PREFIX + generation, params);
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            WifiInfo connectionInfo = ((WifiManager) this.context.getSystemService("wifi")).getConnectionInfo();
            if (connectionInfo != null) {
                String macAddress = connectionInfo.getBSSID();
                int ipAddress = connectionInfo.getIpAddress();
                // Uses the same redirect key as intToIp, so a redirect installed for intToIp also
                // governs this conversion.
                Object[] ipArgs = {Integer.valueOf(ipAddress)};
                ChangeQuickRedirect ipRedirect = patchRedirect;
                String ipText = PatchProxy.isSupport(ipArgs, null, ipRedirect, true, "e39349c38dbfc4c53e6e4ee7b456c5a3", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(ipArgs, null, ipRedirect, true, "e39349c38dbfc4c53e6e4ee7b456c5a3") : (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
                String ssid = connectionInfo.getSSID();
                // The Wi-Fi message is fixed text; the details go into the map under the bssid,
                // wifi and ip keys.
                StringBuilder builder = new StringBuilder(LOG_PREFIX);
                builder.append(NETWORK_WIFI_LABEL);
                HashMap wifiParams = new HashMap();
                wifiParams.put(KEY_BSSID, macAddress);
                wifiParams.put(KEY_WIFI, ssid);
                wifiParams.put(KEY_IP, ipText);
                LogWriter.write("networkstatus", builder.toString(), wifiParams);
            }
        }
    }

    /**
     * The context is stored as given and used for every later service lookup. If the redirect
     * claims the constructor, the field is left unset.
     */
    public NetworkMonitor(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "33cd250797de1f8ca672be07a99225c7", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "33cd250797de1f8ca672be07a99225c7");
        } else {
            this.context = context;
        }
    }

    public static String intToIp(int ip) {
        Object[] args = {Integer.valueOf(ip)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "e39349c38dbfc4c53e6e4ee7b456c5a3", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "e39349c38dbfc4c53e6e4ee7b456c5a3") : (ip & 255) + "." + ((ip >> 8) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 24) & 255);
    }

    public final ConnectivityManager getConnectivityManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8e699b1f05c79c99ffb6eaa8a796fa48", 5188146770730811392L)) {
            return (ConnectivityManager) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8e699b1f05c79c99ffb6eaa8a796fa48");
        }
        // Lazy lookup; an exception from getSystemService is swallowed and the field stays null,
        // so callers can receive null.
        if (this.connectivityManager == null) {
            try {
                this.connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
            } catch (Exception ignored) {
            }
        }
        return this.connectivityManager;
    }

    public final TelephonyManager getTelephonyManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c35950c3cd691703a770744b96ce90c2", 5188146770730811392L)) {
            return (TelephonyManager) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c35950c3cd691703a770744b96ce90c2");
        }
        // Same lazy pattern. getOperatorName and getNetworkGeneration use the result without a
        // null check, so they rely on this lookup succeeding.
        if (this.telephonyManager == null) {
            try {
                this.telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
            } catch (Exception ignored) {
            }
        }
        return this.telephonyManager;
    }

    public final String getNetworkTypeName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "06feddbfb91dffd4b9627231cd1f7fe4", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "06feddbfb91dffd4b9627231cd1f7fe4");
        }
        String name = "";
        // Yields 0 to 4 unless its redirect returns something else, and each code maps to a
        // lower-case label. For example, an LTE mobile link gives 4 and "4g".
        int networkType = getNetworkType2();
        switch (networkType) {
            case 0:
                name = LABEL_UNKNOWN;
                break;
            case 1:
                name = "wifi";
                break;
            case 2:
                name = LABEL_2G;
                break;
            case 3:
                name = LABEL_3G;
                break;
            case 4:
                name = LABEL_4G;
                break;
            default:
                break;
        }
        return name;
    }

    public final NetworkInfo getActiveNetworkInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f5f033d87be89fff0fdc19705765a949", 5188146770730811392L)) {
            return (NetworkInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f5f033d87be89fff0fdc19705765a949");
        }
        // Returns null both when the connectivity service could not be obtained and when the
        // platform reports no active network.
        ConnectivityManager manager = getConnectivityManager();
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    public final String getOperatorName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Carrier name reported by the telephony service; this path needs getTelephonyManager to
        // return a non-null manager.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "44a6525d52aa8ac080443a7bf6b90074", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "44a6525d52aa8ac080443a7bf6b90074") : getTelephonyManager().getNetworkOperatorName();
    }

    final int getNetworkType2() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2b74d0129e5ede167063a1d37ddbd92d", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2b74d0129e5ede167063a1d37ddbd92d")).intValue();
        }
        // Any exception in this block, including one from getNetworkGeneration, is printed and
        // turned into 0 (TYPE_UNKNOWN).
        try {
            NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return 0;
            }
            int type = activeNetworkInfo.getType();
            // A mobile link (0) defers to the telephony generation and Wi-Fi (1) returns
            // TYPE_WIFI. Any other connection type, such as Ethernet, returns TYPE_UNKNOWN.
            if (type != 0) {
                if (type != 1) {
                    return 0;
                }
                return 1;
            }
            return getNetworkGeneration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final int getNetworkGeneration() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "203b67506d93d1f5b7dff7d08511144b", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "203b67506d93d1f5b7dff7d08511144b")).intValue();
        }
        // Groups TelephonyManager network-type codes by generation. GPRS, EDGE, CDMA, 1xRTT and
        // iDEN give 2; UMTS, the EVDO revisions, HSDPA, HSUPA, HSPA, eHRPD and HSPA+ give 3; LTE
        // (13) gives 4; any unlisted code gives 0.
        switch (getTelephonyManager().getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 3;
            case 13:
                return 4;
            default:
                return 0;
        }
    }

    public final String getNetworkGenerationName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "de956afe22b72afc5468271d9b348801", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "de956afe22b72afc5468271d9b348801");
        }
        int networkGeneration = getNetworkGeneration();
        // The nested ternary maps 2 to "2g", 3 to "3g", 4 to "4g" and anything else to "unknown".
        // Unlike getNetworkTypeName it never returns "wifi", because it reads only the telephony
        // type, even on Wi-Fi.
        return networkGeneration != 2 ? networkGeneration != 3 ? networkGeneration != 4 ? LABEL_UNKNOWN : LABEL_4G : LABEL_3G : LABEL_2G;
    }
}
