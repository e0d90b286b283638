/*
 * Collects network, radio, locale and MAC-address strings on top of a BaseWorker that supplies
 * appContext, logException and the NO_FILED_DEFAULT_VALUE marker. Each public getter returns a
 * String. When a permission, system service or value is missing it falls back to that marker, or
 * to "0" for the proxy and VPN flags, and most getters swallow exceptions. Most methods first ask
 * PatchProxy whether a replacement is registered on changeQuickRedirect and, if so, return its
 * result instead of running the body. Wi-Fi scan data flows from getWifiScanResults through a sort
 * and getTopThreeWifi into JSON. After construction, only getMacAddress changes the two MAC fields
 * within this class, so getMacAddressValue reports what an earlier getMacAddress call stored.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.common.dfingerprint.collection.models.CellInfo2;
import com.meituan.android.common.dfingerprint.collection.models.WifiConnectionInfo;
import com.meituan.android.common.dfingerprint.collection.models.WifiInfo2;
import com.meituan.android.common.dfingerprint.collection.utils.LocationUtils2;
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.DeviceInfoProvider;
import com.meituan.android.common.dfingerprint.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class WifiInfoCollector
        extends BaseWorker {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class, for both
     * instance and static methods; whenever isSupport reports true, the method hands back the
     * dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public WifiInfoCollector(DeviceInfoProvider deviceInfoProvider) {
        super(deviceInfoProvider);
        if (PatchProxy.isSupport(new Object[] { deviceInfoProvider }, this,
                changeQuickRedirect, false,
                "629d546ec1821a01938e1e2028af6fbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { deviceInfoProvider }, this,
                    changeQuickRedirect, false,
                    "629d546ec1821a01938e1e2028af6fbb");
            return;
        }
        // Both MAC fields start at the default marker, so getMacAddressValue returns it until
        // getMacAddress stores something; when the constructor is dispatched and returns above,
        // these assignments do not run and the fields stay null.
        legacyMacAddress = NO_FILED_DEFAULT_VALUE;
        macAddress = NO_FILED_DEFAULT_VALUE;
    }

    /**
     * 主动获取当前连接wifi信息
     */
    @SuppressLint("MissingPermission")
    public final String getConnectedWifiJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "bbe74664f7744b9b8c15822869c1529c",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "bbe74664f7744b9b8c15822869c1529c");
        }
        // Starts as the default marker so that every early exit below and the catch block return
        // the same value.
        String json = NO_FILED_DEFAULT_VALUE;
        try {
            if (appContext == null) {
                return json;
            }

            // Both network-state and Wi-Fi-state permissions are required; lacking either one
            // returns the default without touching any system service.
            if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE,
                    appContext)
                    || !PermissionUtils.hasPermission(Manifest.permission.ACCESS_WIFI_STATE,
                            appContext)) {
                return json;
            }

            ConnectivityManager cm = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return json;
            }
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return json;
            }

            if (!activeNetwork.isConnected()) {
                return json;
            }
            // Only an active, connected network of type TYPE_WIFI goes on; if the active network
            // is mobile data, the result is the default even when Wi-Fi is switched on.
            if (activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
                return json;
            }
            WifiManager wifiManager = (WifiManager) appContext
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return json;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return json;
            }
            final WifiConnectionInfo wifiConnectionInfo = new WifiConnectionInfo(
                    wifiInfo.getSSID(), wifiInfo.getBSSID(),
                    wifiInfo.getRssi());
            // Wrapped in a one-element list so the JSON is an array, the same outer shape that
            // getWifiScanListJson produces; serializeNulls keeps a null SSID or BSSID as an
            // explicit null, and disableHtmlEscaping leaves characters such as < or = unescaped.
            List<WifiConnectionInfo> wifiConnectionInfoList = Collections
                    .singletonList(wifiConnectionInfo);
            json = new GsonBuilder().disableHtmlEscaping().serializeNulls()
                    .create().toJson(wifiConnectionInfoList);
            return json;

        } catch (Throwable throwable) {
            return json;
        }
    }

    /**
     * Synchronized on the instance. Walks interfaces and their addresses in enumeration order and
     * returns the first address that is both non-loopback and IPv4, so IPv6 addresses are skipped;
     * with no match or a SocketException the default is returned, and other throwables are logged
     * first.
     */
    public final synchronized String getLocalIpAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "26de3f92ea41c8f0a293acc5a278ae25",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "26de3f92ea41c8f0a293acc5a278ae25");
        }
        try {
            for (final Enumeration en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                final NetworkInterface intf = (NetworkInterface) en
                        .nextElement();
                for (final Enumeration enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    final InetAddress inetAddress = (InetAddress) enumIpAddr
                            .nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress()
                                .replace("=", "")
                                .replace("&", "");
                    }

                }
            }
        } catch (final SocketException e) {

        } catch (Throwable th) {
            logException(th);
        }
        return NO_FILED_DEFAULT_VALUE;
    }

    public final String getHardwareInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "e4773c266e5e0ad26ae8f03711321ba2",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "e4773c266e5e0ad26ae8f03711321ba2");
        }
        // Encodes the last-location string from LocationUtils2 with StringUtils.encode; an empty
        // string gives the default marker instead.
        String locationStr = LocationUtils2.getLastLocationString(appContext);
        if (locationStr.isEmpty()) {
            return NO_FILED_DEFAULT_VALUE;
        }
        return StringUtils.encode(locationStr);
    }

    /**
     * 获取基站信息
     */
    public final String getCellInfoJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "0dca9f9b396fb54046606cbe27e4ca98",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "0dca9f9b396fb54046606cbe27e4ca98");
        }
        Context context = appContext;
        String json;
        // This second check uses LocationUtils2's own redirect field and key with the static flag
        // set; when it dispatches, that string replaces the cell-list serialization in the else
        // branch.
        if (PatchProxy.isSupport(new Object[] { context }, null,
                LocationUtils2.quickRedirect, true,
                "e328cbbc3fb166112ffd3e8dc0f0ff09", 4611686018427387904L)) {
            json = (String) PatchProxy.accessDispatch(new Object[] { context },
                    null, LocationUtils2.quickRedirect, true,
                    "e328cbbc3fb166112ffd3e8dc0f0ff09");
        } else {
            List<CellInfo2> cellInfoList = LocationUtils2.getCellModels(
                    (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE),
                    context);
            // Gson renders an empty list as "[]" and a null list as "null", and neither equals "",
            // so both are still encoded below; only a dispatched empty string reaches the default.
            json = new Gson().toJson(cellInfoList);
        }
        if (!json.equals("")) {
            return StringUtils.encode(json);
        }
        return NO_FILED_DEFAULT_VALUE;
    }

    public final String getDeviceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "3f035b3e8b2c3f4ffb11167e1e162baf",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "3f035b3e8b2c3f4ffb11167e1e162baf");
        }
        // Same encode-or-default pattern as getHardwareInfo, applied to the all-cell-info string
        // from LocationUtils2.
        String locationStr = LocationUtils2.getAllCellInfoString(appContext);
        if (locationStr.isEmpty()) {
            return NO_FILED_DEFAULT_VALUE;
        }

        return StringUtils.encode(locationStr);
    }

    public final String getLanguage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "1661209c5d709c54683ecd145d438800",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "1661209c5d709c54683ecd145d438800");
        }
        // Reads the locale of the app's resource configuration rather than the JVM default locale,
        // giving a code such as "en"; no try block here, so a null appContext throws to the
        // caller.
        return appContext.getResources().getConfiguration().locale
                .getLanguage();
    }

    public final String getCountry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "3b548d432ae5ff36b30c99e6b9f7a86b",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "3b548d432ae5ff36b30c99e6b9f7a86b");
        }
        // Same source as getLanguage; returns the region code, e.g. "US", or an empty string when
        // the locale has none.
        return appContext.getResources().getConfiguration().locale.getCountry();
    }

    public static String getProxyStatus() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect,
                true, "794e74135e159972025ab3a88dc01e5f",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, true,
                    "794e74135e159972025ab3a88dc01e5f");
        }
        // Reads JVM system properties only. Host set and port "8080" gives "1". Missing port
        // parses the "-1" fallback and gives "0". A port such as "abc" throws
        // NumberFormatException, which is caught and gives "0".
        try {
            String proxyHost = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            int proxyPort = Integer
                    .parseInt(portStr != null ? portStr : "-1");
            if ((proxyHost != null) && (proxyPort != -1)) {
                return "1";
            }
            return "0";
        } catch (Throwable th) {
            return "0";
        }
    }

    /**
     * Synchronized on the class. Returns "1" at the first qualifying tun0 or ppp0 interface; a
     * null enumeration, no match, or any exception gives "0".
     */
    public static synchronized String getVpnStatus() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect,
                true, "b5d91cd54a8036812d448963f1a976c9",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, true,
                    "b5d91cd54a8036812d448963f1a976c9");
        }
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface
                    .getNetworkInterfaces();
            if (niList == null) {
                return "0";
            }
            for (NetworkInterface intf : Collections.list(niList)) {
                // ppp0 只按名称判断，tun0 还需处于启用状态且有地址
                if ((!intf.isUp()
                        || intf.getInterfaceAddresses().size() == 0)
                        && !"ppp0".equals(intf.getName())) {
                    continue;
                }
                // tun0 reaches this check only if it is up and has at least one interface address,
                // while ppp0 always reaches it; every other name that passes the filter is
                // ignored.
                if (("tun0".equals(intf.getName()))
                        || ("ppp0".equals(intf.getName()))) {
                    return "1";
                }
            }
        } catch (Throwable t) {
        }
        return "0";
    }

    public final String getTimeZone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "6e1e37e710662e211856024c624df526",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "6e1e37e710662e211856024c624df526");
        }
        try {
            // The result is bracketed display name and ID, in that order, with the display name in
            // short, non-daylight form; any failure is logged and yields an empty string, not the
            // default marker.
            TimeZone timeZone = TimeZone.getDefault();
            return "[" + timeZone.getDisplayName(false, TimeZone.SHORT)
                    + "," + timeZone.getID() + "]"
                            .replace("=", "")
                            .replace("&", "");
        } catch (Throwable ignored) {
            logException(ignored);
            return "";
        }

    }

    @SuppressLint("MissingPermission")
    public final String getMacAddress() {
        // First line of this file is read as the MAC on API 23 only.
        final String LINUX_WLAN_ADDRESS_PATH = "/sys/class/net/wlan0/address";
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "b3273597b8374aaf76c0e2407b9a93f8",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "b3273597b8374aaf76c0e2407b9a93f8");
        }
        // The Wi-Fi-state permission gate applies to all three API branches; the SDK level then
        // picks the source: a sysfs read on 23, WifiInfo below 23, NetworkInterface above 23.
        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_WIFI_STATE,
                appContext)) {
            return NO_FILED_DEFAULT_VALUE;
        }
        String mac = NO_FILED_DEFAULT_VALUE;
        if (Build.VERSION.SDK_INT == 23) {
            Process process = null;
            LineNumberReader lineNumberReader = null;
            try {
                // Spawns a cat process and reads its first output line as UTF-8; the finally block
                // below closes the reader and destroys the process on every exit, including the
                // early returns.
                process = Runtime.getRuntime()
                        .exec("cat " + LINUX_WLAN_ADDRESS_PATH);
                InputStreamReader inputStreamReader = new InputStreamReader(
                        process.getInputStream(), "utf-8");
                lineNumberReader = new LineNumberReader(
                        inputStreamReader);
                String line = lineNumberReader.readLine();
                if (line == null) {
                    return mac;
                }
                if (!line.contains(":")) {
                    return mac;
                }
                // Accepts only the 17-character colon form, e.g. "aa:bb:cc:dd:ee:ff" is six pairs
                // plus five colons; any other line returns the default.
                if (line.length() != 17) {
                    return mac;
                }
                lineNumberReader.close();
                inputStreamReader.close();
                process.destroy();
                mac = line.replace("=", "")
                        .replace("&", "")
                        .toLowerCase(Locale.getDefault());
                storeMacAddress(mac);
                // On API 23, storeMacAddress writes to the legacy field, so this returns the MAC
                // just read.
                return getLegacyMacAddress();
            } catch (Throwable throwable) {
                logException(throwable);
                return NO_FILED_DEFAULT_VALUE;
            } finally {
                // Closing again after the explicit close in the try block is harmless; any close
                // error is ignored so that destroy still runs.
                try {
                    if (lineNumberReader != null) {
                        lineNumberReader.close();
                    }
                } catch (Throwable ignored) {
                }
                if (process != null) {
                    process.destroy();
                }
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            try {
                if (appContext == null) {
                    return mac;
                }
                WifiManager wifiManager = (WifiManager) appContext
                        .getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return mac;
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return mac;
                }
                // WifiInfo.getMacAddress may return null, which maps to the default; otherwise the
                // value is lowercased and, below API 29, comes back through the legacy field.
                mac = wifiInfo.getMacAddress();
                if (mac == null) {
                    return NO_FILED_DEFAULT_VALUE;
                }
                mac = mac.replace("=", "")
                        .replace("&", "")
                        .toLowerCase(Locale.getDefault());
                storeMacAddress(mac);
                return getLegacyMacAddress();
            } catch (Throwable throwable) {
                logException(throwable);
                return NO_FILED_DEFAULT_VALUE;
            }

        } else {
            try {
                Iterator<NetworkInterface> networkInterfaceIterator = Collections
                        .list(NetworkInterface.getNetworkInterfaces())
                        .iterator();
                while (networkInterfaceIterator.hasNext()) {
                    // Only the interface named wlan0, compared case-insensitively, is used; if
                    // none exists the loop ends and the default is returned at the bottom.
                    NetworkInterface networkInterface = networkInterfaceIterator
                            .next();
                    if (!networkInterface.getName()
                            .equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes == null) {
                        return mac;
                    }

                    StringBuilder realMac = new StringBuilder();
                    for (byte b : macBytes) {
                        // For a Byte argument, %X prints the unsigned value, so byte 0xAB gives
                        // "AB:"; e.g. bytes 02 and AB build "02:AB:", the trailing colon is
                        // removed, and lowercasing yields "02:ab".
                        realMac.append(String.format("%02X:", b));
                    }

                    if (realMac.length() > 0) {
                        realMac.deleteCharAt(realMac.length() - 1);
                    }
                    mac = realMac.toString().toLowerCase(Locale.getDefault());
                    storeMacAddress(mac);
                    // On API 29 and above, storeMacAddress puts the value in macAddress and resets
                    // the legacy field, so this returns the default marker while the real value is
                    // only readable via getMacAddressValue; on 24 to 28 it returns the MAC.
                    return getLegacyMacAddress();
                }
            } catch (SocketException e) {
            } catch (Throwable throwable) {
                logException(throwable);
            }
        }
        return NO_FILED_DEFAULT_VALUE;
    }

    /**
     * 主动获取附近wifi列表
     */
    public final String getWifiScanListJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "44ca5933c5afdb4979ed27b59fe3fb50",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "44ca5933c5afdb4979ed27b59fe3fb50");
        }
        // The scan list is sorted in place by getTopThreeWifi before at most three entries are
        // serialized; with no results the output is "[]".
        List<ScanResult> scanResults = getWifiScanResults(appContext);
        List<WifiInfo2> wifiInfoList = getTopThreeWifi(scanResults);
        return new GsonBuilder().disableHtmlEscaping().serializeNulls()
                .create().toJson(wifiInfoList);
    }

    @SuppressLint("MissingPermission")
    private List<ScanResult> getWifiScanResults(Context context) {
        if (PatchProxy.isSupport(new Object[] { context }, this,
                changeQuickRedirect, false,
                "4588120851086db93a88948a61904dda",
                4611686018427387904L)) {
            return (List<ScanResult>) PatchProxy.accessDispatch(
                    new Object[] { context }, this, changeQuickRedirect, false,
                    "4588120851086db93a88948a61904dda");
        }
        // Returned empty on any failed check; permissions are tested against appContext, while the
        // Wi-Fi service is looked up through the context argument.
        ArrayList<ScanResult> defaultRes = new ArrayList<>();
        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_WIFI_STATE,
                appContext)) {
            return defaultRes;
        }
        // Needs Wi-Fi-state plus at least one of coarse or fine location; having either location
        // permission is enough.
        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                appContext)
                && !PermissionUtils
                        .hasPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                                appContext)) {
            return defaultRes;
        }

        if (context == null) {
            return defaultRes;
        }
        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return defaultRes;
        }
        // getScanResults returns the last results the system holds; no new scan is started here.
        List<ScanResult> wifiScanResults = wifiManager.getScanResults();
        if (wifiScanResults == null) {
            return defaultRes;
        }
        return wifiScanResults;
    }

    private List<WifiInfo2> getTopThreeWifi(List<ScanResult> scanResults) {
        if (PatchProxy.isSupport(new Object[] { scanResults }, this,
                changeQuickRedirect, false,
                "2234f6a163376f5a3e91c789df9bf027",
                4611686018427387904L)) {
            return (List<WifiInfo2>) PatchProxy.accessDispatch(
                    new Object[] { scanResults }, this, changeQuickRedirect,
                    false, "2234f6a163376f5a3e91c789df9bf027");
        }
        List<WifiInfo2> wifiInfoList = new ArrayList<>();
        if (scanResults == null || scanResults.size() <= 0) {
            return wifiInfoList;
        }
        // Sorting mutates the caller's list with ScanResultComparator; the first three entries
        // after sorting are kept, so five results give three entries and two results give two.
        Collections.sort(scanResults, ScanResultComparator.getInstance());
        for (int i = 0; i < 3 && i < scanResults.size(); i++) {
            wifiInfoList.add(new WifiInfo2(scanResults.get(i).SSID,
                    scanResults.get(i).BSSID));
        }
        return wifiInfoList;
    }

    public static int compareScanResultLevel(ScanResult o1, ScanResult o2) {
        if (PatchProxy.isSupport(new Object[] { o1, o2 }, null,
                changeQuickRedirect, true, "a20d30060ff76ce52764c55dc6a067a6",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[] { o1, o2 },
                    null, changeQuickRedirect, true,
                    "a20d30060ff76ce52764c55dc6a067a6");
        }
        // Orders by signal level, strongest first: with o1 at -40 dBm and o2 at -70 dBm, -70 -
        // (-40) = -30, so o1 sorts ahead.
        return o2.level - o1.level;
    }

    /**
     * API 29 及以上写入 macAddress，否则写入 legacyMacAddress
     */
    private void storeMacAddress(String mac) {
        if (PatchProxy.isSupport(new Object[] { mac }, this,
                changeQuickRedirect, false,
                "2a9ca117e40d61950fc86d87b16f6635",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { mac }, this,
                    changeQuickRedirect, false,
                    "2a9ca117e40d61950fc86d87b16f6635");
            return;
        }
        // Exactly one field holds the real MAC and the other holds the default marker, chosen by
        // SDK level; a later call overwrites both.
        if (Build.VERSION.SDK_INT >= 29) {
            setMacAddress(mac);
            setLegacyMacAddress(NO_FILED_DEFAULT_VALUE);
        } else {
            setMacAddress(NO_FILED_DEFAULT_VALUE);
            setLegacyMacAddress(mac);
        }
    }

    private void setMacAddress(String mac) {
        macAddress = mac;
    }

    private void setLegacyMacAddress(String legacyMac) {
        legacyMacAddress = legacyMac;
    }

    private String getLegacyMacAddress() {
        return legacyMacAddress;
    }

    private String getPrimaryMacAddress() {
        return macAddress;
    }

    public final String getMacAddressValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "05107c2e32c2794c76b27532455ff3f6",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "05107c2e32c2794c76b27532455ff3f6");
        }
        // Returns macAddress, which holds a real value only after getMacAddress has succeeded on
        // API 29 or above; otherwise it is the default marker, or null if the constructor was
        // dispatched.
        return getPrimaryMacAddress();
    }

    /**
     * Written by storeMacAddress on API 29 and above; being public, it can also be read or set
     * from outside the class.
     */
    public String macAddress;
    /**
     * Written by storeMacAddress below API 29, and returned by getMacAddress in those branches.
     */
    private String legacyMacAddress;
}
