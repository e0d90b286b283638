/*
 * Keeps process-wide SDK state in static volatile fields, along with a shared track list and a map
 * from geohash to address, and offers stateless helpers around that state. setUserid also writes
 * the id to preferences, which getUseridFromSP reads back on a later run, and
 * addUserInfoInRequestBuilder turns the stored identity into request headers. addGeoHashFromGears
 * checks a network fix with locCorrect, encodes a seven-character geohash and stores the address
 * the fix carries. The remaining helpers read system services or files and fall back to false, 0,
 * empty or null when a service or input is missing.
 */
package com.meituan.android.common.locate.util;

import com.meituan.android.common.locate.loader.LoadBusinessEnum;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Process;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.meituan.android.common.locate.provider.AppContext;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

/**
 * Shared helpers of the location SDK: who the user is, coordinate checks and conversion, device state checks.
 */
public final class LocationUtils {

    /** Which app the SDK runs in. */
    public enum CHANNEL {
        MEITUAN, DIANPING, OTHER
    }

    /** One fix of the recent track. */
    public static final class TrackEntry {
        public double lat;
        public double lon;
        public String provider;
        public String subProvider;
        public float accuracy;
        /** Wall-clock time of the fix. */
        public long time;
        /** Elapsed-realtime time the fix was used. */
        public long useTime;
        public String coordType;
    }

    /** Address of a geohash cell. */
    public static final class AddressInfo {
        public String country;
        public String province;
        public String city;
        public String district;
        public String address;
    }

    /** Whether the fast locator may run. */
    public static volatile boolean sEnableFastLocate = true;

    /**
     * Defaults to MEITUAN. addUserInfoInRequestBuilder sends the lowercased name as the channel
     * header.
     */
    private static volatile CHANNEL channel = CHANNEL.MEITUAN;
    private static volatile LoadBusinessEnum business;
    private static volatile String uuid;
    private static volatile String userid;
    private static volatile boolean locateScreenLock;
    private static volatile String lastLocError;
    private static volatile boolean holderHasSignal;
    /**
     * getTrackList returns this very list, not a copy, so every caller reads and changes the same
     * entries.
     */
    private static final ArrayList<TrackEntry> TRACK_LIST = new ArrayList<>();
    /**
     * Keys are the seven-character geohashes built in addGeoHashFromGears. A second address for
     * the same cell replaces the first.
     */
    private static final Map<String, AddressInfo> GEOHASH_ADDRESSES = new ConcurrentHashMap<>();

    /**
     * Preferences file shared by setUserid and getUseridFromSP. Both use the key "userid".
     */
    private static final String PREFS = "locate_sdk_user";
    private static final double EARTH_RADIUS = 6378137.0;
    private static final double EE = 0.00669342162296594323;

    private LocationUtils() {
    }

    public static void setChannel(CHANNEL value) {
        channel = value;
    }

    public static CHANNEL getChannel() {
        return channel;
    }

    /** The business the app runs the SDK for; null until the app names one. */
    public static LoadBusinessEnum getBusiness() {
        return business;
    }

    public static void setBusiness(LoadBusinessEnum value) {
        business = value;
    }

    public static void setUuid(String value) {
        uuid = value;
    }

