/*
 * Buffers trace span start, end and error notifications, merges each span's later notifications
 * into the copy held since its start, and turns the batch into TraceBean records handed to
 * ReportDispatcher. Callbacks funnel into recordTrace, which updates the pending map under the
 * instance lock and may schedule the shared FlushTask. That task swaps the map out under the same
 * lock and converts the spans outside it. Each span becomes one bean per non-empty trace id, with
 * its call chain serialized as compact JSON. Every method first asks PatchProxy whether a
 * replacement is registered on changeQuickRedirect and, if so, delegates to it instead of running
 * its own body.
 */
package com.sankuai.xm.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.ReportStrategy;
import com.sankuai.xm.base.trace.TraceListener;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.extendwrapper.ThreadPoolWrapper;
import com.sankuai.xm.log.LogFacade;
import com.sankuai.xm.monitor.MonitorConfig;
import com.sankuai.xm.monitor.MonitorManager;
import com.sankuai.xm.monitor.report.db.TraceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Collects trace span notifications, batches them and stores them as {@code TraceBean} rows.
 */
public final class TraceReporter implements TraceListener {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; while it holds no
     * matching redirect, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Fallback finish-line offset (ms) from create time when a span defines none — five minutes. */
    public static final int DEFAULT_FINISH_TIMEOUT_MS = 5 * 60 * 1000;
    /** Package prefix shortened to "." in invoke and chain strings. */
    public static final java.lang.String PACKAGE_PREFIX = "com.sankuai.xm.";

    /**
     * Notification kinds passed to recordTrace; only MODE_START is treated differently, so end and
     * failure merge the same way.
     */
    private static final int MODE_START = 1;
    private static final int MODE_END = 2;
    private static final int MODE_FAIL = 3;

    /**
     * Serves both as the throttle window between schedulings and as the delay before a scheduled
     * flush runs.
     */
    private static final int FLUSH_DELAY_MS = 1000;
    /**
     * Pending-span count at which a flush is scheduled even inside the throttle window.
     */
    private static final int MAX_PENDING = 50;

    /**
     * Spans waiting for the next flush, keyed by traceKey; insertion order is kept, and every read
     * or write holds this instance's monitor.
     */
    Map<java.lang.String, TraceSpan> pendingTraces;

    /**
     * One Runnable created lazily and reused for every scheduling; its lastFlushTime carries the
     * throttle state between calls.
     */
    private FlushTask flushTask;

    public TraceReporter() {
        Object[] classArgs = new Object[0];
        if (PatchProxy.isSupport(classArgs, this, changeQuickRedirect, false, "2318fb21a6cdd1dddd0fbd96ace041f2", 5188146770730811392L)) {
            PatchProxy.accessDispatch(classArgs, this, changeQuickRedirect, false, "2318fb21a6cdd1dddd0fbd96ace041f2");
            return;
        }
        // A linked map keeps spans in arrival order, so the flush converts them in that order.
        pendingTraces = new LinkedHashMap<>();
    }

