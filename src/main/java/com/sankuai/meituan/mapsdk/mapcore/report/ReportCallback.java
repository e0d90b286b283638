/*
 * Contract for receiving one report message string, which may be null, so implementers must handle
 * null.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import android.support.annotation.Nullable;

public interface ReportCallback {

    void report(@Nullable String callbackMsg);
}
