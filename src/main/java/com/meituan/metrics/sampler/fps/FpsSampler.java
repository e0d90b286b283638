/*
 * Measures frame rate on Android N and later by turning each frame's total duration, delivered on
 * the work handler's thread, into an fps value. Each value is added to the page record, the
 * in-progress scroll record and every named custom record. Scroll start and end are detected on
 * the main thread with a debounce, then handed to the work handler, which creates, commits or
 * drops the scroll record. Committed scrolls are merged into an aggregate record, and the page and
 * aggregate records are tagged and passed to the cache manager when sampling stops for an activity
 * or when a fragment adapter is switched.
 */
package com.meituan.metrics.sampler.fps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.FrameMetrics;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.meituan.metrics.cache.MetricsCacheManager;
import com.meituan.metrics.config.CacheConfig;
import com.meituan.metrics.config.MetricsConfigManager;
import com.meituan.metrics.lifecycle.MetricsActivityLifecycle;
import com.meituan.metrics.util.AppUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 每帧回调，处理不能耗时太多
@RequiresApi(Build.VERSION_CODES.N)
public final class FpsSampler implements FpsReporter { // SUPPRESS CHECKSTYLE TypeName
    // 滚动Debounce延迟
    private final static int SCROLL_DEBOUNCE_MS = 80;
    /**
     * Frames that finish faster than one 60 fps interval are counted as exactly 60, so the value
     * never goes above this cap.
     */
    private final static double MAX_FPS = 60;
    /**
     * About 16.67 ms, the threshold below which a frame counts as 60 fps.
     */
    private final static double FRAME_INTERVAL_60FPS = 1000.0 / 60;
    FpsRecord pageSample;
    FpsRecord scrollSample;
    FpsRecord aggregateSample;
    /**
     * Wall-clock milliseconds taken when a scroll begins, not at each scroll event, so the idle
     * check measures the whole scroll's length.
     */
    long lastScrollTime;
    // 自定义采样，按名称索引
    Map<String, FpsRecord> customSamples = new ConcurrentHashMap<>();
    private boolean pageEnabled;
    private boolean scrollEnabled;
    private boolean customEnabled;
    // 当前滑动状态
    private boolean scrolling;
    /**
     * Written on the work handler thread for every frame and read by getValue; it is reset to 0
     * when a page is skipped.
     */
    private double lastFps;

    private Handler mainHandler;
    Handler workHandler;

    public FpsSampler(Handler workHandler) {
        scrolling = false;
        this.workHandler = workHandler;
        mainHandler = new Handler(Looper.getMainLooper());
        pageEnabled = MetricsConfigManager.getInstance().isFpsPageEnabled();
        customEnabled = MetricsConfigManager.getInstance().isFpsCustomEnabled();
        scrollEnabled = MetricsConfigManager.getInstance().isFpsScrollEnabled();
    }

