/*
 * Extends LatLng with a POI id, a POI name, an optional QcsLocation and a bearing. The
 * constructors taking a QcsLocation read its latitude and longitude into the LatLng part and keep
 * the location reference; the deprecated ones take raw coordinates. Equality and hashing add only
 * poiId to what LatLng compares, so poiName, location and bearing do not affect them. toString
 * appends the extra fields to LatLng's text.
 */
package com.meituan.qcs.android.navi.base.entry;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Poi 点
 */
public final class PoiLatLng extends LatLng {
    /**
     * Static hook checked by PatchProxy.isSupport after each super call and in equals, hashCode
     * and toString; a reported redirect hands the call to PatchProxy.accessDispatch and skips the
     * rest of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Poi名称
     */
    public String poiName;

    /**
     * Poi id
     */
    public String poiId;

    /**
     * 位置信息
     */
    public QcsLocation location;

    /**
     * 位置对应的 bearing
     */
    public float bearing = -1;

    @Deprecated
    public PoiLatLng(double latitude, double longitude) {
        // Only coordinates are set; poiId, poiName and location stay null.
        super(latitude, longitude);
        if (PatchProxy.isSupport(new Object[]{latitude, longitude}, this, changeQuickRedirect, false,
                "7af23c729771936b89826df661b9c31e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latitude, longitude}, this, changeQuickRedirect, false,
                    "7af23c729771936b89826df661b9c31e");
            return;
        }
    }

    @Deprecated
    public PoiLatLng(double latitude, double longitude, String poiId) {
        super(latitude, longitude);
        if (PatchProxy.isSupport(new Object[]{latitude, longitude, poiId}, this, changeQuickRedirect, false,
                "bfc13ee8902075649058bb49dc65f582", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latitude, longitude, poiId}, this, changeQuickRedirect, false,
                    "bfc13ee8902075649058bb49dc65f582");
            return;
        }
        // poiName is set to an empty string rather than left null, so toString shows nothing after
        // "poiName: ".
        this.poiName = "";
        this.poiId = poiId;
    }

    @Deprecated
    public PoiLatLng(double latitude, double longitude, String poiId, String poiName) {
        super(latitude, longitude);
        if (PatchProxy.isSupport(new Object[]{latitude, longitude, poiId, poiName}, this, changeQuickRedirect, false,
                "6444e6a20672e6d9720dc2d5b2218237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latitude, longitude, poiId, poiName}, this, changeQuickRedirect,
                    false, "6444e6a20672e6d9720dc2d5b2218237");
            return;
        }
        this.poiId = poiId;
        this.poiName = poiName;
    }

    public PoiLatLng(QcsLocation location) {
        // location is dereferenced inside the super call, so a null location throws
        // NullPointerException before any field is set.
        super((double) location.getLatitude(), (double) location.getLongitude());
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false,
                "504b8c6450e098f8845b66167d956577", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false,
                    "504b8c6450e098f8845b66167d956577");
            return;
        }
        // poiId and poiName stay null here, unlike the (QcsLocation, String) constructor, which
        // sets poiName to an empty string.
        this.location = location;
    }

    public PoiLatLng(QcsLocation location, float bearing) {
        super(location.getLatitude(), location.getLongitude());
        if (PatchProxy.isSupport(new Object[]{location, new Float(bearing)}, this, changeQuickRedirect, false,
                "6d1045913ee6908382b77d63828ef9c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, new Float(bearing)}, this, changeQuickRedirect, false,
                    "6d1045913ee6908382b77d63828ef9c6");
            return;
        }
        this.location = location;
        this.bearing = bearing;
    }

    public PoiLatLng(QcsLocation location, String poiId) {
        super(location.getLatitude(), location.getLongitude());
        if (PatchProxy.isSupport(new Object[]{location, poiId}, this, changeQuickRedirect, false,
                "b79315f85671fb928bf3325e62fee5d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, poiId}, this, changeQuickRedirect, false,
                    "b79315f85671fb928bf3325e62fee5d6");
            return;
        }
        this.poiName = "";
        this.poiId = poiId;
    }

    /**
     * Unlike the single-id form, poiName is taken as given and may be null.
     */
    public PoiLatLng(QcsLocation location, String poiId, String poiName) {
        super(location.getLatitude(), location.getLongitude());
        if (PatchProxy.isSupport(new Object[]{location, poiId, poiName}, this, changeQuickRedirect, false,
                "c133adc0bf47d61f6bdb152c644e2a10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, poiId, poiName}, this, changeQuickRedirect, false,
                    "c133adc0bf47d61f6bdb152c644e2a10");
            return;
        }
        this.poiId = poiId;
        this.poiName = poiName;
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false,
                "5e00d9064cd5165c74165d858ba64e92", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false,
                    "5e00d9064cd5165c74165d858ba64e92");
        }
        if (this == o) {
            return true;
        }
        // Requires the exact same class, then LatLng's own equals, then poiId. Two points at the
        // same coordinates with ids "a" and "b" are not equal, while two points with the same id
        // but different names or bearings are.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PoiLatLng poiLatLng = (PoiLatLng) o;
        // Null-safe id check: a null poiId equals only another null poiId.
        if (poiId != null) {
            return poiId.equals(poiLatLng.poiId);
        } else {
            return poiLatLng.poiId == null;
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "0d8aba8564658dc887300ec1d5ea173d", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "0d8aba8564658dc887300ec1d5ea173d");
        }
        // Builds on LatLng's hash and mixes in poiId alone, matching the fields equals checks, so
        // equal points hash alike.
        int result = super.hashCode();
        result = 31 * result + (poiId != null ? poiId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7485b87c201fcdf25c237e0d18959591",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "7485b87c201fcdf25c237e0d18959591");
        }
        // A null location prints as an empty string instead of "null", while an unset poiId or
        // poiName prints as "null".
        return super.toString() + ", poiId: " + poiId + ", poiName: " + poiName + ", QcsLocation: " + (location == null
                ? "" : location.toString());
    }
}
