package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;

/** The inertial engine's API as the locate SDK reads it. */
public final class SensorAPI {
    private SensorAPI() {
    }

    /** Values the engine exposes for inspection. */
    public static final class Debug {
        private Debug() {
        }

        /** The GNSS model's last value, or null while the engine gave none. */
        public static GNSSModelApply.GNSSModelValue getGNSSModelValue() {
            return GNSSModelApply.latest();
        }
    }
}
