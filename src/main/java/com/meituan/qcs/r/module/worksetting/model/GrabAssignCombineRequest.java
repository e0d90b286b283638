/*
 * Request body carrying the grabAssignCombine flag, under the same JSON key that WorkSettingInfo
 * reads.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class GrabAssignCombineRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("grabAssignCombine")
    public boolean grabAssignCombine;
}
