/*
 * String constants for this module: the names of two remote configs, one shared with iOS and one
 * for Android only, going by their text, and the key names used within them.
 */
package com.sankuai.xm.hornconfig;

import com.meituan.robust.ChangeQuickRedirect;

public final class HornConfigKeys {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String iosAndroidConfigName = "mtdx_sdk_config_ios_android";
    public static final String androidConfigName = "mtdx_sdk_config_android";

    public static final String appIdKey = "appid";
    public static final String envKey = "env";
    public static final String uidKey = "uid";
    public static final String urlWhiteListKey = "url_white_list";
    /**
     * This ends in an underscore and is a prefix, not a whole key, unlike the other key constants
     * here.
     */
    public static final String sharkSwitchPrefix = "shark_switch_";
    public static final String httpEngineKey = "http_engine";
    public static final String traceConfigKey = "trace_config";
    public static final String dbUseMemoryKey = "db_use_memory";
    public static final String closeMessageRepairKey = "close_message_repair";
    public static final String openSessionListRepairKey = "open_session_list_repair";
}
