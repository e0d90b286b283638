/*
 * Holds an SSID, a BSSID and a signal strength, fixed at construction; toString joins them with
 * pipes as ssid|bssid|rssi, and a null name prints as null.
 */
package com.meituan.android.common.fingerprint.info;

/**
 * The Wi-Fi network the device is connected to.
 */
public final class ConnectWifiInfo {
    public final String ssid;
    public final String bssid;
    public final int rssi;

    public ConnectWifiInfo(String ssid, String bssid, int rssi) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return ssid + "|" + bssid + "|" + rssi;
    }
}
