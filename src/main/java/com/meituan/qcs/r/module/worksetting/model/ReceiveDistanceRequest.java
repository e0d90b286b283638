/*
 * Request body carrying receiveDistance as a whole number; WorkSettingInfo reports it under the
 * same key.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class ReceiveDistanceRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("receiveDistance")
    public int receiveDistance;
}
