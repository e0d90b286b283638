/*
 * Gson target for the monitorConfig JSON object. Its only setting is the log-file info reporter's
 * Config, which may be absent in the JSON.
 */
package com.meituan.qcs.diggers.stat.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class MonitorConfig {

    /**
     * file fragment info reporter config
     */
    @SerializedName("logFileInfoReporterConfig")
    @Expose
    @Keep
    public Config logFileInfoReporterConfig;
}
