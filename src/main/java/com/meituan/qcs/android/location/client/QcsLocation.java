/*
 * Extends Android's Location with extra result data. This covers where the fix came from, callback
 * time, an error number and reason, city and business strings, a sub-provider, a mock flag and a
 * GPS signal value. Both constructors first set the string fields to empty text and sourceProvider
 * to "empty". The copy constructor then overwrites most of them from the source. Validity has two
 * levels: isValidCoordinate checks the latitude and longitude ranges, and isValidResult also needs
 * a known provider and an error number of zero. getProvider never returns null or empty text; it
 * reports "unknown" instead, the same provider that UNKNOWN_LOCATION and BaseLocationClient's
 * placeholder carry.
 */
package com.meituan.qcs.android.location.client;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QcsLocation extends Location {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int INDOOR_TYPE_INDOOR = 1;
    public static final String INDOOR_TYPE_KEY = "indoor_type";
    public static final int INDOOR_TYPE_MIXED = 2;
    public static final int INDOOR_TYPE_NONE = 0;
    public static final int INDOOR_TYPE_UNDEFINED = 3;
    public static final int INDOOR_TYPE_UNKNOWN = -1;
    public static final String NETWORK_SUBTYPE_KEY = "network_subtype";
    public static final int NETWORK_SUBTYPE_NONE = 0;
    public static final int NETWORK_SUBTYPE_CONNECTED = 1;
    public static final int NETWORK_SUBTYPE_UNKNOWN = -1;
    public static final String POI_ID_KEY = "poi_id";
    public static final String POI_WEIGHT_KEY = "poi_weight";
    /**
     * Same text that getProvider puts in place of an empty provider and that isValidResult
     * rejects.
     */
    public static final String PROVIDER_UNKNOWN = "unknown";
    public static final int SOURCE_TYPE_NONE = 0;
    public static final int SOURCE_TYPE_FUSED = 3;
    public static final int SOURCE_TYPE_GPS = 1;
    public static final int SOURCE_TYPE_NETWORK = 2;
    /**
     * One shared static instance with provider "unknown". Its coordinates pass isValidCoordinate,
     * but isValidResult is false because of that provider.
     */
    public static final QcsLocation UNKNOWN_LOCATION = new QcsLocation("unknown");
    /**
     * Starts as "empty" in both constructors; BaseLocationClient sets it to the client id on its
     * placeholder.
     */
    public String sourceProvider;
    /**
     * toString formats it with Date, the same way as getTime, so it is read as milliseconds since
     * the epoch.
     */
    public long callbackTime;
    /**
     * isValidResult needs exactly zero here; any other value makes the result invalid even with
     * good coordinates.
     */
    public int errorNo;
    public String errorNoReason;
    public String sourceInfo;
    public String sourceDetail;
    public String bizInfo;
    public String rawCityId;
    public String cityId;
    public String cityName;
    public String subProvider;
    public boolean mocked;
    public int gpsRssi;

    public final String getBizInfo() {
        return this.bizInfo;
    }

    public final void setBizInfo(String bizInfo) {
        this.bizInfo = bizInfo;
    }

    public final String getRawCityId() {
        return this.rawCityId;
    }

    public final void setRawCityId(String rawCityId) {
        this.rawCityId = rawCityId;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final String getSubProvider() {
        return this.subProvider;
    }

    public final void setSubProvider(String subProvider) {
        this.subProvider = subProvider;
    }

    public final void setMocked(boolean mocked) {
        this.mocked = mocked;
    }

    public final boolean isMocked() {
        return this.mocked;
    }

    /**
     * Location's own data is copied by super. The body then copies sourceProvider, sourceInfo,
     * sourceDetail, callbackTime, errorNo, errorNoReason, rawCityId, bizInfo, cityId and cityName.
     * In the copy, subProvider stays empty, mocked stays false and gpsRssi stays 0.
     */
    public QcsLocation(QcsLocation location) {
        super(location);
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "9cc41d19cd666aa02c3ba2cac2c3a057", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "9cc41d19cd666aa02c3ba2cac2c3a057");
            return;
        }
        // Defaults are set before copying, so any field not copied below still has a known value
        // rather than null.
        this.sourceProvider = "empty";
        this.errorNoReason = "";
        this.sourceInfo = "";
        this.sourceDetail = "";
        this.bizInfo = "";
        this.rawCityId = "";
        this.cityId = "";
        this.cityName = "";
        this.subProvider = "";
        this.mocked = false;
        // A null field in the source is copied as null, replacing the empty default just set.
        this.sourceProvider = location.sourceProvider;
        this.sourceInfo = location.sourceInfo;
        this.sourceDetail = location.sourceDetail;
        this.callbackTime = location.callbackTime;
        this.errorNo = location.errorNo;
        this.errorNoReason = location.errorNoReason;
        this.rawCityId = location.rawCityId;
        this.bizInfo = location.bizInfo;
        this.cityId = location.cityId;
        this.cityName = location.cityName;
    }

    public QcsLocation(String provider) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, false, "c858bb05f303286748551ace59f963cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, false, "c858bb05f303286748551ace59f963cd");
            return;
        }
        // Every string field starts as empty text instead of null, and sourceProvider as "empty",
        // until a setter changes it.
        this.sourceProvider = "empty";
        this.errorNoReason = "";
        this.sourceInfo = "";
        this.sourceDetail = "";
        this.bizInfo = "";
        this.rawCityId = "";
        this.cityId = "";
        this.cityName = "";
        this.subProvider = "";
        this.mocked = false;
    }

    public final String getSourceProvider() {
        return this.sourceProvider;
    }

    public final long getCallbackTime() {
        return this.callbackTime;
    }

    public final int getErrorNo() {
        return this.errorNo;
    }

    public final String getErrorNoReason() {
        return this.errorNoReason;
    }

    public final String getSourceInfo() {
        return this.sourceInfo;
    }

    public final String getSourceDetail() {
        return this.sourceDetail;
    }

    @Deprecated
    public final boolean isPositiveLatLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a195a5b1a896b74ea734fcf903909b65", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a195a5b1a896b74ea734fcf903909b65")).booleanValue();
        }
        // Both values must be strictly above zero; for example 39.9, 116.4 passes, but 0.0, 116.4
        // and -33.9, 151.2 fail.
        return getLatitude() > 0.0d && getLongitude() > 0.0d;
    }

    public final boolean isValidCoordinate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f14d24fdd4656572604efb4ed5af6d7b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f14d24fdd4656572604efb4ed5af6d7b")).booleanValue();
        }
        // Accepts latitude in [-90, 90] and longitude in [-180, 180], bounds included, and rejects
        // NaN and infinities. The NaN checks are needed because every comparison with NaN is
        // false, so the range tests alone would let it through. A fresh object at 0, 0 passes.
        return (getLongitude() < -180.0d || getLongitude() > 180.0d || Double.isNaN(getLongitude()) || Double.isInfinite(getLongitude()) || getLatitude() < -90.0d || getLatitude() > 90.0d || Double.isNaN(getLatitude()) || Double.isInfinite(getLatitude())) ? false : true;
    }

    public final boolean isValidResult() {
        // Example: coordinates 30, 120 with provider "gps" and errorNo 0 give true. The same fix
        // with errorNo 5, or with a null or empty provider (reported as "unknown"), gives false.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2734485dadf53cf0b4e67684cfac407e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2734485dadf53cf0b4e67684cfac407e")).booleanValue() : isValidCoordinate() && !"unknown".equals(getProvider()) && this.errorNo == 0;
    }

    public final void setSourceProvider(String str) {
        this.sourceProvider = str;
    }

    public final void setCallbackTime(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "be714a9e1ab1da29acac056e5b2d78f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "be714a9e1ab1da29acac056e5b2d78f4");
        } else {
            this.callbackTime = j;
        }
    }

    public final void setErrorNo(int i) {
        this.errorNo = i;
    }

    public final void setErrorNoReason(String str) {
        this.errorNoReason = str;
    }

    public final void setSourceInfo(String str) {
        this.sourceInfo = str;
    }

    public final void setSourceDetail(String str) {
        this.sourceDetail = str;
    }

    @Override
    public String getProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d69405e9ec283d4d3274062fa76687f1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d69405e9ec283d4d3274062fa76687f1");
        }
        String provider = super.getProvider();
        // TextUtils.isEmpty treats both null and empty text as empty, so callers never see either
        // one from this method.
        return TextUtils.isEmpty(provider) ? "unknown" : provider;
    }

    public final int getGpsRssi() {
        return this.gpsRssi;
    }

    public final void setGpsRssi(int i) {
        this.gpsRssi = i;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49c201d7b972e89904c8acff1cbf7a7e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49c201d7b972e89904c8acff1cbf7a7e");
        }
        // Each entry starts with a newline, so the text begins with one and ends right after
        // errorNoReason, with no newline at the end.
        return "\nlat: " + getLatitude() + "\nlng: " + getLongitude() + "\ncityId: " + this.cityId + "\nrawCityId:" + this.rawCityId
                + "\nprovider:" + getProvider() + "\nsubProvider:" + this.subProvider + "\nsourceProvider:" + this.sourceProvider + "\nbearing:"
                + getBearing() + "\ntime:" + formatTime(getTime()) + "\ncallbackTime:" + formatTime(this.callbackTime) + "\nerrorNo:" + this.errorNo + "\ngpsRssi:"
                + this.gpsRssi + "\nerrorNoReason:" + this.errorNoReason;
    }

    private String formatTime(long j) {
        // A new SimpleDateFormat is built on every call, using the default time zone and locale;
        // one shared instance would need locking, since SimpleDateFormat is not thread-safe.
        return PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "9e2138a51ccbb0a68ab51e0b1aca3706", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "9e2138a51ccbb0a68ab51e0b1aca3706") : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date(j));
    }
}
