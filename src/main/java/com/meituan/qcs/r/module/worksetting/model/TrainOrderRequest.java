/*
 * Request body carrying the trainOrder flag; IWorkSettingService sends it from setWorkScope.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class TrainOrderRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("trainOrder")
    public boolean trainOrder;
}
