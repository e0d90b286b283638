package com.meituan.android.cipstorage;

/**
 * Limits of the storage scan: how many stale files are reported from the app's private storage
 * (with and without the adjusted weighting) and from outside it, and the share of external files
 * taken into account. The values are the defaults until a remote config sets them.
 */
public final class CipsConfig {

    public volatile int insideAdjusted = 20;
    public volatile int insideNoAdjusted = 20;
    public volatile int outside = 20;
    public volatile double externalRate = 1.0;

    public int getInsideAdjusted() {
        return insideAdjusted;
    }

    public int getInsideNoAdjusted() {
        return insideNoAdjusted;
    }

    public int getOutside() {
        return outside;
    }

    public double getExternalRate() {
        return externalRate;
    }
}
