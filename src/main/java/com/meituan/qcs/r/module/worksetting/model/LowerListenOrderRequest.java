/*
 * Request body whose flag is written under the key isLowerListenOrder, not under the field's own
 * name.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class LowerListenOrderRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("isLowerListenOrder")
    public boolean lowerListenOrder;
}
