package com.meituan.android.common.locate.offline;

/**
 * The offline result cache an app plugs into the SDK (OfflineComponentHolder); the network
 * locator turns to offline results only while one is plugged in.
 */
public interface OfflineCache {
}
