package com.meituan.android.common.dfingerprint.collection.models;

import com.google.gson.annotations.SerializedName;

/**
 * The wifi the device is connected to: name, access point address and signal strength.
 */
public final class WifiConnectionInfo {
    @SerializedName("ssid")
    public String ssid;

    @SerializedName("bssid")
    public String bssid;

    @SerializedName("rssi")
    public int rssi;

    public WifiConnectionInfo(String ssid, String bssid, int rssi) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.rssi = rssi;
    }
}
