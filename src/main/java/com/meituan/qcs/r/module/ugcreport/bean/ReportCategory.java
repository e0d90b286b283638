/*
 * Second level of the Gson-mapped report configuration; its JSON list becomes sections.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 申诉中的第二层的　类型　　category
 */
public final class ReportCategory {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("id")
    public int id;

    /**
     * The adapter shows type as the header title when there is more than one category.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("list")
    public List<ReportSection> sections;
}
