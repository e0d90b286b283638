/*
 * Gson-mapped login payload: the JSON keys authtoken, userid and companyCode fill the three public
 * string fields, and absent keys leave them null.
 */
package com.meituan.qcs.r.module.login.ivi.data;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class LoginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("authtoken")
    public String authToken;
    @SerializedName("userid")
    public String userId;
    // 企业code
    @SerializedName("companyCode")
    public String companyCode;
}
