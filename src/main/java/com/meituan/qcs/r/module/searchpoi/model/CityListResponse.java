/*
 * Top-level city list reply: the JSON array whole maps to a list of CityGroup, each holding the
 * cities under one initial.
 */
package com.meituan.qcs.r.module.searchpoi.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

final public class CityListResponse {

    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("whole")
    public List<CityGroup> cityGroups;
}
