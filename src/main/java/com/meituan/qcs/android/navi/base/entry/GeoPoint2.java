/*
 * Holds one map position as latitude and longitude plus accuracy, bearing, speed and timestamp,
 * with public fields and matching getters and setters. The constructor and the latitude, longitude
 * and timestamp setters first ask PatchProxy.isSupport whether the shared static
 * changeQuickRedirect takes the call; if it does, PatchProxy.accessDispatch runs instead and the
 * normal assignment is skipped. The accuracy, bearing and speed setters have no such check.
 * Because every field is public, code can also assign fields directly and bypass both paths.
 */
package com.meituan.qcs.android.navi.base.entry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 基础的地图点信息 */
public final class GeoPoint2 {
    /**
     * Static hook shared by every instance. Each guarded method passes its arguments, itself and a
     * per-method key string to PatchProxy together with this hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 纬度 */
    public double latitude;

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double latitude) {
        Object[] objArr = {new Double(latitude)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The return right after the dispatch is needed so that the assignment below does not also
        // run when the call was taken over.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1334fa5704e99e151a39cc8cb9d51f3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1334fa5704e99e151a39cc8cb9d51f3d");
            return;
        }
        this.latitude = latitude;
    }

    /** 经度 */
    public double longitude;

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double longitude) {
        Object[] objArr = {new Double(longitude)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f801a52f7055149ba5f4fa9202ea363f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f801a52f7055149ba5f4fa9202ea363f");
            return;
        }
        this.longitude = longitude;
    }

    /** 精度 */
    public float accuracy;

    public final float getAccuracy() {
        return this.accuracy;
    }

    public final void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    /** 角度 */
    public float bearing;

    public final float getBearing() {
        return this.bearing;
    }

    public final void setBearing(float bearing) {
        this.bearing = bearing;
    }

    /** 速度 */
    public float speed;

    public final float getSpeed() {
        return this.speed;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    /** 时间戳 */
    public long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        Object[] objArr = {new Long(timestamp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ff4cbe69aed58b2a7522dd94fceba6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ff4cbe69aed58b2a7522dd94fceba6d");
            return;
        }
        this.timestamp = timestamp;
    }

    /** 基础的地图点信息 */
    public GeoPoint2(double latitude, double longitude) {
        Object[] objArr = {new Double(latitude), new Double(longitude)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87729c5e0913cdf0999379e5869f82ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87729c5e0913cdf0999379e5869f82ee");
            return;
        }
        // bearing starts at -1 here rather than the default 0, while accuracy, speed and timestamp
        // stay 0. If the constructor was taken over above, none of these three lines runs, and
        // latitude, longitude and bearing all stay 0.
        this.bearing = -1.0f;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
