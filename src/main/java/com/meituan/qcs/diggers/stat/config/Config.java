/*
 * Holds one reporter's on/off switch and its interval in milliseconds. Gson fills them from the
 * JSON keys enable and interval, or the package-private constructor sets them as a default.
 */
package com.meituan.qcs.diggers.stat.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Config {
    /**
     * 是否开启
     */
    @SerializedName("enable")
    @Expose
    @Keep
    public boolean enable;

    /**
     * 上报间隔
     */
    @SerializedName("interval")
    @Expose
    @Keep
    public long interval;

    Config(boolean enable, long interval) {
        this.enable = enable;
        this.interval = interval;
    }
}
