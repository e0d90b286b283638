/*
 * Note text and a reliability value for the start address. reliable is a boxed Integer, so it is
 * null when the JSON leaves it out.
 */
package com.meituan.qcs.r.module.bean.order.realtime;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class StartAddressInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("noteMsg")
    public String noteMsg;

    @SerializedName("reliable")
    public Integer reliable;
}
