package com.meituan.android.common.fingerprint.utils;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Samples the CPU time counters of /proc/stat: the busy part and the total, keeping the previous sample.
 */
public final class Sampler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long previousPart;
    public static long previousTotal;
    public static long currentPart;
    public static long currentTotal;

    private Sampler() {
    }

    public static synchronized void update() {
        previousPart = currentPart;
        previousTotal = currentTotal;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu ")) {
                return;
            }
            String[] fields = line.trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < fields.length; i++) {
                total += Long.parseLong(fields[i]);
            }
            long idle = fields.length > 4 ? Long.parseLong(fields[4]) : 0;
            currentTotal = total;
            currentPart = total - idle;
        } catch (Exception e) {
            // not readable on this device: the sample stays as it was
        }
    }
}
