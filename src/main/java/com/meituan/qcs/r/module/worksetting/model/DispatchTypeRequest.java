/*
 * Request body that sends dispatchType as a string, under the same key WorkSettingInfo reports.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class DispatchTypeRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("dispatchType")
    public String dispatchType;
}
