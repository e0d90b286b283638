/*
 * Immutable pair of a Wi-Fi network's SSID and BSSID, written to JSON under the keys ssid and
 * bssid.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class WifiInfo2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("ssid")
    private final String ssid;
    @SerializedName("bssid")
    private final String bssid;

    public WifiInfo2(String ssid, String bssid) {
        // Null inputs become empty strings, so neither field is ever null.
        this.ssid = ssid == null ? "" : ssid;
        this.bssid = bssid == null ? "" : bssid;
    }
}
