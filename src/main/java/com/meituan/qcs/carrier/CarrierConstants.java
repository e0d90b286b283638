/*
 * String constants for the logger: a log tag, a platform name, and the prefix that each built-in
 * type Carrier stamps on throwable, hit and metric entries starts with.
 */
package com.meituan.qcs.carrier;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @description 常量表
 */

public final class CarrierConstants {
    public static ChangeQuickRedirect quickRedirect;

    public static final String LOG_TAG = "qcs_log";
    public static final String PLATFORM = "Android";

    public static final String TYPE_PREFIX = "carrier_";
    public static final String TYPE_THROWABLE = "carrier_throwable";
    public static final String TYPE_HITS = "carrier_hits";
    public static final String TYPE_METRICS = "carrier_metrics";
}
