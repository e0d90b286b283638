/*
 * Root of the Gson-mapped report configuration; UgcReportRecyclerViewAdapter.setReportConfig
 * flattens its categories into list rows.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 申诉的分类
 */
public final class ReportConfig {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("list")
    public List<ReportCategory> categories;
}
