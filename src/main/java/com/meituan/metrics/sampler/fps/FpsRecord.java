/*
 * Holds one frame-rate measurement for a page, a scroll or a custom key, and turns it into JSON
 * metrics. avgFps is filled in one of two ways. calcFps, or accumulateFrames followed by
 * calcAverageFps, derive it from frame counts and nanosecond timestamps measured from startFrames
 * and startTime. addSample and merge instead keep a running mean of fps values that are already
 * computed, along with minFps. configType is looked up by type when the record is built. getValue
 * and putMetrics cap avgFps at 60 on the field itself, so reading the record also changes it.
 */
package com.meituan.metrics.sampler.fps;

import android.text.TextUtils;

import com.meituan.metrics.config.MetricsConfigManager;
import com.meituan.metrics.sampler.BaseSampler;
import com.meituan.metrics.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FpsRecord extends BaseSampler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TYPE_AUTO = "auto";
    public static final String TYPE_CUSTOM = "custom";
    public int startFrames;
    public long startTime;
    double avgFps;
    /**
     * Integer.MAX_VALUE marks that no minimum has been set yet, which isValid checks.
     */
    public double minFps;
    public String pageName;
    public boolean reported;
    public String sampleMode;
    private String type;
    /**
     * Kept as a double, so the mean formulas in addSample and merge run in floating point
     * throughout.
     */
    double sampleCount;
    /**
     * Sums of the intervals accepted by accumulateFrames, in the same time unit as startTime;
     * resetTotals clears them.
     */
    public long totalDuration;
    public int totalFrames;

    public FpsRecord(String type, String pageName) {
        if (PatchProxy.isSupport(new Object[]{type, pageName}, this, changeQuickRedirect, false, "",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{type, pageName}, this, changeQuickRedirect, false, "");
            return;
        }
        avgFps = 0;
        minFps = Integer.MAX_VALUE;
        sampleMode = TYPE_AUTO;
        sampleCount = 0;
        this.pageName = pageName;
        this.type = type;
        // Runs last because it needs type and pageName already assigned.
        loadThreshold();
    }

    public final String getType() {
        return type;
    }

    public final String getPageName() {
        return pageName;
    }

    public final double getAvgFps() {
        return avgFps;
    }

    public final double getMinFps() {
        return minFps;
    }

    private void loadThreshold() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // With an empty type or page name, or a type other than page, scroll or custom, configType
        // keeps the value it had from BaseSampler.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(pageName)) {
            return;
        }

        if (TextUtils.equals(type, "page")) {
            configType = MetricsConfigManager.getInstance()
                    .getPageFpsConfigType(pageName);
        } else if (TextUtils.equals(type, "scroll")) {
            configType = MetricsConfigManager.getInstance()
                    .getScrollFpsConfigType(pageName);
        } else if (TextUtils.equals(type, TYPE_CUSTOM)) {
            configType = MetricsConfigManager.getInstance()
                    .getCustomFpsConfigType(pageName);
        }
    }

    public final void calcFps(long endTime, int endFrames) {
        if (PatchProxy.isSupport(new Object[]{endTime, endFrames}, this, changeQuickRedirect, false, "",
                5188146770730811392L)) {
            PatchProxy
                    .accessDispatch(new Object[]{endTime, endFrames}, this, changeQuickRedirect, false, "");
            return;
        }
        // Example: 120 frames over 2,000,000,000 ns gives 120 * 1e9 / 2e9 = 60 fps. A span or
        // frame count that is not positive leaves avgFps unchanged, which avoids dividing by zero.
        long timeCost = endTime - startTime;
        int frameCost = endFrames - startFrames;
        if (timeCost > 0 && frameCost > 0) {
            avgFps = frameCost * 1000000000.0 / timeCost;
        }
    }

    public final void calcAverageFps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (totalDuration > 0 && totalFrames > 0) {
            // This is weighted by duration across intervals: 30 frames in 1e9 ns plus 90 frames in
            // 1e9 ns gives 120 * 1e9 / 2e9 = 60.
            avgFps = totalFrames * 1000000000.0 / totalDuration;
        }
    }

    public final void accumulateFrames(long endTime, int endFrames) {
        if (PatchProxy.isSupport(new Object[]{endTime, endFrames}, this, changeQuickRedirect, false, "",
                5188146770730811392L)) {
            PatchProxy
                    .accessDispatch(new Object[]{endTime, endFrames}, this, changeQuickRedirect, false, "");
            return;
        }
        // Each call adds the span since startTime and startFrames, which this method never moves.
        // Intervals with no elapsed time or no frames are dropped.
        long timeCost = endTime - startTime;
        int frameCost = endFrames - startFrames;
        if (timeCost > 0 && frameCost > 0) {
            totalDuration += timeCost;
            totalFrames += frameCost;
        }
    }

    public final void resetTotals() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        totalDuration = 0;
        totalFrames = 0;
    }

    @Override
    public final boolean isValid() {
        // Valid needs a positive average and a minimum moved off MAX_VALUE by addSample, merge or
        // putMetrics.
        return avgFps > 0 && minFps != Integer.MAX_VALUE;
    }

    public final void addSample(double value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "");
            return;
        }
        sampleCount++;
        if (value < minFps) {
            minFps = value;
        }
        // Running mean: samples of 50 and then 60 give 50 first, then (1 * 50 + 60) / 2 = 55.
        if (sampleCount > 1) {
            avgFps = ((sampleCount - 1) * avgFps + value) / sampleCount;
        } else {
            avgFps = value;
        }
    }

    public final double getSampleCount() {
        return sampleCount;
    }

    public final void merge(FpsRecord other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, "");
            return;
        }
        // A record with no samples is ignored, so its MAX_VALUE minimum and zero average cannot
        // skew this one.
        if (other == null || other.sampleCount < 1) {
            return;
        }

        sampleCount += other.sampleCount;
        if (other.minFps < minFps) {
            minFps = other.minFps;
        }
        // Weighted by sample counts: 2 samples averaging 50 merged with 3 averaging 60 gives (2 *
        // 50 + 3 * 60) / 5 = 56.
        avgFps = ((sampleCount - other.sampleCount) * avgFps + other.avgFps * other.sampleCount) / sampleCount;
    }

    @Override
    public final String getTargetName() {
        return pageName;
    }

    @Override
    public final String getMetricName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // A custom record without a page name falls through to "default".
        if (TextUtils.equals("page", type)) {
            return "mobile.fps.page.avg.v2";
        } else if (TextUtils.equals("scroll", type)) {
            return "mobile.fps.scroll.avg.v2";
        } else if (TextUtils.equals(TYPE_CUSTOM, type) &&
                !TextUtils.isEmpty(pageName)) {
            return "mobile.fps.custom.avg.v2";
        }
        return "default";
    }

    @Override
    public final double getValue() {
        // The cap is written back to avgFps, so putMetrics and later reads see the capped value.
        if (avgFps > 60) {
            avgFps = 60;
        }
        return avgFps;
    }

    @Override
    public final void putMetrics(JSONObject jsonObject) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "");
            return;
        }
        if (avgFps > 60) {
            avgFps = 60;
        }
        // This keeps min no higher than avg; while minFps is still MAX_VALUE it takes the average.
        if (avgFps > 0 && minFps > avgFps) {
            minFps = avgFps;
        }

        JSONArray metrics = new JSONArray();

        JSONObject tags = new JSONObject();
        // Page and scroll tag with pageName, while custom tags with key and emits nothing without
        // a name. Any other type yields an empty metrics array. decimalFormat and timestamp come
        // from BaseSampler.
        if (TextUtils.equals("page", type)) {
            tags.put("pageName", pageName);

            metrics.put(
                    JsonUtils.buildMetric("mobile.fps.page.avg.v2", decimalFormat.format(avgFps), tags, timestamp));
            metrics.put(
                    JsonUtils.buildMetric("mobile.fps.page.min.v2", decimalFormat.format(minFps), tags, timestamp));
        } else if (TextUtils.equals("scroll", type)) {
            tags.put("pageName", pageName);

            metrics.put(
                    JsonUtils.buildMetric("mobile.fps.scroll.avg.v2", decimalFormat.format(avgFps), tags, timestamp));
            metrics.put(
                    JsonUtils.buildMetric("mobile.fps.scroll.min.v2", decimalFormat.format(minFps), tags, timestamp));
        } else if (TextUtils.equals(TYPE_CUSTOM, type)) {
            if (!TextUtils.isEmpty(pageName)) {
                tags.put("key", pageName);

                metrics.put(
                        JsonUtils.buildMetric("mobile.fps.custom.avg.v2", decimalFormat.format(avgFps), tags,
                                timestamp));
                metrics.put(
                        JsonUtils.buildMetric("mobile.fps.custom.min.v2", decimalFormat.format(minFps), tags,
                                timestamp));
            }
        }
        jsonObject.put("metrics", metrics);
    }
}