    @Override // com.sankuai.xm.base.trace.TraceListener
    public final void onTraceStart(final TraceSpan span) {
        Object[] classArgs = {span};
        if (PatchProxy.isSupport(classArgs, this, changeQuickRedirect, false, "deaed5cf40cb7f24e0d704a9ae5e293a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(classArgs, this, changeQuickRedirect, false, "deaed5cf40cb7f24e0d704a9ae5e293a");
            return;
        }
        recordTrace(span, MODE_START);
    }

    @Override // com.sankuai.xm.base.trace.TraceListener
    public final void onTraceEnd(final TraceSpan span) {
        Object[] classArgs = {span};
        if (PatchProxy.isSupport(classArgs, this, changeQuickRedirect, false, "44e0a9c034a2526215afeaed86a808a7", 5188146770730811392L)) {
            PatchProxy.accessDispatch(classArgs, this, changeQuickRedirect, false, "44e0a9c034a2526215afeaed86a808a7");
            return;
        }
        recordTrace(span, MODE_END);
    }

    @Override // com.sankuai.xm.base.trace.TraceListener
    public final void onTraceError(final TraceSpan span) {
        Object[] classArgs = {span};
        if (PatchProxy.isSupport(classArgs, this, changeQuickRedirect, false, "136fbc91882d1b18b31022557a10ded6", 5188146770730811392L)) {
            PatchProxy.accessDispatch(classArgs, this, changeQuickRedirect, false, "136fbc91882d1b18b31022557a10ded6");
            return;
        }
        recordTrace(span, MODE_FAIL);
    }

    /**
     * Records one notification and decides whether to schedule a flush; the flush is submitted
     * after the lock is released so the thread pool call never runs under the monitor.
     */
    private void recordTrace(TraceSpan span, int mode) {
        Object[] paramArray = {span, mode};
        if (PatchProxy.isSupport(paramArray, this, changeQuickRedirect, false, "0d8821af9c1d4abd2683da77f2841a36", 5188146770730811392L)) {
            PatchProxy.accessDispatch(paramArray, this, changeQuickRedirect, false, "0d8821af9c1d4abd2683da77f2841a36");
            return;
        }
        synchronized (this) {
            java.lang.String key = traceKey(span);
            if (mode == MODE_START) {
                // A start always replaces any span already held under the same key.
                pendingTraces.put(key, span);
            } else {
                TraceSpan previous = pendingTraces.get(key);
                // No earlier copy is pending, for instance because a flush already took the start,
                // so the end or error span is queued on its own.
                if (previous == null) {
                    pendingTraces.put(key, span);
                } else {
                if (span == previous) {
                    // The same object was already queued, so there is nothing to merge; this also
                    // returns before any flush is scheduled.
                    return;
                }
                // Copies the outcome onto the span queued at start so one record carries both
                // phases; errors are appended rather than replaced.
                previous.setException(span.getException());
                previous.setEndTime(span.getEndTime());
                previous.setResult(span.getResult());
                List<Throwable> errors = span.getErrors();
                if (!CollectionUtils.isEmpty(errors)) {
                    for (Throwable error : errors) {
                        previous.addError(error);
                    }
                }
                }
            }
            if (flushTask == null) {
                flushTask = new FlushTask();
                // A lastFlushTime of 0 makes the first check see a gap far above FLUSH_DELAY_MS,
                // so the first notification always schedules a flush.
                flushTask.lastFlushTime = 0;
            }
            // Schedule at most one flush per FLUSH_DELAY_MS unless too many spans are pending.
            long interval = flushTask.lastFlushTime;
            // Example: a flush was scheduled at t; a span at t+300 with 3 pending returns, since
            // the flush due at t+1000 reads the map when it runs and picks it up; at t+300 with 50
            // pending, or at t+1200, another flush is scheduled.
            boolean rescheduleFlush = (System.currentTimeMillis() - interval) < FLUSH_DELAY_MS;
            if (rescheduleFlush && pendingTraces.size() < MAX_PENDING) {
                return;
            }
            flushTask.lastFlushTime = System.currentTimeMillis();
        }
        ThreadPoolWrapper.getInstance().submitTaskDelayed(flushTask, FLUSH_DELAY_MS);
    }

    /**
     * Key is the span id, "#", then the string form of its trace id set, so the same id under
     * different trace id sets is queued separately.
     */
    private String traceKey(final TraceSpan span) {
        Object[] classArgs = {span};
        if (PatchProxy.isSupport(classArgs, this, changeQuickRedirect, false, "3bda4325b2ab4d733aad313f0a552619", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(classArgs, this, changeQuickRedirect, false, "3bda4325b2ab4d733aad313f0a552619");
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(span.getId()).append("#").append(span.getTraceIds());
        return sb.toString();
    }

    /**
     * Converts a flushed batch into beans keyed by trace id, so a span with three ids yields three
     * beans, and beans from different spans that share an id are merged with update.
     */
    private void persistTraces(final List<TraceSpan> list) {
        Object[] classArgs = {list};
        if (PatchProxy.isSupport(classArgs, this, changeQuickRedirect, false, "1ae6cd2c8af525fef7177dbb15465066", 5188146770730811392L)) {
            PatchProxy.accessDispatch(classArgs, this, changeQuickRedirect, false, "1ae6cd2c8af525fef7177dbb15465066");
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        final Map<java.lang.String, TraceBean> map = new LinkedHashMap<>();
        for (final TraceSpan trace : list) {
            final Set<java.lang.String> user_set = trace.getTraceIds();
            if (!CollectionUtils.isEmpty(user_set)) {
                // Read once per span that has trace ids and stamped on each of its beans.
                long userId = currentUserId();
                for (final java.lang.String id : user_set) {
                    if (!StringUtil.isEmpty(id)) {
                        final long create_time = System.currentTimeMillis();
                        final TraceBean bean = new TraceBean();
                        bean.setId(id);
                        bean.setName(trace.getName());
                        bean.setStrategy(strategyCode(trace.getReportStrategy()));
                        bean.setInvoke(stripPackagePrefix(trace.getInvoke()));
                        // Spans without a positive start time take the conversion time instead;
                        // update time is always the conversion time.
                        bean.setCreateTime(trace.getStartTime() > 0 ? trace.getStartTime() : create_time);
                        bean.setUpdateTime(create_time);
                        // Example: start time 10000 with no positive timeout gives a finish line
                        // of 10000 + 300000 = 310000.
                        bean.setFinishLine(bean.getCreateTime() + (trace.getTimeout() > 0 ? trace.getTimeout() : DEFAULT_FINISH_TIMEOUT_MS));
                        bean.setChain(serializeChain(trace));
                        bean.setUid(String.valueOf(userId));
                        bean.setExpectedAsValue1(trace.getExpectedValues());
                        bean.setAncestor(trace.getAncestor());

                        // Status bits: 1 start reported, 2 end reported, 4 expected values
                        // present; a span reported at both start and end with no expected values
                        // gets 3.
                        if (trace.isStartReported()) bean.setStatus(bean.getStatus() | 1);
                        if (trace.isEndReported()) bean.setStatus(bean.getStatus() | 2);
                        if (!CollectionUtils.isEmpty(trace.getExpectedValues())) bean.setStatus(bean.getStatus() | 4);

                        final TraceBean exist = map.get(id);
                        if (exist != null) {
                            exist.update(bean);
                        } else {
                            map.put(id, bean);
                        }
                    }
                }
            }
        }
        // Logs the count of distinct trace ids, not the count of spans.
        LogFacade.logInfo("TraceProcessor", "::traceBeans = " + map.size());

        if (map.size() > 0) {
            ReportDispatcher.getInstance().addTraces(new ArrayList<>(map.values()));
        }
    }

    /**
     * Builds a one-element JSON array of short keys: params, result, name, "threadId:threadName",
     * id, start time, duration, top exception frame and error list; org.json drops keys whose
     * value is null.
     */
    private String serializeChain(final TraceSpan span) {
        Object[] classArgs = {span};
        if (PatchProxy.isSupport(classArgs, this, changeQuickRedirect, false, "0596ab3ed5a25ea07497ced067b221ab", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(classArgs, this, changeQuickRedirect, false, "0596ab3ed5a25ea07497ced067b221ab");
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("p", span.getParams() == null ? null : Arrays.toString(span.getParams()));
            json.put("r", span.getResult());
            json.put("n", span.getName());
            json.put("tn", String.format("%s:%s", span.getThreadId(), span.getThreadName()));
            json.put("id", span.getId());
            json.put("st", span.getStartTime());
            // Duration is written only once the span has ended; otherwise the t key is absent.
            if (span.getEndTime() > 0) {
                json.put("t", span.getEndTime() - span.getStartTime());
            }

            json.put("e", topFrameLocation(span.getException()));
            json.put("w", describeErrors(span.getErrors()));
        } catch (Exception e) {
            // A JSON failure is logged and the fields put before it are still returned.
            LogFacade.logException("TraceProcessor", e);
        }
        // The prefix is replaced across the whole JSON text, including class names inside params
        // and results.
        return "[" + stripPackagePrefix(json.toString()) + "]";
    }

    /**
     * Returns "line:class:method" of the topmost frame, for example "42:com.a.Foo:bar", or null
     * when there is no throwable or no frames.
     */
    private String topFrameLocation(Throwable throwable) {
        Object[] object = {throwable};
        if (PatchProxy.isSupport(object, this, changeQuickRedirect, false, "3a4b91a3c43942b1acba79f41d63262d", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(object, this, changeQuickRedirect, false, "3a4b91a3c43942b1acba79f41d63262d");
        }
        if (throwable == null) {
            return null;
        }

        StackTraceElement[] trace = throwable.getStackTrace();

        if (trace == null || trace.length == 0) {
            return null;
        }

        return String.format("%s:%s:%s", trace[0].getLineNumber(), trace[0].getClassName(), trace[0].getMethodName());
    }

    /**
     * Example: two errors, the second without frames, give "[12:java.io.IOException,,]"; each
     * error adds a trailing comma whether or not a frame was found.
     */
    private String describeErrors(List<Throwable> errors) {
        Object[] object = {errors};
        if (PatchProxy.isSupport(object, this, changeQuickRedirect, false, "7a8c97db0548642fc2b45385aa27a80c", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(object, this, changeQuickRedirect, false, "7a8c97db0548642fc2b45385aa27a80c");
        }
        if (errors == null || errors.size() <= 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Throwable t : errors) {
            StackTraceElement[] trace = t.getStackTrace();
            if (trace != null && trace.length > 0) {
                sb.append(trace[0].getLineNumber()).append(":").append(t.getClass().getName());
            }
            sb.append(",");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Example: "com.sankuai.xm.im.Foo" becomes ".im.Foo"; null is passed through.
     */
    private String stripPackagePrefix(String raw) {
        Object[] object = {raw};
        if (PatchProxy.isSupport(object, this, changeQuickRedirect, false, "9712846bb9e6707b25b1c66e797fc648", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(object, this, changeQuickRedirect, false, "9712846bb9e6707b25b1c66e797fc648");
        }
        if (raw == null) {
            return raw;
        }

        return raw.replace(PACKAGE_PREFIX, ".");
    }

    private long currentUserId() {
        Object[] object = new Object[0];
        if (PatchProxy.isSupport(object, this, changeQuickRedirect, false, "4a5923aec96ada0866ed770fe0be1083", 5188146770730811392L)) {
            return (Long) PatchProxy.accessDispatch(object, this, changeQuickRedirect, false, "4a5923aec96ada0866ed770fe0be1083");
        }
        // The getInstance call comes before the static config is read; with no config the uid is
        // 0.
        MonitorManager.getInstance();
        MonitorConfig config = MonitorManager.config;
        return config == null ? 0 : config.uid;
    }

    /**
     * Only ONLY_FAIL maps to 1; null and every other strategy map to 0.
     */
    private int strategyCode(ReportStrategy strategy) {
        Object[] object = {strategy};
        if (PatchProxy.isSupport(object, this, changeQuickRedirect, false, "7e5a28dab71cf8673adbe0e671e2212f", 5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(object, this, changeQuickRedirect, false, "7e5a28dab71cf8673adbe0e671e2212f");
        }
        if (strategy == null) {
            return 0;
        }
        switch (strategy) {
            case ONLY_FAIL:
                return 1;
            default:
                return 0;
        }
    }

    final class FlushTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Wall-clock time of the last scheduling, written and compared only by recordTrace under
         * the outer instance's lock.
         */
        public long lastFlushTime;

        private FlushTask() {
            Object[] objArr = {TraceReporter.this};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0eb6bdcc468d7bc810ac3795df27da1", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0eb6bdcc468d7bc810ac3795df27da1");
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            Object[] objArr = new Object[0];
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "546ccfe9a2dba3b8c93f1f9947f2c8cb", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "546ccfe9a2dba3b8c93f1f9947f2c8cb");
                return;
            }
            List<TraceSpan> spans;
            synchronized (TraceReporter.this) {
                // Takes a snapshot and clears the map in one locked step so spans arriving
                // meanwhile wait for the next flush; an empty map yields null, which persistTraces
                // ignores.
                spans = pendingTraces.size() > 0 ? new ArrayList(pendingTraces.values()) : null;
                if (spans != null) {
                    pendingTraces.clear();
                }
            }
            // Conversion and dispatch run outside the lock so callbacks are not blocked while
            // beans are built.
            persistTraces(spans);
        }
    }
}
