/*
 * Gson model for one day's group of history orders inside an OrderHistory page: a short date, a
 * full date and that day's orders, kept Serializable like its HistoryOrder elements.
 */
package com.meituan.qcs.r.module.history.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DayOrderList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    @SerializedName("date")
    public String date;

    @SerializedName("wholeDate")
    public String wholeDate;

    @SerializedName("historyOrderList")
    public List<HistoryOrder> historyOrderList;
}
