/*
 * Keeps the latest GPS fix data in one shared GpsLocationInfo object, filled from three separate
 * feeds. recordLocationInfo copies a Location's fields, dealGpsNmea pulls DOP values and fix
 * status out of one NMEA sentence, and dealGpsSatellites copies satellite counts. The feeds can
 * arrive in any order, and each writes only its own fields. NMEA and satellite values are written
 * only when they look valid, so bad input leaves earlier values in place, with parseNmeaValue and
 * clampDop turning each NMEA field into a number bounded to 0.5..99.9.
 */
package com.sankuai.meituan.location.collector.provider;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.provider.GpsInfo;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.LocationCollector;
import com.sankuai.meituan.location.collector.utils.LocationCheckUtils;

public final class GpsReportInfoCache {
    /**
     * When PatchProxy reports a redirect through this field for a method's key, each method hands
     * the call to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Shared target of all three feeds; each method checks it for null, since it is public and can
     * be replaced or cleared from outside.
     */
    public GpsLocationInfo gpsInfo;
    /**
     * Holds the Location reference last passed to recordLocationInfo.
     */
    public Location lastLocation;
    public String logTag;
    /**
     * Bounds applied by clampDop, so a parsed DOP of 120 becomes 99.9 and 0.2 becomes 0.5.
     */
    public static final double MAX_CLAMP = 99.9;
    public static final double MIN_CLAMP = 0.5;

