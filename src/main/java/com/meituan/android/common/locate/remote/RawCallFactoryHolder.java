/*
 * Holds one process-wide RawCall.Factory in a static field; null arguments are ignored, so once a
 * factory is set it can be replaced but never cleared.
 */
package com.meituan.android.common.locate.remote;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class RawCallFactoryHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    static RawCall.Factory factory;

    public static void setFactory(RawCall.Factory factory2) {
        if (factory2 != null) {
            factory = factory2;
        }
    }

    public static RawCall.Factory getFactory() {
        return factory;
    }
}
