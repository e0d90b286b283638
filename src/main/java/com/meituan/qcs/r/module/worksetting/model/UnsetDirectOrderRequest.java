/*
 * Request body for unsetDirectOrder. Apart from the inherited type, it holds only
 * currentCoordinate.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.module.searchpoi.model.Coordinate;
import com.meituan.robust.ChangeQuickRedirect;

public final class UnsetDirectOrderRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("currentCoordinate")
    public Coordinate currentCoordinate;
}
