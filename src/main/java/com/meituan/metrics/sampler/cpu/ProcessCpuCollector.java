package com.meituan.metrics.sampler.cpu;

import android.os.Process;
import android.os.SystemClock;

/**
 * API 26 and up, where /proc/stat is closed: the process's CPU time against the elapsed time of all
 * cores. The first read only sets the starting point and answers 0.
 */
final class ProcessCpuCollector implements CpuCollector {

    private long lastCpuTime = -1;
    private long lastRealTime = -1;

    @Override
    public double collect() {
        long cpuTime = Process.getElapsedCpuTime();
        long realTime = SystemClock.elapsedRealtime();
        double usage = 0;
        if (lastRealTime >= 0 && realTime > lastRealTime) {
            int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
            usage = (cpuTime - lastCpuTime) * 100.0 / ((realTime - lastRealTime) * cores);
        }
        lastCpuTime = cpuTime;
        lastRealTime = realTime;
        return usage;
    }
}
