/*
 * Reads Wi-Fi SSIDs and formats scan results. Both SSID getters first reach the platform's raw
 * SSID object by reflection and decode its octets with a detected charset, falling back to the
 * public SSID string when that object is null or any step throws. buildScanJson sorts a scan list
 * strongest-first in place and turns up to 30 of its entries into JSON objects, using getScanSsid
 * for each name, then writes the array to the debug log.
 */
package com.meituan.android.common.locate.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiUtils {

    public static ChangeQuickRedirect redirect;

    /**
     * 获取ScanResult的SSID
     * @param scanResult ScanResult
     * @return SSID
     */
    public static String getScanSsid(ScanResult scanResult) {
        Object[] objArr = {scanResult};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "49faf76db7ed47843e348962373308c3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, true, "49faf76db7ed47843e348962373308c3");
        }
        // The raw octets are decoded with whatever charset CharsetDetector picks for them, rather
        // than taking the string the platform built.
        try {
            Object obj = ReflectUtils.getDeclaredFieldValue(scanResult, "wifiSsid");
            if (obj != null) {
                return bytesToSsid(obj);
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
        // Reached when the field is missing, unreadable or null, or when decoding fails.
        return scanResult.SSID;
    }

    /**
     * 获取WifiInfo的SSID
     * @param wifiInfo WifiInfo
     * @return SSID
     */
    public static String getWifiInfoSsid(WifiInfo wifiInfo) {
        Object[] objArr = {wifiInfo};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "2a3da9eb64e64be6c800144959eab967", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, true, "2a3da9eb64e64be6c800144959eab967");
        }
        try {
            // Same approach as getScanSsid, through the getWifiSsid method instead of a field; any
            // failure falls back to getSSID.
            Object obj = ReflectUtils.invokeMethod(wifiInfo, "getWifiSsid", new Object[0]);
            if (obj != null) {
                return bytesToSsid(obj);
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
        return wifiInfo.getSSID();
    }

    /**
     * 将字节数组转换为SSID
     * @param wifiSsid WifiSsid对象
     * @return SSID
     * @throws Exception
     */
    private static String bytesToSsid(Object wifiSsid) throws Exception {
        Object[] objArr = {wifiSsid};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "305563ee3fcf23bcfb0805f496df9d6b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, true, "305563ee3fcf23bcfb0805f496df9d6b");
        }
        // Throwing sends callers to their fallback; a null octet array, or a charset name that
        // String rejects, also ends in an exception that callers catch.
        if (wifiSsid == null) {
            throw new Exception();
        }
        byte[] bytes = (byte[]) ReflectUtils.invokeMethod(wifiSsid, "getOctets", new Object[0]);
        String charset = CharsetDetector.detectCharset(bytes, bytes.length);
        return new String(bytes, charset);
    }

    /**
     * 对获取的ScanResults进行排序并且构建Json
     * @param list ScanResults列表
     */
    public static void buildScanJson(List<ScanResult> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "727e58fd5f9b1404612b0a5b180cf2f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "727e58fd5f9b1404612b0a5b180cf2f1");
            return;
        }
        // Locks the list for both the in-place sort and the reads, so code that synchronizes on
        // the same list sees it only before or after this work.
        synchronized (list) {
            Collections.sort(list, new java.util.Comparator<ScanResult>() {
                public static ChangeQuickRedirect redirect;

                public final int compareResults(ScanResult scanResult, ScanResult scanResult2) {
                    Object[] objArr2 = {scanResult, scanResult2};
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "84c27d47858bee118b4b1e7e471c6989", 5188146770730811392L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "84c27d47858bee118b4b1e7e471c6989")).intValue();
                    }
                    if (scanResult.level < scanResult2.level) {
                        return 1;
                    }
                    return scanResult.level > scanResult2.level ? -1 : 0;
                }

                // Orders by level descending: a level of -40 sorts before -70, since the entry
                // with the lower level returns 1 and moves later; equal levels return 0.
                @Override // java.util.Comparator
                public final int compare(ScanResult scanResult, ScanResult scanResult2) {
                    Object[] objArr2 = {scanResult, scanResult2};
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "84c27d47858bee118b4b1e7e471c6989", 5188146770730811392L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "84c27d47858bee118b4b1e7e471c6989")).intValue();
                    }
                    ScanResult scanResult3 = scanResult;
                    if (scanResult3.level < scanResult2.level) {
                        return 1;
                    }
                    return scanResult3.level > scanResult2.level ? -1 : 0;
                }
            });
            JSONArray jsonArray = new JSONArray();
            // Caps the output at 30 entries; entries skipped for a null BSSID still use up a slot,
            // so fewer than 30 objects can result.
            int scanSize = list.size() > 30 ? 30 : list.size();
            for (int i = 0; i < scanSize; i++) {
                ScanResult scanResult = list.get(i);
                String bssid = scanResult.BSSID;
                if (bssid != null) {
                    try {
                        JSONObject jsonWifi = new JSONObject();
                        jsonWifi.put("mac_address", scanResult.BSSID);
                        jsonWifi.put("signal_strength", scanResult.level);
                        jsonWifi.put("ssid", WifiUtils.getScanSsid(scanResult));
                        jsonWifi.put("wififrequency", scanResult.frequency);
                        // The timestamp field is only read on API level 17 and up; lower versions
                        // log a line instead of adding subwifiage.
                        if (Build.VERSION.SDK_INT >= 17) {
                            try {
                                jsonWifi.put("subwifiage", scanResult.timestamp);
                            } catch (Throwable e) {
                                LogUtils.log(WifiUtils.class, e);
                            }
                        } else {
                            LogUtils.d("no subwifiage because os version");
                        }
                        String encryptType = scanResult.capabilities;
                        if (!TextUtils.isEmpty(encryptType)) {
                            // Marks the network encrypted unless capabilities begins with [ESS]:
                            // "[WPA2-PSK-CCMP][ESS]" gives true, while plain "[ESS]" gives false.
                            jsonWifi.put("wifiencrypt", !encryptType.startsWith("[ESS]"));
                            jsonWifi.put("wifiencrypttype", encryptType);
                        } else {
                            // Empty or null capabilities are recorded as unencrypted with an empty
                            // type.
                            jsonWifi.put("wifiencrypt", false);
                            jsonWifi.put("wifiencrypttype", "");
                        }

                        jsonArray.put(jsonWifi);
                    } catch (Exception e2) {
                        // A failure on one entry drops only that entry, and the loop continues
                        // with the next.
                        LogUtils.d("getConnectedWifiInfo exception: " + e2.getMessage());
                    }
                }
            }
            LogUtils.d("compare wifi list : " + jsonArray.toString());
        }
    }
}