    /**
     * The id is kept in memory even when no app context is set yet, and in that case nothing is
     * written to preferences. apply writes asynchronously, and a null value removes the stored
     * key.
     */
    public static void setUserid(String value) {
        userid = value;
        Context context = AppContext.appContext;
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("userid", value).apply();
        }
    }

    public static String getUserid() {
        return userid;
    }

    /** The user id of the last run, kept in the SDK's preferences. */
    public static String getUseridFromSP() {
        Context context = AppContext.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("userid", null);
    }

    /** Adds who is asking (uuid, user id, channel) to a request of the SDK. */
    public static Request.Builder addUserInfoInRequestBuilder(Request.Builder builder) {
        // The uuid and user id headers are skipped when their value is null or empty. The channel
        // header is always added, e.g. "meituan" for the default channel.
        if (!TextUtils.isEmpty(uuid)) {
            builder.addHeader("uuid", uuid);
        }
        if (!TextUtils.isEmpty(userid)) {
            builder.addHeader("userid", userid);
        }
        builder.addHeader("channel", channel.name().toLowerCase());
        return builder;
    }

    public static boolean getLocateScreenLock() {
        return locateScreenLock;
    }

    public static ArrayList<TrackEntry> getTrackList() {
        return TRACK_LIST;
    }

    public static void addLocErrorInfo(String info) {
        lastLocError = info;
        LogUtils.d("locate error: " + info);
    }

    /** Notes whether the last request had radio or wifi signal; null stands for a request that got nothing. */
    public static void recordHolderHasSignal(JSONObject request) {
        // Any non-null request counts as having signal, whatever it contains.
        holderHasSignal = request != null;
    }

    public static void addGeoHashs2Mem(String geohash, AddressInfo info) {
        if (geohash != null && info != null) {
            GEOHASH_ADDRESSES.put(geohash, info);
        }
    }

    /** Keeps the address that a network fix carries in its extras under the geohash of the fix. */
    public static void addGeoHashFromGears(Context context, Location location) {
        // A null location, one without extras, or one that fails locCorrect (such as 0,0) is
        // ignored before any extra is read.
        Bundle extras = location == null ? null : location.getExtras();
        if (extras == null || !locCorrect(location)) {
            return;
        }
        AddressInfo info = new AddressInfo();
        info.country = extras.getString("country");
        info.province = extras.getString("province");
        info.city = extras.getString("city");
        info.district = extras.getString("district");
        info.address = extras.getString("address");
        // An address with neither city nor address text is not stored, even when country, province
        // or district are set.
        if (info.city != null || info.address != null) {
            addGeoHashs2Mem(geohash(location.getLatitude(), location.getLongitude(), 7), info);
        }
    }

    /**
     * Geohash encoding. Bits alternate between longitude (first) and latitude, each bit halving
     * that coordinate's range, and every five bits pick one base32 character, so precision 7 gives
     * 35 bits. Example for lat 10, lon 10: lon 10≥0 gives 1, lat 10≥0 gives 1, lon 10<90 gives 0,
     * lat 10<45 gives 0, lon 10<45 gives 0. That makes ch 11000 = 24, so the first character is
     * "s".
     */
    private static String geohash(double lat, double lon, int precision) {
        final String base32 = "0123456789bcdefghjkmnpqrstuvwxyz";
        double[] latRange = {-90, 90};
        double[] lonRange = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < precision) {
            double[] range = even ? lonRange : latRange;
            double value = even ? lon : lat;
            double mid = (range[0] + range[1]) / 2;
            // A value exactly on the midpoint goes to the upper half, so longitude 0 yields a 1
            // for the first bit.
            if (value >= mid) {
                ch |= 1 << (4 - bit);
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            // Bit 0 is the highest of the five, hence the shift by 4 - bit. ch and bit restart for
            // the next character.
            if (++bit == 5) {
                hash.append(base32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }

    public static boolean locCorrect(Location location) {
        return location != null && locCorrect(location.getLatitude(), location.getLongitude());
    }

    /** A real position: in range and not the 0,0 that stands for no fix. */
    public static boolean locCorrect(double latitude, double longitude) {
        // The bounds are inclusive, so 90 or -180 pass. Only the exact pair 0,0 is refused; a
        // point with just one zero coordinate passes. NaN already fails the range comparisons.
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0) && !Double.isNaN(latitude) && !Double.isNaN(longitude);
    }

    public static boolean isValidLatLon(Location location) {
        return locCorrect(location);
    }

    /** Great-circle distance in metres. */
    public static double meterDistanceBetweenPoints(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        // distanceBetween writes the distance into results[0]. The float is widened to double, so
        // the result keeps float precision.
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /** WGS-84 {lat, lon} to the GCJ-02 ("mars") system used by the map; outside China it stays as it is. */
    public static double[] gps2Mars(double[] latLon) {
        // latLon must hold at least two values, latitude first. A new array is returned and the
        // argument is left unchanged.
        double lat = latLon[0];
        double lon = latLon[1];
        // A rough box around China. A point outside it, e.g. at longitude 150, comes back
        // unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The divisor is the length in metres of one degree of latitude on the ellipsoid at this
        // latitude (the meridian radius times pi over 180), so dLat is turned into degrees.
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // One degree of longitude shrinks with cos(latitude), so the same offset gives a larger
        // dLon further from the equator.
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    /**
     * x and y are the longitude and latitude offsets from 105, 35. The result is the latitude
     * shift that gps2Mars then converts to degrees.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /** True only when every permission is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // A null context fails. An empty permissions array passes when the context is not null.
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The location permissions the app lacks, comma separated; empty when it has them all. */
    public static String checkLocateLackPermission(Context context) {
        // Missing permissions are appended in the order fine, then coarse. For example, when only
        // coarse is missing the result is its single name, and a null context lists both.
        StringBuilder lack = new StringBuilder();
        for (String permission : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            if (!checkPermissions(context, new String[]{permission})) {
                if (lack.length() > 0) {
                    lack.append(',');
                }
                lack.append(permission);
            }
        }
        return lack.toString();
    }

    public static boolean isLocationServiceStart(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The location counts as on when either provider is enabled. context must not be null.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Which location providers are on, e.g. "gps:1,network:0". */
    public static String checkLocationServiceStatus(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return "gps:0,network:0";
        }
        return "gps:" + (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0)
                + ",network:" + (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? 1 : 0);
    }

    /** 1 when Wi-Fi scans can run (Wi-Fi on, or scanning always available), else 0. */
    public static int checkWifiScanStatus(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // No Wi-Fi manager reads as 0. context must not be null, since getApplicationContext is
        // called on it.
        if (wifi == null) {
            return 0;
        }
        return wifi.isWifiEnabled() || wifi.isScanAlwaysAvailable() ? 1 : 0;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileDataConnAndNoWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Looks only at the active network, so mobile data counts only while it, not Wi-Fi,
        // carries traffic.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Wi-Fi, or a mobile network of 3G or better. */
    public static boolean isHighSpeedNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Any connected network that is not mobile, such as Wi-Fi, counts as high speed.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // Only these 2G subtypes are slow. Every other subtype, unknown included, counts as fast:
        // EDGE gives false and LTE gives true.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    public static boolean checkVPNConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpn = manager == null ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnected();
    }

    public static boolean isAppRunningInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in the importance of the calling process. Anything but
        // foreground, visible included, counts as background.
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Whether the fix comes from a mock provider. */
    public static boolean isMockGps(Context context, Location location) {
        return location != null && location.isFromMockProvider();
    }

    public static boolean isBuildConfigDebug(Context context) {
        // Reads the debuggable flag of the installed app, not a build constant. A null context
        // gives false.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 1 for a GSM cell, 2 for a CDMA cell, 0 otherwise. */
    public static int getCellLocT(CellLocation cellLocation, Context context) {
        if (cellLocation instanceof GsmCellLocation) {
            return 1;
        }
        if (cellLocation instanceof CdmaCellLocation) {
            return 2;
        }
        return 0;
    }

    /** The whole file; empty when it cannot be read. */
    public static byte[] readFile(File file) {
        // Reads in 4 KB chunks until the end of the stream. Both streams are closed by
        // try-with-resources.
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.log(LocationUtils.class, e);
            return new byte[0];
        }
    }

    public static void writeFile(File file, byte[] bytes, boolean append) throws IOException {
        // append true adds to the end of the file and false replaces its contents. IOExceptions
        // reach the caller, and the stream is closed either way.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        }
    }
}
