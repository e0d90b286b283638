/*
 * A Gson-mapped city: the JSON keys id, name, platePrefix and pinyin fill these fields, and a
 * missing key leaves its field at 0 or null.
 */
package com.meituan.qcs.r.module.searchpoi.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class City {

    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("id")
    public long cityId;
    @SerializedName("name")
    public String cityName;
    @SerializedName("platePrefix")
    public String platePrefix;
    @SerializedName("pinyin")
    public String pinyin;
}
