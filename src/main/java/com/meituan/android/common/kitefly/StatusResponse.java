/*
 * Holds the status field of a response parsed by Gson; -1 remains when status is absent.
 */
package com.meituan.android.common.kitefly;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 接口返回的状态
 */
public final class StatusResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("status") public int status = -1;
}
