/*
 * Reports BizType.CITYTRAVEL as the business type through IFlavor, and returns the same constant
 * on every call.
 */
package com.meituan.qcs.r.android.general;

import com.meituan.qcs.r.module.general.api.flavor.BizType;
import com.meituan.qcs.r.module.general.api.flavor.IFlavor;
import com.meituan.robust.ChangeQuickRedirect;

public class FlavorImpl implements IFlavor {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final BizType getBizType() {
        return BizType.CITYTRAVEL;
    }
}
