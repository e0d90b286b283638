/*
 * Holds the parameters for one engine request: whether the start position is chosen automatically,
 * the callback interval, and an optional StartLocation. checkValid decides whether the request is
 * usable: the interval must be non-negative, and outside auto mode a StartLocation must be present
 * and pass its own check. AutoStartMode and ManualStartMode fix the mode through the
 * three-argument constructor, so callers pick a mode by type. Constructors and most setters first
 * offer the call to PatchProxy and skip their own body when it is taken.
 */
package com.meituan.android.common.locate.megrez.library;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RequestConfig {
    /**
     * Static redirect hook for RequestConfig's own constructors and methods; a subclass's
     * same-named field does not replace it, since static fields are resolved by the declaring
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; checkValid only requires it when isAutoMode is false.
     */
    private StartLocation mStartLocation;
    private boolean isAutoMode = false;
    /**
     * Defaults to 0 when the no-argument constructor is used, which passes checkValid because only
     * negative values fail.
     */
    private long callbackInterval;

    /**
     * Leaves manual mode with a null start location, so checkValid returns false until a
     * StartLocation is set or setAutoMode(true) is called.
     */
    public RequestConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7592eb110265877f61b85193ae9c0468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7592eb110265877f61b85193ae9c0468");
        } else {
            this.isAutoMode = false;
        }
    }

    public RequestConfig(boolean isAutoMode, long callbackInterval, StartLocation startLocation) {
        Object[] objArr = {new Byte(isAutoMode ? (byte) 1 : 0), new Long(callbackInterval), startLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35148b19deea29877f1e63daee8d9c8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35148b19deea29877f1e63daee8d9c8e");
            // Returning here leaves every field at its Java default when the proxy handles
            // construction.
            return;
        }
        this.isAutoMode = false;
        this.isAutoMode = isAutoMode;
        this.callbackInterval = callbackInterval;
        this.mStartLocation = startLocation;
    }

    public StartLocation getStartLocation() {
        return this.mStartLocation;
    }

    /**
     * Not routed through PatchProxy, unlike setCallbackInterval, so a redirect cannot intercept
     * this assignment.
     */
    public void setStartLocation(StartLocation startLocation) {
        this.mStartLocation = startLocation;
    }

    public boolean isAutoMode() {
        return this.isAutoMode;
    }

    public void setAutoMode(boolean autoMode) {
        this.isAutoMode = autoMode;
    }

    public long getCallbackInterval() {
        return this.callbackInterval;
    }

    public void setCallbackInterval(long callbackInterval2) {
        Object[] objArr = {new Long(callbackInterval2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c727a257ffeb992bcdecc7c3f0ae7adb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c727a257ffeb992bcdecc7c3f0ae7adb");
        } else {
            this.callbackInterval = callbackInterval2;
        }
    }

    /**
     * Worked cases: interval -5 gives false with a log line; auto mode with interval 0 and a null
     * start location gives true; manual mode with a StartLocation whose latitude is 0.0 gives
     * false from the nested check.
     */
    public boolean checkValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "563a573c5cf4929b299a6b48cb4af51e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "563a573c5cf4929b299a6b48cb4af51e")).booleanValue();
        } else if (this.callbackInterval < 0) {
            MegrezLogUtils.d("exception:interval too short");
            return false;
        } else {
            boolean valid = true;
            // In auto mode the start location is not inspected at all, even when one is set.
            if (!this.isAutoMode) {
                StartLocation startLocation = this.mStartLocation;
                // A missing start location in manual mode is logged and rejected instead of being
                // dereferenced.
                if (startLocation == null) {
                    MegrezLogUtils.d("exception:not valid force mode params");
                    valid = false;
                } else {
                    valid = startLocation.checkValid();
                }
            }
            if (valid) {
                return true;
            }
            return false;
        }
    }

    /**
     * Start position for manual mode. Fields are public, so direct writes bypass PatchProxy while
     * the setters go through it; validity is checked only by checkValid.
     */
    public static class StartLocation {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double altitude;
        public double cep;
        public double heading;
        public double latitude;
        public double longitude;
        public double speed;

        /**
         * Sets cep to 1.0 and speed to 0.0; latitude and longitude stay 0.0, so a default instance
         * fails checkValid until both are set to non-zero values.
         */
        public StartLocation() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a68d5c45339fc24ac778fc38893e3da7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a68d5c45339fc24ac778fc38893e3da7");
                return;
            }
            this.cep = 1.0d;
            this.speed = 0.0d;
        }

        /**
         * The defaults for cep and speed are written first and then overwritten by the arguments,
         * so after this constructor every field holds the caller's value.
         */
        public StartLocation(double latitude2, double longitude2, double altitude2, double heading2, double cep2, double speed2) {
            Object[] objArr = {new Double(latitude2), new Double(longitude2), new Double(altitude2), new Double(heading2), new Double(cep2), new Double(speed2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c47992ea79d309bc0c2a8ee52bdfad9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c47992ea79d309bc0c2a8ee52bdfad9");
                return;
            }
            this.cep = 1.0d;
            this.speed = 0.0d;
            this.latitude = latitude2;
            this.longitude = longitude2;
            this.heading = heading2;
            this.altitude = altitude2;
            this.cep = cep2;
            this.speed = speed2;
        }

        @Deprecated
        public StartLocation(Location startLocation, double heading2, double cep2, double speed2) {
            // Java requires this() to come first, so the six-argument constructor has already
            // assigned the fields before the proxy check below runs; a null Location throws
            // NullPointerException here.
            this(startLocation.getLatitude(), startLocation.getLongitude(), startLocation.getAltitude(), heading2, cep2, speed2);
            Object[] objArr = {startLocation, new Double(heading2), new Double(cep2), new Double(speed2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Any dispatch result here cannot undo the field values already assigned by the
            // delegated constructor.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43a454a36fbc411157a42981b8f9dc72", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43a454a36fbc411157a42981b8f9dc72");
            }
        }

        public double getSpeed() {
            return this.speed;
        }

        public void setSpeed(double speed2) {
            Object[] objArr = {new Double(speed2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d58c3df9c9a5b210a4ac9814907e302", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d58c3df9c9a5b210a4ac9814907e302");
            } else {
                this.speed = speed2;
            }
        }

        public void setLatitude(double latitude2) {
            Object[] objArr = {new Double(latitude2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9506a123925f3a4526ab4552808ab48", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9506a123925f3a4526ab4552808ab48");
            } else {
                this.latitude = latitude2;
            }
        }

        public void setLongitude(double longitude2) {
            Object[] objArr = {new Double(longitude2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e58544325c15e04f65436f53cd3335ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e58544325c15e04f65436f53cd3335ba");
            } else {
                this.longitude = longitude2;
            }
        }

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public double getHeading() {
            return this.heading;
        }

        public void setHeading(double heading2) {
            Object[] objArr = {new Double(heading2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d1a6156619ebfb1e53b4ce4ea7e95eb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d1a6156619ebfb1e53b4ce4ea7e95eb");
            } else {
                this.heading = heading2;
            }
        }

        public double getCep() {
            return this.cep;
        }

        public void setCep(double cep2) {
            Object[] objArr = {new Double(cep2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f514d1a7c53e4a0d305a05961a13c2d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f514d1a7c53e4a0d305a05961a13c2d");
            } else {
                this.cep = cep2;
            }
        }

        public double getAltitude() {
            return this.altitude;
        }

        public void setAltitude(double altitude2) {
            Object[] objArr = {new Double(altitude2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d83ea36566494378f9a0ace563e44877", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d83ea36566494378f9a0ace563e44877");
            } else {
                this.altitude = altitude2;
            }
        }

        /**
         * Heading must lie in [-180, 180] inclusive, and latitude and longitude must each differ
         * from exactly 0.0; altitude, cep and speed are not checked. For example, heading 190
         * fails, while heading -180 with latitude 39.9 and longitude 116.4 passes.
         */
        public boolean checkValid() {

            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "215907426b4b851625916c1538e6fbf1", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "215907426b4b851625916c1538e6fbf1")).booleanValue();
            } else if (this.heading < -180.0d || this.heading > 180.0d || this.latitude == 0.0d || this.longitude == 0.0d) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Always auto mode with a null start location, so checkValid depends only on the interval
     * being non-negative.
     */
    public static class AutoStartMode extends RequestConfig {
        /**
         * Hides the outer changeQuickRedirect only for code naming it through this class; the
         * inherited constructor and methods still read RequestConfig's field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public AutoStartMode(long callbackInterval) {
            super(true, callbackInterval, null);
        }
    }

    /**
     * Always manual mode, so checkValid also needs the given StartLocation to be non-null and to
     * pass its own check.
     */
    public static class ManualStartMode extends RequestConfig {
        /**
         * Hides the outer changeQuickRedirect only for code naming it through this class; the
         * inherited constructor and methods still read RequestConfig's field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public ManualStartMode(long callbackInterval, StartLocation startLocation) {
            super(false, callbackInterval, startLocation);
        }
    }
}
