package com.sankuai.meituan.android.knb.multiprocess;

import com.sankuai.meituan.android.knb.KnbCore;

/**
 * Whether pages in other processes share published events (the "switch_multi_process" config).
 */
public final class MultiProcessConfig {

    private MultiProcessConfig() {
    }

    public static boolean isEnabled() {
        return KnbCore.getBoolean("switch_multi_process", false);
    }
}
