package com.meituan.android.common.fingerprint.utils;

/**
 * One value of the device fingerprint, read when asked.
 */
public interface Supplier {
    Object get();
}
