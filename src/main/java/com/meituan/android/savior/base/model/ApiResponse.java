/*
 * Gson-mapped server response holding only the status code read from the JSON field code.
 */
package com.meituan.android.savior.base.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 服务端API响应
 */
public final class ApiResponse {
    public static ChangeQuickRedirect redirect;
    /**
     * 响应码
     */
    @SerializedName("code")
    public int statusCode;
}
