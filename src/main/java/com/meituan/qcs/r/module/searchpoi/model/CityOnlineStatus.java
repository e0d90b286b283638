/*
 * Reply to checkCityOnline: isOpen maps to open and cityId to an int field, though the request
 * sends the id as a long.
 */
package com.meituan.qcs.r.module.searchpoi.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

final public class CityOnlineStatus {

    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("isOpen")
    public boolean open;
    @SerializedName("cityId")
    public int cityId;
}
