/*
 * Request body for setDirectOrder. It holds the chosen destination's address, displayName,
 * destType and coordinate, plus a separate currentCoordinate.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.module.searchpoi.model.Coordinate;
import com.meituan.robust.ChangeQuickRedirect;

public final class DirectOrderRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("address")
    public String address;
    @SerializedName("coordinate")
    public Coordinate coordinate;
    @SerializedName("currentCoordinate")
    public Coordinate currentCoordinate;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("destType")
    public int destType;
    /**
     * Written under the JSON key id, the same key that WorkSettingInfo.id is read from.
     */
    @SerializedName("id")
    public String destinationId;
}
