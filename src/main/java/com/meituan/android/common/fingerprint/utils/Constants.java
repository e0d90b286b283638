package com.meituan.android.common.fingerprint.utils;

/**
 * Shared values of the fingerprint collector.
 */
public final class Constants {
    /** Stands for a value the device did not give. */
    public static final String DEFAULT_STRING = "unknown";

    private Constants() {
    }
}
