/*
 * Extends the platform Location with three navigation fields: a coordinate-system code, a
 * location-source code and a flag for simulated GPS data. The constructors and toString first ask
 * PatchProxy whether a replacement body is registered. If one is, they hand their arguments to
 * accessDispatch and return before running their own body.
 */
package com.meituan.qcs.android.navi.base.entry;

import android.location.Location;
import android.support.annotation.IntRange;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 扩展定位信息
 */
public class NaviLocation extends Location {
    /**
     * Static hook passed, with the current instance and the method arguments, to each PatchProxy
     * check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int SOURCE_TYPE_0 = 0;
    public static final int SOURCE_TYPE_1 = 1;

    /**
     * Codes for coordinateSystem; the constructor and accessor annotations admit only
     * COORDINATE_TYPE_0 and COORDINATE_TYPE_1, and the field starts at COORDINATE_TYPE_1.
     */
    public static final int COORDINATE_TYPE_0 = 0;
    public static final int COORDINATE_TYPE_1 = 1;
    public static final int COORDINATE_TYPE_2 = 2;
    public static final int COORDINATE_TYPE_3 = 3;

    public static final String PROVIDER_GPS = "gps";
    public static final String PROVIDER_NETWORK = "network";

    /**
     * 位置的坐标系
     */
    public int coordinateSystem = COORDINATE_TYPE_1;

    /**
     * 位置的来源
     */
    public int locationSource;

    /**
     * 是否使用了模拟GPS数据
     */
    public boolean mockGps = false;

    /**
     * Copies the fields of location through the Location copy constructor, then records the given
     * code. If PatchProxy dispatches, the early return leaves coordinateSystem at
     * COORDINATE_TYPE_1 whatever was passed.
     */
    public NaviLocation(@IntRange(from = NaviLocation.COORDINATE_TYPE_0,
            to = NaviLocation.COORDINATE_TYPE_1) int coordinateSystem, Location location) {
        super(location);
        // The dispatched arguments carry the caller's value.
        if (PatchProxy.isSupport(new Object[]{coordinateSystem, location}, this, changeQuickRedirect, false,
                "21bfcbb5ff7244b963eb3c9149ea6ade", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coordinateSystem, location}, this, changeQuickRedirect, false,
                    "21bfcbb5ff7244b963eb3c9149ea6ade");
            return;
        }
        // 坐标系取自参数 coordinateSystem
        this.coordinateSystem = coordinateSystem;
    }

    /**
     * Copies location as it is; coordinateSystem keeps COORDINATE_TYPE_1, locationSource stays 0
     * and mockGps stays false.
     */
    public NaviLocation(Location location) {
        super(location);
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false,
                "d750f359b5bd005034aed4f6d3321b5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false,
                    "d750f359b5bd005034aed4f6d3321b5e");
            return;
        }
    }

    /**
     * Starts an empty fix for the named provider, such as PROVIDER_GPS, with position and time
     * still zero.
     */
    public NaviLocation(String provider) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, false,
                "03fa9f920af17f10956bdb500192b783", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, false,
                    "03fa9f920af17f10956bdb500192b783");
            return;
        }
    }

    public final @IntRange(from = NaviLocation.COORDINATE_TYPE_0, to = NaviLocation.COORDINATE_TYPE_1)
    int getCoordinateSystem() {
        return coordinateSystem;
    }

    /**
     * Stores the value unchanged; the annotation only guides lint, and nothing here rejects a code
     * such as COORDINATE_TYPE_3.
     */
    public final void setCoordinateSystem(@IntRange(from = NaviLocation.COORDINATE_TYPE_0,
            to = NaviLocation.COORDINATE_TYPE_1) int coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public final int getLocationSource() {
        return locationSource;
    }

    public final void setLocationSource(int locationSource) {
        this.locationSource = locationSource;
    }

    public final boolean isMockGps() {
        return mockGps;
    }

    public final void setMockGps(boolean mockGps) {
        this.mockGps = mockGps;
    }

    @Override
    public String toString() {
        // A registered replacement supplies the whole string instead.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "03c1672460275ff294ab118ae9a72044",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "03c1672460275ff294ab118ae9a72044");
        }
        // Prints the coordinate code, position, mock flag, speed, bearing and time, but not
        // locationSource.
        return "NaviLocation{" +
                "mCoordinateSystem=" + coordinateSystem +
                ", Latitude=" + this.getLatitude() +
                ", Longitude=" + this.getLongitude() +
                ", isMockGPS=" + mockGps +
                ", Speed=" + this.getSpeed() +
                ", Bearing=" + this.getBearing() +
                ", Time=" + this.getTime() +
                "}";
    }
}
