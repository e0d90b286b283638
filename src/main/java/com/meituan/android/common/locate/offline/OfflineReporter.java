package com.meituan.android.common.locate.offline;

/** The reporter of offline results an app plugs into the SDK (OfflineComponentHolder). */
public interface OfflineReporter {
}
