/*
 * Gson wrapper holding one string read from the JSON key "dispatchType", which is null when the
 * key is absent.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class DispatchType2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("dispatchType")
    public String dispatchType;
}
