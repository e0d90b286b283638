/*
 * Runs periodic network-traffic bookkeeping on a dedicated HandlerThread. start() tears down any
 * earlier thread, creates a new one with a MonitorHandler, and queues three kinds of delayed work.
 * Message 2 is a collection tick that reposts itself every reportIntervalSec seconds. Message 3 is
 * a report whose first delay depends on the last report time kept in TrafficStorage and which then
 * repeats every maxIntervalSec seconds, and message 4 is a one-off stale-record cleanup after five
 * seconds. collect() sends single TrafficRecord objects to the same thread as message 1, where
 * they become TrafficLeaf entries in a TrafficSummary that the traffic recorder also holds.
 */
package com.meituan.qcs.android.perf.nettraffic.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.perf.nettraffic.ReportListener;
import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.qcs.android.perf.nettraffic.TrafficRecord;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficLeaf;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficSummary;
import com.meituan.qcs.android.perf.nettraffic.core.command.ReportTask;
import com.meituan.qcs.android.perf.nettraffic.core.command.StaleRecordCleaner;
import com.meituan.qcs.android.perf.nettraffic.core.command.SummaryRecordSaver;
import com.meituan.qcs.android.perf.nettraffic.core.command.TrafficRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficMonitor {
    /**
     * Robust patch hook passed to PatchProxy at the top of each method; when PatchProxy reports a
     * patch for the method, the patch runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Worker thread and its handler. start() replaces both, and every queued message runs on this
     * one thread, so the handler's cases execute one at a time.
     */
    public HandlerThread monitorThread;
    public Handler handler;
    public long reportIntervalSec; // 采集时间间隔，单位s
    public long maxIntervalSec; // 本地最长存储时间，单位s
    /**
     * Captured once when the class loads and passed to each TrafficRecorder, so every monitor
     * instance measures from the same starting point.
     */
    private static final long startNanos = System.nanoTime();
    /**
     * Persistent store holding the last report time; the report task, the recorder and the
     * stale-record cleaner all receive this same instance.
     */
    public TrafficStorage preferences;
    private ReportListener recordStore;
    private Context context;
    private TrafficNode.ParentGenerator callback;

    public TrafficMonitor(Context context, ReportListener recordStore, long reportLastSecond,
                          long maxLocalStoredDays, TrafficNode.ParentGenerator callback) {
        Object[] objArr = {context, recordStore, new Long(reportLastSecond), new Long(maxLocalStoredDays), callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db1e797059147d3107e08121de529436", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db1e797059147d3107e08121de529436");
            return;
        }
        // Only stores its arguments; no thread or handler exists until start(), so collect() and
        // the schedule methods do nothing before then. The last numeric argument becomes
        // maxIntervalSec, which the rest of the class reads as seconds.
        this.preferences = TrafficStorage.getInstance(context);
        this.recordStore = recordStore;
        this.context = context;
        this.callback = callback;
        this.reportIntervalSec = reportLastSecond;
        this.maxIntervalSec = maxLocalStoredDays;
    }

    /**
     * networkValue seeds both the previous and the current network type of the first collection
     * tick, which fires after one full reportIntervalSec. Calling start() again first discards the
     * old thread and its pending messages, so two tick loops never run side by side.
     */
    public final void start(int networkValue) {
        Object[] objArr = {networkValue};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc42d470152f496c3ff5c9c6ea3ff73e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc42d470152f496c3ff5c9c6ea3ff73e");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirect;
        // Same teardown as stop(), checked against the same patch identifier; the old handler's
        // messages are removed before its looper quits.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8da05fe43689771ded8afa26c22e1b15", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8da05fe43689771ded8afa26c22e1b15");
        } else {
            if (handler != null) {
                handler.removeMessages(1);
                handler.removeMessages(2);
                handler.removeMessages(3);
                handler.removeMessages(4);
            }
            if (monitorThread != null) {
                monitorThread.quit();
            }
        }
        // A new thread is needed because a Java thread cannot be started twice.
        monitorThread = new HandlerThread("TrafficMonitorExecutor");
        monitorThread.start();
        handler = new MonitorHandler(monitorThread.getLooper());
        scheduleCollect(networkValue, networkValue, reportIntervalSec * 1000L);
        // The first report waits nextReportDelay() seconds, converted to milliseconds; later
        // reports are rescheduled by the handler itself.
        scheduleReport(nextReportDelay() * 1000L);
        scheduleFlush(5000L);
    }

    /**
     * Cancels all four message kinds and quits the worker looper; monitoring resumes only through
     * another start().
     */
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8da05fe43689771ded8afa26c22e1b15", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8da05fe43689771ded8afa26c22e1b15");
            return;
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
        }
        if (monitorThread != null) {
            monitorThread.quit();
        }
    }

    /**
     * Returns the seconds until the next report: maxIntervalSec minus the time since the last
     * stored report, never less than 60. With maxIntervalSec 86400 and a last report 3600 s ago it
     * returns 82800; if the last report is 90000 s old it returns 60.
     */
    private long nextReportDelay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99fc7fb6a494137ab846b98578565be3", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99fc7fb6a494137ab846b98578565be3")).longValue();
        }
        long now = TimeUtils.currentTimeMillis() / 1000;
        long lastReportTime = preferences.getLastReportTime();
        // On the first run the current time is stored as the baseline, but the local
        // lastReportTime is still 0, so this call yields the full interval.
        if (lastReportTime <= 0) {
            preferences.setLastReportTime(now); // 如果从来没有上报过，设置第一次上报时间
        }
        // A stored time later than now also counts as 0, which gives the full interval instead of
        // a negative elapsed time.
        long deltaTime = (lastReportTime > 0 && lastReportTime < now) ? now - lastReportTime : 0; // 距上次上报的时长，无效时为0
        long nextTime = maxIntervalSec - deltaTime;
        // Overdue or nearly due reports are clamped to one minute, so a report never fires right
        // at start-up.
        if (nextTime <= 60L) {
            return 60L;
        }
        return nextTime;
    }

    /**
     * Queues the record for the worker thread as message 1; null records and calls made before
     * start() are dropped without notice.
     */
    public final void collect(TrafficRecord record) {
        Object[] objArr = {record};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa39986ad28457657754be29a96c6447", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa39986ad28457657754be29a96c6447");
        } else if (handler != null && record != null) {
            new StringBuilder("call collect -- ").append(record.name);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = record;
            handler.sendMessage(message);
        }
    }

    /**
     * Replaces any pending tick with one that carries both network types in arg1 and arg2. Each
     * tick reposts itself, so keeping a single tick in the queue keeps one loop alive.
     */
    public final void scheduleCollect(int previousType, int currentType, long delayMillis) {
        Object[] objArr = {previousType, currentType, new Long(delayMillis)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2776de4cef23b9418d340e0e10b90f24", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2776de4cef23b9418d340e0e10b90f24");
            return;
        }
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = previousType;
        message.arg2 = currentType;
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Replaces any pending report so that only one report timer exists; delayMillis is in
     * milliseconds.
     */
    public final void scheduleReport(long delayMillis) {
        Object[] objArr = {new Long(delayMillis)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1c9466dcebf1e26e02d479383f384cc", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1c9466dcebf1e26e02d479383f384cc");
            return;
        }
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(3)) {
            handler.removeMessages(3);
        }
        handler.sendEmptyMessageDelayed(3, delayMillis);
    }

    /**
     * Replaces any pending cleanup and posts a new one 5000 ms out; the handler runs the cleanup
     * once and does not repeat it.
     */
    public final void scheduleFlush(long delayMillis) {
        Object[] objArr = {5000L};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65da70f6d5f8748b870fe588ee9346fa", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65da70f6d5f8748b870fe588ee9346fa");
            return;
        }
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(4)) {
            handler.removeMessages(4);
        }
        handler.sendEmptyMessageDelayed(4, 5000L);
    }

    /**
     * Runs the four message kinds on the worker thread. totals is created here and passed to both
     * the TrafficRecorder and the SummaryRecordSaver, so the tick path and the collect path work
     * on one summary.
     */
    public final class MonitorHandler extends Handler {
        public static ChangeQuickRedirect redirect;
        public ReportTask reportCommand;
        public TrafficRecorder collectCommand;
        public StaleRecordCleaner saveCommand;
        public SummaryRecordSaver sendCommand;
        private TrafficSummary totals;
        /**
         * These codes appear as raw numbers 1 to 4 in the outer class's schedule, collect and stop
         * methods, so changing one here means changing those calls too.
         */
        private static final int MSG_COLLECT = 1;
        private static final int MSG_TICK = 2;
        private static final int MSG_REPORT = 3;
        private static final int MSG_FLUSH = 4;

        public MonitorHandler(Looper looper) {
            super(looper);
            Object[] objArr = {TrafficMonitor.this, looper};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c0fd31dd04f73d1d5241929dae85563", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c0fd31dd04f73d1d5241929dae85563");
                return;
            }
            // The commands are built per handler, so each start() begins with a new TrafficSummary
            // made from two zero values.
            this.totals = new TrafficSummary(0L, 0L);
            this.reportCommand = new ReportTask(TrafficMonitor.this.recordStore, TrafficMonitor.this.preferences);
            this.collectCommand = new TrafficRecorder(context, this.totals, TrafficMonitor.this.preferences, TrafficMonitor.startNanos, TrafficMonitor.this.reportIntervalSec);
            this.saveCommand = new StaleRecordCleaner(TrafficMonitor.this.preferences);
            this.sendCommand = new SummaryRecordSaver(this.totals);
        }

        @Override
        public final void handleMessage(Message message) {
            TrafficLeaf trafficLeaf;
            Object[] objArr = {message};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c89892bc38ee83d2ec5bd03cb5467b2", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c89892bc38ee83d2ec5bd03cb5467b2");
                return;
            }
            switch (message.what) {
                case 1:
                    // Builds a disabled leaf spanning the record's start and end times and links
                    // it to the parent generator given to the constructor. It then runs
                    // SummaryRecordSaver's attach step inline: a leaf with an empty name is
                    // skipped, and any other leaf is attached to the shared summary.
                    if (message.obj != null) {
                        TrafficRecord trafficRecord = (TrafficRecord) message.obj;
                        trafficLeaf = new TrafficLeaf(trafficRecord.name, trafficRecord.startTime, trafficRecord.endTime);
                        trafficLeaf.enabled = false;
                        trafficLeaf.setParentFactory(callback);
                        SummaryRecordSaver summaryRecordSaver = this.sendCommand;
                        Object[] objArr2 = {trafficLeaf};
                        ChangeQuickRedirect changeQuickRedirect2 = SummaryRecordSaver.changeRedirect;
                        if (PatchProxy.isSupport(objArr2, summaryRecordSaver, changeQuickRedirect2, false, "9997244d55e6c6bb1e8cb7aa587e6e8e", 5188146770730811392L)) {
                            PatchProxy.accessDispatch(objArr2, summaryRecordSaver, changeQuickRedirect2, false, "9997244d55e6c6bb1e8cb7aa587e6e8e");
                            return;
                        } else if (TextUtils.isEmpty(trafficLeaf.name)) {
                            return;
                        } else {
                            summaryRecordSaver.summary.attach(trafficLeaf);
                            return;
                        }
                    }
                    return;
                case 2:
                    // Records traffic for arg1, the previous type, then reposts itself with both
                    // args set to the current type. Only the first tick after scheduleCollect can
                    // differ from the rest: scheduleCollect(0, 1, d) records type 0 once, then
                    // type 1 every reportIntervalSec seconds.
                    collectCommand.recordTraffic(message.arg1);
                    Message message2 = new Message();
                    message2.what = 2;
                    message2.arg1 = message.arg2;
                    message2.arg2 = message.arg2;
                    sendMessageDelayed(message2, TrafficMonitor.this.reportIntervalSec * 1000L);
                    return;
                case 3:
                    // After the first report, reports repeat at a fixed maxIntervalSec period, and
                    // nextReportDelay is not consulted again.
                    this.reportCommand.reportPending();
                    sendEmptyMessageDelayed(3, TrafficMonitor.this.maxIntervalSec * 1000L);
                    return;
                case 4:
                    // One-off cleanup; nothing in this class reposts message 4 except start() and
                    // scheduleFlush().
                    this.saveCommand.removeStaleRecords();
                    return;
                default:
                    return;
            }
        }
    }
}
