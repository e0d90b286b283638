/*
 * Abstract base for supplying a RawCall.Factory; its final getCallFactory returns null, so callers
 * must handle a null factory.
 */
package com.meituan.android.common.horn;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public abstract class CallFactoryProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final RawCall.Factory getCallFactory() {
        return null;
    }
}
