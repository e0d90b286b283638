// Stands in for the IM SDK monitor's sampling strategy (com.sankuai.xm.monitor.report.sample.SampleStrategy): the
// share of events that are reported.
package com.sankuai.xm.monitor.report.sample;

import java.util.Random;

public final class SampleStrategy {
    private static final SampleStrategy DEFAULT = new SampleStrategy(1.0);
    private static final Random RANDOM = new Random();

    private final double rate;

    private SampleStrategy(double rate) {
        this.rate = rate;
    }

    /** Every event is reported. */
    public static SampleStrategy getDefault() {
        return DEFAULT;
    }

    boolean sample() {
        return rate >= 1.0 || RANDOM.nextDouble() < rate;
    }
}
