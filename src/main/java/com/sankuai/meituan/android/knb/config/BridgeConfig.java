/*
 * Gson-mapped bridge settings: the Expose-annotated fields are bound to the JSON keys white, green
 * and log. The value under log is the nested LogConfig, which holds one float rate.
 */
package com.sankuai.meituan.android.knb.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.KNBConfigEntity;

import java.util.List;

public class BridgeConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("white")
    public List<String> whiteList;

    @Expose
    @SerializedName("green")
    @KNBConfigEntity.TiledConfig(name = "bridge_green")
    public List<String> greenList;

    @Expose
    @SerializedName("log")
    public LogConfig logConfig;

    public static final class LogConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Expose
        @SerializedName("rate")
        public float rate;
    }

}
