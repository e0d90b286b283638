// Stand-in for the Megvii liveness SDK class com.megvii.livenessdetection.a_2 (obfuscated detector config; not served by any registry).
package com.megvii.livenessdetection;

/**
 * Settings of a liveness detector.
 */
public final class a_2 {

    /** Time allowed for one detection step, in milliseconds. */
    public final long a;

    a_2(long stepTimeoutMillis) {
        this.a = stepTimeoutMillis;
    }

    /** Builds detector settings; unset values keep their defaults. */
    public static final class a_3 {
        private long stepTimeoutMillis = 10000L;

        public a_2 a() {
            return new a_2(stepTimeoutMillis);
        }
    }
}
