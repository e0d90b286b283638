/*
 * Gson model of one page of a driver's order history from getOrderHistory: the total count, the
 * page size and index used for paging, and the orders grouped by day.
 */
package com.meituan.qcs.r.module.history.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class OrderHistory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    @SerializedName("total")
    public long total;

    @SerializedName("pageSize")
    public int pageSize;

    @SerializedName("pageIndex")
    public int pageIndex;

    @SerializedName("dayVOList")
    public List<DayOrderList> dayVOList;
}
