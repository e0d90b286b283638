// Stand-in for the Metrics SDK's SpeedMeter (com.meituan.metrics.speedmeter): times named steps from its creation; with no metrics server the report goes to the log.
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class SpeedMeter {

    private static final String TAG = "SpeedMeter";

    private final String name;
    private final long start = SystemClock.elapsedRealtime();
    private final List<String> steps = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();
    private boolean reported;

    private SpeedMeter(String name) {
        this.name = name;
    }

    public static SpeedMeter create(String name) {
        return new SpeedMeter(name);
    }

    /** A meter named after the page (activity or fragment) it times. */
    public static SpeedMeter newInstance(Object page) {
        return new SpeedMeter(page == null ? "null" : page.getClass().getName());
    }

    public static SpeedMeter start(String name) {
        return new SpeedMeter(name);
    }

    /** Records that {@code step} was reached now. */
    public synchronized SpeedMeter recordStep(String step) {
        steps.add(step);
        times.add(SystemClock.elapsedRealtime() - start);
        return this;
    }

    public SpeedMeter mark(String step) {
        return recordStep(step);
    }

    /** Reports each step with its milliseconds since creation, once. */
    public synchronized void report() {
        if (reported) {
            return;
        }
        reported = true;
        StringBuilder line = new StringBuilder(name);
        for (int i = 0; i < steps.size(); i++) {
            line.append(" | ").append(steps.get(i)).append('=').append(times.get(i)).append("ms");
        }
        Log.i(TAG, line.toString());
    }

    public void finish() {
        report();
    }
}
