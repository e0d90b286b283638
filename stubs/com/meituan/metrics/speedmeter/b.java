// Stand-in for the Metrics SDK's page speed meter (obfuscated name com.meituan.metrics.speedmeter.b): times a page's steps through SpeedMeter.
package com.meituan.metrics.speedmeter;

public final class b {

    private final SpeedMeter meter;

    private b(SpeedMeter meter) {
        this.meter = meter;
    }

    /** A meter named after the page (fragment or activity) it times, started now. */
    public static b a(Object page) {
        return new b(SpeedMeter.newInstance(page));
    }

    /** Records that {@code step} was reached now. */
    public b f(String step) {
        meter.recordStep(step);
        return this;
    }

    /** Reports the recorded steps, once. */
    public void c() {
        meter.report();
    }
}
