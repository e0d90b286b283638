/*
 * Gson model for a sampling configuration, mapping the sampleRates JSON array to a list of
 * MetricItem objects.
 */
package com.meituan.qcs.carrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

// 采样配置
public class SampleRateConfig {
    public static ChangeQuickRedirect quickRedirect;

    @Expose
    @SerializedName("sampleRates")
    public List<MetricItem> sampleRates;
}
