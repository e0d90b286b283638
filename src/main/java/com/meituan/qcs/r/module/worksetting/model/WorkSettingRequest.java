/*
 * Base of every posted request body; Gson serializes its type key into each subclass's JSON.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class WorkSettingRequest {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("type")
    public String type;
}
