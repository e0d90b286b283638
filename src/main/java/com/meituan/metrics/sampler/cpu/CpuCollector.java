package com.meituan.metrics.sampler.cpu;

import java.io.IOException;

/**
 * Reads the app's CPU usage in percent since the last read; a negative answer means it cannot be read
 * on this device.
 */
public interface CpuCollector {

    double collect() throws IOException;
}
