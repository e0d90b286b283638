/*
 * Request body for uploadAppList; Gson serializes the list given to the constructor under the key
 * apps.
 */
package com.meituan.qcs.r.module.splash.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class AppList {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("apps")
    public List<String> apps;

    public AppList(List<String> apps) {
        this.apps = apps;
    }
}
