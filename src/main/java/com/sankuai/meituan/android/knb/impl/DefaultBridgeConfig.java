/*
 * Fixed KnbEnv.KnbConfig that always reports itself disabled with a timeout of 25000; neither
 * value can be changed at runtime.
 */
package com.sankuai.meituan.android.knb.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.KnbEnv;

public final class DefaultBridgeConfig implements KnbEnv.KnbConfig {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getTimeout() {
        return 25000;
    }
}
