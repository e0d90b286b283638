/*
 * Gson-mapped question inside a ReportSection; the adapter copies its id, name and content into a
 * ReportDetail.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class ReportQuestion {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("content")
    public String content;
}
