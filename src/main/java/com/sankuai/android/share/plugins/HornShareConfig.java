/*
 * Lazily reads two share configuration strings from the Horn cache and keeps them in public static
 * fields shared by every caller.
 */
package com.sankuai.android.share.plugins;

import com.meituan.android.common.horn.Horn;

public final class HornShareConfig {

    private static final HornShareConfig instance = new HornShareConfig();

    public static String userDefinedConfig;

    public static String backflowConfig;

    public static HornShareConfig getInstance() {
        return instance;
    }

    public final String getUserDefinedConfig() {
        // A null cache result leaves the field null, so the next call reads the cache again. Any
        // non-null value, even an empty one, is kept and the cache is not read again.
        if (null == userDefinedConfig) {
            userDefinedConfig = Horn.accessCache("share_user_defined");
        }
        return userDefinedConfig;
    }

    public final String getBackflowConfig() {
        if (null == backflowConfig) {
            backflowConfig = Horn.accessCache("share_backflow_control");
        }
        return backflowConfig;
    }
}
