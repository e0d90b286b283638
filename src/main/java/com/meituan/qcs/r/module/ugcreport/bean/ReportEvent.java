/*
 * Gson-mapped report response holding only the event id string from the JSON key eventId.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 申诉成功返回
 */
public final class ReportEvent {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("eventId")
    public String eventId;
}
