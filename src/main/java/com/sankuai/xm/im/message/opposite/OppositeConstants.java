/*
 * Shared constants for opposite-configuration handling: string key prefixes and field names, plus
 * time spans, size limits and a sentinel value.
 */
package com.sankuai.xm.im.message.opposite;

import com.meituan.robust.ChangeQuickRedirect;

public final class OppositeConstants {
    public static ChangeQuickRedirect patchRedirect;
    public static final String IM_KEY_PREFIX = "opposite_config_key_im_";
    public static final String PUB_KEY_PREFIX = "opposite_config_key_pub_";
    public static final String GROUP_KEY_PREFIX = "opposite_config_key_group_";
    public static final String TTL_KEY = "ttl";
    public static final String IS_OPEN_KEY = "isopen";
    public static final int DEFAULT_LIMIT = 1000;
    /**
     * 300 seconds is five minutes; the retry timeout below has the same value.
     */
    public static final long REQUEST_TIMEOUT_SECONDS = 300L;
    public static final long RETRY_TIMEOUT_SECONDS = 300L;
    /**
     * 604800000 ms = 7 × 24 × 3600 × 1000, one week in milliseconds.
     */
    public static final long EXPIRE_ONE_WEEK_MS = 604800000L;
    public static final int MAX_ITEMS = 50;
    public static final int MAX_BATCH_SIZE = 30;
    /**
     * 43200000 ms = 12 × 3600 × 1000, twelve hours.
     */
    public static final long REQUEST_INTERVAL_MS = 43200000L;
    /**
     * Distinct prefixes for the plain, pub and group request-time keys keep the three kinds of
     * keys apart.
     */
    public static final String LAST_REQUEST_TIME_KEY_PREFIX = "opposite_config_last_request_time_";
    public static final String PUB_LAST_REQUEST_TIME_KEY_PREFIX = "pub_opposite_config_last_request_time_";
    public static final String GROUP_LAST_REQUEST_TIME_KEY_PREFIX = "group_opposite_config_last_request_time_";
    public static final int INVALID_VALUE = -888;
    public static final String PUB_LAST_AUTO_READ_TIME_KEY_PREFIX = "opposite_config_pub_last_auto_read_time_";
    public static final String PUB_LAST_QUERY_TIME_KEY_PREFIX = "opposite_config_pub_last_query_opposite_time_";

}
