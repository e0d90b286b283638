/*
 * Holds the settings for location updates: an interval in milliseconds and two switches named for
 * GPS and network. Values are set on the nested builder, whose constructor presets the interval.
 * build() copies the builder's three fields into a new instance, and toBuilder() copies them back
 * so a set can be altered and rebuilt. The constructors, toBuilder, setIntervalMillis and build
 * first ask PatchProxy.isSupport, and when it returns true they hand the call to
 * PatchProxy.accessDispatch in place of their own body.
 */
package com.meituan.qcs.android.location.client;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public final class LocationOptions {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Milliseconds between updates, copied from the builder; 3000 unless setIntervalMillis was
     * called.
     */
    public long intervalMillis;
    public boolean enableGps;
    public boolean enableNetwork;

    /**
     * The three fields are primitives copied by value, so changing the builder after build() does
     * not reach this instance.
     */
    private LocationOptions(LocationOptionsBuilder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa597fb69145b6e97cca23c637759080",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "aa597fb69145b6e97cca23c637759080");
        } else {
            this.intervalMillis = builder.intervalMillis;
            this.enableGps = builder.enableGps;
            this.enableNetwork = builder.enableNetwork;
        }
    }

    public final long getIntervalMillis() {
        return intervalMillis;
    }

    public final boolean isEnableGps() {
        return enableGps;
    }

    public final boolean isEnableNetwork() {
        return enableNetwork;
    }

    /**
     * Returns a fresh builder with this instance's values, so a caller can change one setting and
     * build a new instance while this one keeps its values; the interval goes through
     * setIntervalMillis, the flags are written directly.
     */
    public final LocationOptionsBuilder toBuilder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdcfc5c4ecf82a87e917a0abc5ef2b12",
                4611686018427387904L)) {
            return (LocationOptionsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "bdcfc5c4ecf82a87e917a0abc5ef2b12");
        }
        LocationOptionsBuilder locationOptionsBuilder = new LocationOptionsBuilder();
        locationOptionsBuilder.setIntervalMillis(this.intervalMillis);
        locationOptionsBuilder.enableGps = this.enableGps;
        locationOptionsBuilder.enableNetwork = this.enableNetwork;
        return locationOptionsBuilder;
    }

    /**
     * Setters return the same builder so calls chain, e.g. new
     * LocationOptionsBuilder().setEnableGps(true).build() gives interval 3000, GPS true, network
     * false.
     */
    public static final class LocationOptionsBuilder {

        public static ChangeQuickRedirect patchRedirect;
        public boolean enableGps;
        boolean enableNetwork;
        long intervalMillis;

        public LocationOptionsBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36a8d0b06d315d8764dfd2f2013093ea",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "36a8d0b06d315d8764dfd2f2013093ea");
                return;
            }
            // TimeUnit.SECONDS.toMillis(3) is 3000, the default interval; both flags start false
            // as Java field defaults.
            this.intervalMillis = TimeUnit.SECONDS.toMillis(3L);
        }

        public final LocationOptionsBuilder setIntervalMillis(long intervalMillis) {
            Object[] objArr = {new Long(intervalMillis)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f42c0061766d085d167e358e3949cf1d",
                    4611686018427387904L)) {
                return (LocationOptionsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "f42c0061766d085d167e358e3949cf1d");
            }
            // Stored with no range check, so zero or negative values reach the built options
            // unchanged.
            this.intervalMillis = intervalMillis;
            return this;
        }

        public final LocationOptionsBuilder setEnableGps(boolean enableGps) {
            this.enableGps = enableGps;
            return this;
        }

        public final LocationOptionsBuilder setEnableNetwork(boolean enableNetwork) {
            this.enableNetwork = enableNetwork;
            return this;
        }

        public final LocationOptions build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2c8febd0e69b9cb183cdd22e5d4068f",
                    4611686018427387904L)) {
                return (LocationOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "e2c8febd0e69b9cb183cdd22e5d4068f");
            }
            // Each call makes a new instance, so one builder can produce several independent
            // option sets.
            return new LocationOptions(this);
        }
    }
}
