/*
 * Request body carrying the autoGrabOrder flag; Gson writes it beside the inherited type field.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class AutoGrabOrderRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("autoGrabOrder")
    public boolean autoGrabOrder;
}
