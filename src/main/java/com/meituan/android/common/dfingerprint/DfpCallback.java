package com.meituan.android.common.dfingerprint;

/**
 * Handed in with a device info report request; the report task runs with it on the shared executor.
 */
public interface DfpCallback {
}
