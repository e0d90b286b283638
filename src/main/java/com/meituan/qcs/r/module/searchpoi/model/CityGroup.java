/*
 * One index group of cities: the JSON key character becomes initial and dataList becomes the City
 * list, nested inside CityListResponse.
 */
package com.meituan.qcs.r.module.searchpoi.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

final public class CityGroup {

    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("character")
    public String initial;

    @SerializedName("dataList")
    public List<City> cities;
}
