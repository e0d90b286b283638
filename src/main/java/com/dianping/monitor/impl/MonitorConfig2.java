package com.dianping.monitor.impl;

/**
 * The configuration a monitor record was taken under (its share of sampled calls, 0-100).
 */
public final class MonitorConfig2 {

    public int sampleRate = 100;
}