    public GpsReportInfoCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e5b957f4b4f232464e7f6a690847e71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e5b957f4b4f232464e7f6a690847e71");
            return;
        }
        this.logTag = "CollectorGpsReportInfoCache ";
        this.gpsInfo = new GpsLocationInfo();
    }

    public final void recordLocationInfo(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91566139c88097b08ddfaae9ca3a3f14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91566139c88097b08ddfaae9ca3a3f14");
            return;
        }
        if (location == null) {
            LogUtils.d("CollectorGpsReportInfoCache recordLocationInfo location null");
            return;
        }
        // Stored before the gpsInfo check, so the raw fix is kept even when the cached fields
        // cannot be updated.
        this.lastLocation = location;
        GpsLocationInfo gpsLocationInfo = this.gpsInfo;
        if (gpsLocationInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache recordLocationInfo collectorGpsInfo null");
            return;
        }
        gpsLocationInfo.accuracy = location.getAccuracy();
        this.gpsInfo.altitude = location.getAltitude();
        this.gpsInfo.bearing = location.getBearing();
        this.gpsInfo.speed = location.getSpeed();
        this.gpsInfo.time = location.getTime();
        this.gpsInfo.latitude = location.getLatitude();
        this.gpsInfo.longitude = location.getLongitude();
        // Validity is decided by LocationCheckUtils using the collector's context.
        this.gpsInfo.isValid = LocationCheckUtils.isValidLocation(LocationCollector.getMyContext(), location);
        // time above is the fix's own timestamp from the Location, while this records when it was
        // cached, on the monotonic clock that does not jump when wall time is changed.
        this.gpsInfo.elapsedRealtimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Handles one NMEA sentence per call, recognised by a GGA or GSA tag anywhere in its text;
     * other sentence types change nothing. Parse failures are caught here rather than reaching the
     * caller.
     */
    public final void dealGpsNmea(GpsInfo gpsInfo) {
        Object[] objArr = {gpsInfo};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "465cfdde68e0d63ee117abca2120b362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "465cfdde68e0d63ee117abca2120b362");
            return;
        }
        // The -1 values mean "not parsed". Only positive DOP values and non-negative status values are
        // written below, so a failed or partial parse keeps the previous values.
        int gpsStatus = -1;
        if (this.gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites dealGpsNmea null");
            return;
        }
        if (gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea nema null");
            return;
        }
        if (TextUtils.isEmpty(gpsInfo.nmea)) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea nema.nmea null");
            return;
        }
        double pdop = -1.0d;
        double hdop = -1.0d;
        double vdop = -1.0d;
        try {
            // In a GGA sentence field 6 is the fix quality and field 8 the HDOP; a sentence with
            // fewer than 9 fields returns before anything is stored.
            if (gpsInfo.nmea.contains("GGA")) {
                String[] split = gpsInfo.nmea.split(",");
                if (split.length < 9) {
                    LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea $GPGGA have not HDOP");
                    return;
                }
                LogUtils.d("CollectorGpsReportInfoCache tmp[8] " + split[8] + " tmp[6] " + split[6]);
                hdop = parseNmeaValue(split[8]);
                // If this parse throws, the outer catch still keeps the hdop already parsed above.
                // A status of 0 (no fix) is stored because of the >= 0 check.
                gpsStatus = Integer.parseInt(split[6]);
            }
            // GSA carries PDOP, HDOP and VDOP in fields 15 to 17, and if the sentence also matched
            // GGA, this HDOP replaces the one parsed above. They are parsed as HDOP, VDOP, then
            // PDOP, so a failing HDOP skips the other two and a failing VDOP skips PDOP.
            if (gpsInfo.nmea.contains("GSA")) {
                String[] split2 = gpsInfo.nmea.split(",");
                if (split2.length < 17) {
                    LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea $GPGGA have not HDOP");
                    return;
                }
                LogUtils.d("CollectorGpsReportInfoCache tmp[15] " + split2[15] + " tmp[16] " + split2[16] + " tmp[17] " + split2[17]);
                hdop = parseNmeaValue(split2[16]);
                vdop = parseNmeaValue(split2[17]);
                try {
                    pdop = parseNmeaValue(split2[15]);
                } catch (Throwable ignored) {
                    // pdop stays unset, the other values are kept
                }
            }
        } catch (Throwable ignored) {
            // keep whatever was parsed before the failure
        }
        // A 0 here can only come from an empty field, because everything parseNmeaValue actually
        // parses is clamped to at least 0.5; such a field leaves the cached value alone.
        if (hdop > 0.0d) {
            this.gpsInfo.hdop = hdop;
        }
        if (pdop > 0.0d) {
            this.gpsInfo.pdop = pdop;
        }
        if (vdop > 0.0d) {
            this.gpsInfo.vdop = vdop;
        }
        if (gpsStatus >= 0) {
            this.gpsInfo.gpsStatus = gpsStatus;
        }
        LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea collectorGpsInfo.hdop " + this.gpsInfo.hdop + " collectorGpsInfo.pdop " + this.gpsInfo.pdop + " collectorGpsInfo.vdop " + this.gpsInfo.vdop + " collectorGpsInfo.gpsstatus " + this.gpsInfo.gpsStatus);
    }

    /**
     * Turns one NMEA field into a clamped number. An empty or blank field gives 0.0, unclamped,
     * and a plain number such as " 2.4 " gives 2.4. Text that is not a number throws
     * NumberFormatException to the caller.
     */
    final double parseNmeaValue(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ecfd61fee8ab427384b59dc3a33bb16", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ecfd61fee8ab427384b59dc3a33bb16")).doubleValue();
        }
        if (TextUtils.isEmpty(str)) {
            return 0.0d;
        }
        String trim = str.trim();
        if (TextUtils.isEmpty(trim)) {
            LogUtils.d("str after trim is empty");
            return 0.0d;
        }
        // a value followed by a hex part after '*'
        String[] split = trim.split("\\*");
        // For a field like "1.8*3A" only the text before the '*' is read, giving 1.8. If that text
        // is empty, or is not a number, the result stays 1.0.
        if (split.length > 1) {
            double value = 1.0d;
            try {
                if (split[0].length() != 0) {
                    value = Double.parseDouble(split[0]) * 1.0d;
                }
            } catch (Throwable ignored) {
                // keep the value parsed so far
            }
            return clampDop(value);
        }
        return clampDop(Double.parseDouble(trim));
    }

    /**
     * Copies view into satelliteCount and available into usedSatelliteCount. A count of 0 or less
     * is ignored, so an empty report keeps the previous counts.
     */
    public final void dealGpsSatellites(GpsInfo gpsInfo) {
        Object[] objArr = {gpsInfo};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26e43ba616aaceb997c574cff41b023f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26e43ba616aaceb997c574cff41b023f");
        } else if (gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites gpsSatellites null");
        } else if (this.gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites collectorGpsInfo null");
        } else {
            if (gpsInfo.view > 0) {
                this.gpsInfo.satelliteCount = gpsInfo.view;
            }
            if (gpsInfo.available > 0) {
                this.gpsInfo.usedSatelliteCount = gpsInfo.available;
            }
            LogUtils.d("CollectorGpsReportInfoCache collectorGpsInfo.satenum " + this.gpsInfo.satelliteCount + " collectorGpsInfo.usedinfixnum " + this.gpsInfo.usedSatelliteCount + " gpsSatellites.view " + gpsInfo.view + " gpsSatellites.available " + gpsInfo.available);
        }
    }

    /**
     * Bounds d to MIN_CLAMP..MAX_CLAMP. NaN passes through unchanged because both comparisons are
     * false, and dealGpsNmea then does not store it since NaN > 0 is false.
     */
    private double clampDop(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2018620d83005af9b5a693acf99272e", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2018620d83005af9b5a693acf99272e")).doubleValue();
        } else if (d > MAX_CLAMP) {
            return MAX_CLAMP;
        } else {
            return d < MIN_CLAMP ? MIN_CLAMP : d;
        }
    }
}
