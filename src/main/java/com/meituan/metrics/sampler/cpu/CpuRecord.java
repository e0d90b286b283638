/*
 * Collects the CPU samples of one page visit. addSample keeps a running mean and a maximum without
 * storing the samples. isValid allows reporting only once there is at least one sample and a page
 * name. putMetrics writes the average and the maximum as two metrics with the same page tags,
 * using the inherited decimalFormat and timestamp.
 */
package com.meituan.metrics.sampler.cpu;

import android.text.TextUtils;

import com.meituan.metrics.sampler.BaseSampler;
import com.meituan.metrics.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CPU samples of one page visit: their average and maximum.
 */
public final class CpuRecord extends BaseSampler {

    public final String pageName;
    public String pageInfo;
    private int sampleCount;
    private double avgCpu;
    private double maxCpu;

    public CpuRecord(String pageName) {
        this.pageName = pageName;
    }

    public final void addSample(double value) {
        sampleCount++;
        // This is an incremental mean. For samples 10, 20 and 30, avgCpu goes 10, then
        // 10+(20-10)/2=15, then 15+(30-15)/3=20.
        avgCpu += (value - avgCpu) / sampleCount;
        // maxCpu starts at 0, so a visit whose samples are all zero or negative reports a maximum
        // of 0.
        if (value > maxCpu) {
            maxCpu = value;
        }
    }

    @Override
    public final String getSubCategory() {
        return "cpu";
    }

    @Override
    public final boolean isValid() {
        return sampleCount > 0 && !TextUtils.isEmpty(pageName);
    }

    @Override
    public final String getTargetName() {
        return pageName;
    }

    @Override
    public final String getMetricName() {
        return "mobile.cpu.avg.v2";
    }

    @Override
    public final double getValue() {
        return avgCpu;
    }

    @Override
    public final void putMetrics(JSONObject jsonObject) throws JSONException {
        JSONObject metricTags = new JSONObject();
        metricTags.put("pageName", pageName);
        // pageInfo is an optional tag and is left out when null.
        if (pageInfo != null) {
            metricTags.put("pageInfo", pageInfo);
        }
        JSONArray metrics = new JSONArray();
        metrics.put(JsonUtils.buildMetric("mobile.cpu.avg.v2", decimalFormat.format(avgCpu), metricTags, timestamp));
        metrics.put(JsonUtils.buildMetric("mobile.cpu.max.v2", decimalFormat.format(maxCpu), metricTags, timestamp));
        jsonObject.put("metrics", metrics);
    }
}
