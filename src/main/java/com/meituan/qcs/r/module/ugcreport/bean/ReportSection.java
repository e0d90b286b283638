/*
 * Third level of the Gson-mapped configuration; its JSON list becomes questions.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 申诉第三层category 分组
 */
public final class ReportSection {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    /**
     * The adapter loads image as the row icon and shows name as the row text.
     */
    @SerializedName("image")
    public String image;

    @SerializedName("list")
    public List<ReportQuestion> questions;
}
