/*
 * Gson data model for one device snapshot. Each public field maps to the JSON key in its
 * SerializedName, and the nested static classes give the shapes of the composite values: Wi-Fi
 * entries, gyroscope readings, cell records, file hash summaries and a location. Every instance
 * field starts with a non-null default (empty string, zero or an empty list), so a partly filled
 * object still writes every key rather than having Gson drop null fields. The static quickRedirect
 * fields never appear in the JSON, because Gson excludes static fields by default.
 */
package com.meituan.qcs.fingerprint;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class DeviceInfo {
    public static ChangeQuickRedirect quickRedirect;
    @SerializedName("uuid")
    public String uuid = "";
    @SerializedName("dtk_token")
    public String dtkToken = "";
    @SerializedName("wifimac")
    public WifiInfo2 wifiMac = new WifiInfo2();
    // wifiMac holds one entry while this list holds many, and both use WifiInfo2. The capacity of
    // 1 only sizes the backing array, so the list still starts empty.
    @SerializedName("wifimaclist")
    public List<WifiInfo2> wifiMacList = new ArrayList<>(1);
    @SerializedName("gyro")
    public List<GyroData> gyroList = new ArrayList<>(1);
    @SerializedName("boottime")
    public String bootTime = "";
    @SerializedName("cell")
    public List<CellInfo2> cellInfoList = new ArrayList<>(1);
    @SerializedName("model")
    public String model = "";
    @SerializedName("brand")
    public String brand = "";
    // Kept as a string flag rather than a boolean, with "0" as its default.
    @SerializedName("root")
    public String root = "0";
    @SerializedName("ram_total")
    public int ramTotal = 0;
    @SerializedName("ram_available")
    public int ramAvailable = 0;
    @SerializedName("sc")
    public String screenSpec = "";
    @SerializedName("batterylevel")
    public int batteryLevel = 0;
    @SerializedName("batterystate")
    public String batteryState = "";
    @SerializedName("imei")
    public String imei = "";
    @SerializedName("androidId")
    public String androidId = "";
    @SerializedName("net")
    public String network = "";
    @SerializedName("systemvolume")
    public int systemVolume = 0;
    @SerializedName("totalcapacity")
    public long totalCapacity = 0L;
    @SerializedName("availablecapacity")
    public long availableCapacity = 0L;
    // Both hash fields default to an empty FileHash, which writes an empty hashInfo array with
    // number 0.
    @SerializedName("photo_hash")
    public FileHash photoHash = new FileHash();
    @SerializedName("music_hash")
    public FileHash musicHash = new FileHash();
    @SerializedName("install_time")
    public String installTime = "";
    @SerializedName("imsi")
    public String imsi = "";
    @SerializedName("iccid")
    public String iccid = "";
    @SerializedName("mac")
    public String mac = "";
    @SerializedName("randommac")
    public String randomMac = "";
    @SerializedName("ua")
    public String userAgent = "";
    @SerializedName("app_num")
    public int appNum = 0;
    @SerializedName("kernel_version")
    public String kernelVersion = "";
    @SerializedName("androidapp10")
    public List<String> androidApps = new ArrayList<>(1);
    @SerializedName("androidsysapp10")
    public List<String> androidSystemApps = new ArrayList<>(1);
    @SerializedName("version")
    public String version = "";
    @SerializedName("ch")
    public String channel = "";
    @SerializedName("location")
    public GeoLocation location = new GeoLocation();
    @SerializedName("simulator")
    public int simulator = 0;
    @SerializedName("memory")
    public int memory = 0;
    @SerializedName("proxy")
    public int proxy = 0;
    @SerializedName("userIdentification")
    public String userIdentification = "";
    @SerializedName("cameraHack")
    public int cameraHack = 0;

    // Summary of hashed files, made of a list of entries plus a count. number is set on its own
    // and is not derived from hashInfos.size(). The two-argument constructor keeps the caller's
    // list reference as given.
    static final class FileHash {
        public static ChangeQuickRedirect quickRedirect;
        @SerializedName("hashInfo")
        public List<HashEntry> hashInfos = new ArrayList<>(1);
        @SerializedName("number")
        public int number = 0;

        public FileHash() {
        }

        public FileHash(List<HashEntry> hashInfos, int number) {
            this.hashInfos = hashInfos;
            this.number = number;
        }
    }

    // One hash string paired with a long timestamp written under the key ts. The no-argument
    // constructor leaves an empty hash and 0.
    static final class HashEntry {
        public static ChangeQuickRedirect quickRedirect;
        @SerializedName("hash")
        public String hash = "";
        @SerializedName("ts")
        public long timestamp = 0L;

        public HashEntry() {
        }

        public HashEntry(String hash, long timestamp) {
            this.hash = hash;
            this.timestamp = timestamp;
        }
    }

    // One three-axis reading; the no-argument constructor gives 0, 0, 0.
    static final class GyroData {
        public static ChangeQuickRedirect quickRedirect;
        @SerializedName("x")
        public double xAxis = 0;
        @SerializedName("y")
        public double yAxis = 0;
        @SerializedName("z")
        public double zAxis = 0;

        public GyroData() {
        }

        public GyroData(double xAxis, double yAxis, double zAxis) {
            this.xAxis = xAxis;
            this.yAxis = yAxis;
            this.zAxis = zAxis;
        }
    }

    static final class WifiInfo2 {
        public static ChangeQuickRedirect quickRedirect;
        @SerializedName("bssid")
        public String bssid = "";
        @SerializedName("ssid")
        public String ssid = "";

        public WifiInfo2() {
        }
    }

    // cellId is a long while the other codes are ints, and radioType defaults to an empty string.
    static final class CellInfo2 {
        public static ChangeQuickRedirect quickRedirect;
        @SerializedName("cid")
        public long cellId = 0;
        @SerializedName("lac")
        public int locationAreaCode = 0;
        @SerializedName("mcc")
        public int mobileCountryCode = 0;
        @SerializedName("mnc")
        public int mobileNetworkCode = 0;
        @SerializedName("rt")
        public String radioType = "";

        public CellInfo2() {
        }
    }

    // Latitude and longitude default to 0.0 and timestamp to 0, so an unset location still writes
    // the point 0,0 rather than being left out.
    static final class GeoLocation {
        public static ChangeQuickRedirect quickRedirect;
        @SerializedName("latitude")
        public double latitude = 0.0;
        @SerializedName("longitude")
        public double longitude = 0.0;
        @SerializedName("timestamp")
        public long timestamp = 0L;

        public GeoLocation() {
        }
    }
}
