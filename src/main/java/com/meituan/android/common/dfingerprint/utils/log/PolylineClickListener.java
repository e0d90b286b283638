package com.meituan.android.common.dfingerprint.utils.log;

/**
 * The logger adapter a host hands to {@link DfpLogger#setLogger} (the SDK's own name for it); while one is set,
 * crashes are left to it.
 */
public interface PolylineClickListener {
}