    // 处理在 workHandler 中
    private Window.OnFrameMetricsAvailableListener frameListener = new Window.OnFrameMetricsAvailableListener() {
        @Override
        public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
            // TOTAL_DURATION is in nanoseconds and is converted to fractional milliseconds, so
            // 16.9 ms stays 16.9 and gives about 59.2 fps.
            double frameCostMs = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION) / 1000000.0;
            // For example, a 10 ms frame gives 60, and a 25 ms frame gives 1000 / 25 = 40.
            double fps = (frameCostMs < FRAME_INTERVAL_60FPS) ? MAX_FPS : (1000 / frameCostMs);
            if (customSamples != null && !customSamples.isEmpty()) {
                for (FpsRecord customSample : customSamples.values()) {
                    customSample.addSample(fps);
                }
            }
            if (pageSample != null) {
                pageSample.addSample(fps);
            }
            if (scrollSample != null) {
                scrollSample.addSample(fps);
            }
            lastFps = fps;
        }
    };

    // 延时（Debounce）一段时间未滑动，认为真的停止滑动了
    private Runnable scrollIdleCheck = new Runnable() {
        @Override
        public final void run() {
            scrolling = false;
            // Example: a scroll that starts at t=0 with its last event at 50 is checked at 130,
            // which is not above 160, so it is discarded; one with events until 200 is checked at
            // 280 and committed.
            long timeFromLastScroll = System.currentTimeMillis() - FpsSampler.this.lastScrollTime;
            // 由于 Debounce 延时是 80，这里再加一个 scroll work 的耗时安全范围 80
            if (timeFromLastScroll > SCROLL_DEBOUNCE_MS * 2) {
                // 滚动持续时间足够，提交本次滚动采样
                workHandler.post(scrollCommit);
            } else {
                // 滚动时间过短，丢弃本次滚动采样
                workHandler.post(scrollReset);
            }
        }
    };
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public final void onScrollChanged() {
            // Each scroll event cancels the pending idle check and posts it again, so the check
            // runs only 80 ms after the last event.
            mainHandler.removeCallbacks(scrollIdleCheck);
            if (!scrolling) {
                // 发生滚动，未标记滚动，认为开始滚动
                scrolling = true;
                lastScrollTime = System.currentTimeMillis();
                // workHandler 初始化 scrollSample
                workHandler.post(scrollStart);
            }
            mainHandler.postDelayed(scrollIdleCheck, SCROLL_DEBOUNCE_MS);
        }
    };

    @Override
    public final void start(Activity activity) {
        // For a page disabled in the cache config, the page and aggregate records are dropped and
        // the frame listener is detached, and no listener is attached.
        if (!CacheConfig.getInstance().isEnabled(AppUtils.getPageName(activity))) {
            // 需要跳过这个页面
            lastFps = 0.0;
            if (pageEnabled) {
                pageSample = null;
            }
            if (scrollEnabled) {
                aggregateSample = null;
            }
            Window window = activity.getWindow();
            if (window != null && this.frameListener != null) {
                window.removeOnFrameMetricsAvailableListener(frameListener);
            }
            return;
        }
        Window window = activity.getWindow();
        if (pageEnabled) {
            // A new page record is made on each start, so an earlier one that was not reported
            // through stopSampling is lost.
            pageSample = new FpsRecord("page", MetricsActivityLifecycle.currentPageName);
        }
        if (scrollEnabled) {
            window.getDecorView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        // Frame callbacks arrive on the work handler's thread, which is also where the scroll
        // runnables run.
        window.addOnFrameMetricsAvailableListener(frameListener, workHandler);
    }

    @Override
    public final void stop(Activity activity) {
        // The current adapter supplies the tags for the final report and is cleared after that.
        stopSampling(activity, MetricsActivityLifecycle.getInstance().getCurrentAdapter());
        MetricsActivityLifecycle.getInstance().currentAdapter = null;
    }

    // SubPage 的adapter回调
    @Override
    public final void reportObject(Object object) {
        Activity activity;
        boolean isFragment = true;
        // Only platform and support Fragments are handled, and their activity is taken from the
        // fragment.
        if (object instanceof Fragment) {
            activity = ((Fragment) object).getActivity();
        } else if (object instanceof android.support.v4.app.Fragment) {
            activity = ((android.support.v4.app.Fragment) object).getActivity();
        } else {
            isFragment = false;
            activity = null;
        }

        // A fragment without an activity is still stored as the current adapter; any other object
        // is ignored.
        if (activity == null) {
            // Adapter 销毁
            if (isFragment) {
                MetricsActivityLifecycle.getInstance().setCurrentAdapter(object);
            }
            return;
        }
        // Adapter 创建

        Object lastAdapter = MetricsActivityLifecycle.getInstance().getCurrentAdapter();

        if (lastAdapter == object) {
            // 相同 Adapter 不重复创建 Sample
            return;
        }
        // The first adapter is only recorded, so the sampling already running for the activity
        // carries on.
        if (lastAdapter == null) {
            MetricsActivityLifecycle.getInstance().setCurrentAdapter(object);
            return;
        }

        // 销毁 lastAdapter
        stopSampling(activity, lastAdapter);
        // 创建 object
        MetricsActivityLifecycle.getInstance().setCurrentAdapter(object);
        start(activity);
    }

    private void stopSampling(Activity activity, Object lastAdapter) {
        Window window = activity.getWindow();

        // Detaching the listener first stops any further frames from being added to records that
        // are about to be reported.
        window.removeOnFrameMetricsAvailableListener(frameListener);
        // 停止采集 Page
        if (pageEnabled && pageSample != null) {
            pageSample.tags = AppUtils.getTags(activity, lastAdapter, "fps_page");
            // 处理Page
            reportSample(pageSample);
            pageSample = null;
        }

        if (scrollEnabled) {
            // 停止采集 Scroll
            if (aggregateSample != null) {
                aggregateSample.tags = AppUtils.getTags(activity, lastAdapter, "fps_scroll");
                reportSample(aggregateSample);
                aggregateSample = null;
            }
            mainHandler.removeCallbacks(scrollIdleCheck);
            scrolling = false;
            // With the pending idle check removed, no commit follows, and the posted reset drops
            // any in-progress scroll record on the work thread.
            workHandler.post(scrollReset);
            window.getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    private void reportSample(final FpsRecord fpsRecord) {
        // Records that received no frames are not cached.
        if (fpsRecord == null || (fpsRecord.sampleCount <= 0)) {
            return;
        }
        MetricsCacheManager.getInstance().addRecord(fpsRecord);
    }

    /**
     * Frames are pushed by the listener, so there is nothing to poll here.
     */
    @Override
    public final void sample() {

    }

    @Override
    public final double getValue() {
        return lastFps;
    }

    @Override
    public final void reportString(String customName) {
        if (!customEnabled) {
            return;
        }
        // Starts a named custom record; reusing a name replaces the earlier record and discards
        // its frames.
        FpsRecord customSample = new FpsRecord("custom", customName);
        customSamples.put(customName, customSample);
    }

    @Override
    public final void reportWithTags(String customName, Map<String, Object> tags) {
        if (!customEnabled) {
            return;
        }
        // Ends a custom record by attaching the tags, reporting it and removing it; a name that
        // was never started is ignored.
        FpsRecord customSample = customSamples.get(customName);
        if (customSample != null) {
            customSample.tags = tags;
            reportSample(customSample);
            customSamples.remove(customName);
        }
    }

    // 处理在 workHandler 里
    // scrollListener回调切换到主线程，为了避免和FrameCallback竞争，直接切换到 frameThread
    private Runnable scrollStart = new Runnable() {
        @Override
        public final void run() {
            // The record is created on the work thread so that the frame listener, which runs
            // there too, sees it without racing the main thread.
            scrollSample = new FpsRecord("scroll", MetricsActivityLifecycle.currentPageName);
        }
    };

    private Runnable scrollReset = new Runnable() {
        @Override
        public final void run() {
            scrollSample = null;
        }
    };
    // 处理在 workHandler 里面
    private Runnable scrollCommit = new Runnable() {
        @Override
        public final void run() {
            // 合并
            if (aggregateSample == null) {
                // The first committed scroll becomes the aggregate, and later scrolls are merged
                // into it.
                if (scrollSample != null) {
                    aggregateSample = scrollSample;
                }
            } else {
                aggregateSample.merge(scrollSample);
            }
            // Clearing the record means frames are no longer counted as scroll frames until the
            // next scroll starts.
            scrollSample = null;
        }
    };

}
