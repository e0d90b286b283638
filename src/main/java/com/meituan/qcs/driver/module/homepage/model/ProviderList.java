/*
 * Gson-mapped pair of ProviderInfo lists read from canRegisterProviderList and
 * canChooseProviderList. Either one is null, not empty, when its key is missing.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.bean.user.ProviderInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class ProviderList {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("canRegisterProviderList")
    public List<ProviderInfo> canRegisterProviderList;
    @SerializedName("canChooseProviderList")
    public List<ProviderInfo> canChooseProviderList;
}
