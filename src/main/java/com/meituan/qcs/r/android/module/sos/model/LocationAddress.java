/*
 * Gson-mapped response holding one address string, which ISosService returns for the SOS
 * geo-location lookup made from a longitude and latitude.
 */
package com.meituan.qcs.r.android.module.sos.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class LocationAddress {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("address")
    public String address;
}
