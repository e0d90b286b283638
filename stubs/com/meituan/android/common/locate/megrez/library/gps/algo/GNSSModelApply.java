// Stands in for the inertial engine's GNSS model (native, not in the tree): the last model value it applied.
package com.meituan.android.common.locate.megrez.library.gps.algo;

/** Keeps the last value the GNSS model gave, with the time it was given. */
public final class GNSSModelApply {
    private static volatile GNSSModelValue latest;

    private GNSSModelApply() {
    }

    /** A model value and System.currentTimeMillis() when it was given. */
    public static final class GNSSModelValue {
        public final double value;
        public final long time;

        public GNSSModelValue(double value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    /** Records a value the model gave now. */
    public static void apply(double value) {
        latest = new GNSSModelValue(value, System.currentTimeMillis());
    }

    /** The last value, or null while the model gave none. */
    public static GNSSModelValue latest() {
        return latest;
    }
}
