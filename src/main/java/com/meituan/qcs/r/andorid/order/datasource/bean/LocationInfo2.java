/*
 * Holds one location fix and turns it into a JSON string. The fix has coordinates, heading,
 * accuracy, provider, SDK version, tag and time stamp. Setters other than setTag return this so
 * calls can be chained, e.g. new
 * LocationInfo2().setLatitude(lat).setLongitude(lng).setTimeStamp(t). The latitude, longitude and
 * time stamp setters and toJsonString go through PatchProxy first, while the other accessors read
 * or write fields directly.
 */
package com.meituan.qcs.r.andorid.order.datasource.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationInfo2 {
    public float direction;
    public double latitude;
    public double longitude;
    public float accuracy;
    public String provider;
    public String sdkVersion;
    public String tag;
    /**
     * Private, unlike the other fields, so it can only be set through setTimeStamp and read
     * through getTimeStamp.
     */
    private long timeStamp;
    /**
     * Short provider codes that callers can store in provider; nothing in this class checks
     * provider against them.
     */
    public static final String TENCENT_PROVIDER = "tc";
    public static final String GAODE_PROVIDER = "gd";

    /**
     * Every field starts at its Java default: zero for coordinates, direction, accuracy and time
     * stamp, and null for strings.
     */
    public LocationInfo2() {
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * Returns void, so it cannot be part of a setter chain.
     */
    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final LocationInfo2 setAccuracy(float accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public final float getAccuracy() {
        return this.accuracy;
    }

    public final LocationInfo2 setDirection(float direction) {
        this.direction = direction;
        return this;
    }

    public final float getDirection() {
        return this.direction;
    }

    /**
     * No range check is made; any double is stored, including values outside -90..90.
     */
    public final LocationInfo2 setLatitude(double latitude) {
        if (PatchProxy.isSupport(new Object[] {new Double(latitude)}, this, changeQuickRedirect, false,
                "08198b8b1b36eb79b58d3d10cc6db5f2", 4611686018427387904L)) {
            return (LocationInfo2) PatchProxy.accessDispatch(new Object[] {new Double(latitude)}, this,
                    changeQuickRedirect, false, "08198b8b1b36eb79b58d3d10cc6db5f2");
        } else {
            this.latitude = latitude;
            return this;
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final LocationInfo2 setLongitude(double longitude) {
        if (PatchProxy.isSupport(new Object[] {new Double(longitude)}, this, changeQuickRedirect, false,
                "38d8bf9b051f7f82885f37c20c4e2dd1", 4611686018427387904L)) {
            return (LocationInfo2) PatchProxy.accessDispatch(new Object[] {new Double(longitude)}, this,
                    changeQuickRedirect, false, "38d8bf9b051f7f82885f37c20c4e2dd1");
        } else {
            this.longitude = longitude;
            return this;
        }
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final LocationInfo2 setProvider(String provider) {
        this.provider = provider;
        return this;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final LocationInfo2 setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final LocationInfo2 setTimeStamp(long timeStamp) {
        if (PatchProxy.isSupport(new Object[] {new Long(timeStamp)}, this, changeQuickRedirect, false,
                "d10dd1819a716ee68469e55ff74201b3", 4611686018427387904L)) {
            return (LocationInfo2) PatchProxy.accessDispatch(new Object[] {new Long(timeStamp)}, this,
                    changeQuickRedirect, false, "d10dd1819a716ee68469e55ff74201b3");
        } else {
            this.timeStamp = timeStamp;
            return this;
        }
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * Writes the keys longitude, latitude, direction, timeStamp, provider, accuracy and sdk. tag
     * is never included, and sdkVersion appears under the key "sdk".
     */
    public final String toJsonString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ae8a85116a68f635f17c0d2b0c54147a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ae8a85116a68f635f17c0d2b0c54147a");
        } else {
            JSONObject json = new JSONObject();

            try {
                // JSONObject rejects NaN or infinite numbers with JSONException. If latitude is
                // NaN, longitude is already in the object, the catch prints the trace, and every
                // key after latitude is missing from the result.
                json.put("longitude", this.longitude);
                json.put("latitude", this.latitude);
                json.put("direction", this.direction);
                json.put("timeStamp", this.timeStamp);
                // A null provider or sdkVersion makes put drop that key instead of writing a JSON
                // null.
                json.put("provider", this.provider);
                json.put("accuracy", this.accuracy);
                json.put("sdk", this.sdkVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returns whatever was added before any failure, which is at least "{}".
            return json.toString();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
