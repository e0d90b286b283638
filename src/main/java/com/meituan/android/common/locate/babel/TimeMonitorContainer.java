/*
 * Collects per-module startup timing marks and routes them to a fixed set of StageTracker
 * instances that all post to one background HandlerThread. The static mark calls record wall-clock
 * start, end and cost values per stage into monitorMap, keyed first by module name and then by the
 * stage's own key names. finish later copies a module's recorded values into its tracker with
 * addData and registers a callback, and once two distinct modules report done, the shared thread
 * quits. Each method first asks PatchProxy.isSupport and, when it returns true, hands the call to
 * PatchProxy.accessDispatch and skips its own body.
 */
package com.meituan.android.common.locate.babel;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.BackgroundExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TimeMonitorContainer {
    /**
     * Robust
     */
    public static ChangeQuickRedirect redirectTarget;

    private static final String TAG = "TimeMonitorContainer";

    /**
     * Built eagerly when the class initializes, so the HandlerThread is started at that point;
     * getInstance just returns this object.
     */
    private static final TimeMonitorContainer INSTANCE = new TimeMonitorContainer();

    private StageTracker startupInitMonitor;

    private StageTracker startupLocateMonitor;

    private StageTracker firstLocateMonitor;

    private StageTracker startupPerfMonitor;

    private HandlerThread monitorThread;

    /**
     * Static, so every instance shares it: module name maps to a map of stage start, end and cost
     * entries. markStart and markEnd write it and flushMonitor reads it; nothing here ever removes
     * an entry.
     */
    private static ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> monitorMap = new ConcurrentHashMap<>(4);

    /**
     * Holds the modules whose tracker reported STATE_DONE; finish no longer flushes a module once
     * it is listed here.
     */
    private CopyOnWriteArrayList<String> finishedKeys;

    /**
     * Any Throwable during setup is only logged, which can leave later fields null. getMonitor
     * then treats the missing trackers as a failed initialization and hands out placeholder
     * trackers instead.
     */
    public TimeMonitorContainer() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "a9048693145e0590dcb9bf491453f47f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "a9048693145e0590dcb9bf491453f47f");
            return;
        }

        try {
            finishedKeys = new CopyOnWriteArrayList<>();
            monitorThread = new HandlerThread("TimeMonitorContainer");
            monitorThread.start();
            Handler handler = new Handler(monitorThread.getLooper());

            startupInitMonitor = new StageTracker(handler,
                    "locator_startup_init");

            startupLocateMonitor = new StageTracker(handler,
                    "locator_startup_locate");

            firstLocateMonitor = new StageTracker(handler,
                    "locator_first_locate");

            startupPerfMonitor = new StageTracker(handler,
                    "locate_startup_perf");

            //Be sure make a shared monitor.
            startupInitMonitor.linkSharedData(firstLocateMonitor);
            startupLocateMonitor.linkSharedData(firstLocateMonitor);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Returns AppContext.appContext, or null while it is unset. Each non-null call also queues
     * BabelLogger.getInstance(context) on the BackgroundExecutor, so the logger is built off the
     * calling thread. Callers use a null result to skip all of their work.
     */
    private Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "c7d1b6909a9b56280ad7355fe5a64b14", 4611686018427387904L)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "c7d1b6909a9b56280ad7355fe5a64b14");
        }

        final Context context = AppContext.appContext;
        if (context != null) {
            BackgroundExecutor.getInstance().execute(new Runnable() {

                public static ChangeQuickRedirect redirectTarget;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "afdfdb7c63eb064256c2fe71ce028293", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "afdfdb7c63eb064256c2fe71ce028293");
                        return;
                    }

                    BabelLogger.getInstance(context);
                }
            });
            return context;
        }

        return null;
    }

    /**
     * Records only the first start time of a stage for a module, so later starts for the same
     * stage are ignored and the earliest time is kept. A null key does nothing, while a null stage
     * still creates the module's empty map.
     */
    private static void markStart(String key, PerfConstants.PerfStage stage) {
        if (PatchProxy.isSupport(new Object[]{key, stage}, null, redirectTarget, true, "684b778ede6cdff57e94b6ddbbce387c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, stage}, null, redirectTarget, true, "684b778ede6cdff57e94b6ddbbce387c");
            return;
        }

        if (key == null) {
            return;
        }

        // The time is taken before the map lookup, so the stored value is the moment of the call
        // rather than the moment of the write.
        long time = System.currentTimeMillis();

        ConcurrentHashMap<String, Object> map = monitorMap.get(key);

        // A new key's map is installed atomically, so threads marking a new key at once share
        // one map.
        if (map == null) {
            ConcurrentHashMap<String, Object> created = new ConcurrentHashMap<>(8);
            map = monitorMap.putIfAbsent(key, created);
            if (map == null) {
                map = created;
            }
        }

        if (stage != null) {
            if (map.containsKey(stage.getStartKey())) {
                return;
            }
            map.put(stage.getStartKey(), time);
        }
    }

    /**
     * Records only the first end time of a stage and, when a start exists, its cost. If an end or
     * cost entry is already present, the call is ignored.
     */
    private static void markEnd(String key, PerfConstants.PerfStage stage) {

        if (PatchProxy.isSupport(new Object[]{key, stage}, null, redirectTarget, true, "1fc651762553c01e96c1858dfca7d410", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, stage}, null, redirectTarget, true, "1fc651762553c01e96c1858dfca7d410");
            return;
        }

        if (key == null) {
            return;
        }

        long time = System.currentTimeMillis();

        ConcurrentHashMap<String, Object> map = monitorMap.get(key);
        if (map == null) {
            ConcurrentHashMap<String, Object> created = new ConcurrentHashMap<>(8);
            map = monitorMap.putIfAbsent(key, created);
            if (map == null) {
                map = created;
            }
        }

        if (stage != null) {
            if (map.containsKey(stage.getEndKey()) ||
                    map.containsKey(stage.getCostKey())) {
                return;
            }

            Long start = null;

            // A value under the start key that is not a Long throws ClassCastException on the
            // cast; it is swallowed, so the end time is still stored without a cost.
            try {
                // A stage ended without a recorded start leaves start null, so only the end
                // time is stored and no cost is recorded.
                start = (Long) map.get(stage.getStartKey());
            } catch (Exception e) {
                //NOP
            }
            map.put(stage.getEndKey(), time);
            // Cost is end minus start in milliseconds: a start stored at 1000 and an end at 1250
            // give a cost of 250.
            if (start != null) {
                map.put(stage.getCostKey(), time - start);
            }
        }
    }

    /**
     * Public entry point: end selects markEnd and false selects markStart. Any Throwable from
     * recording is logged rather than passed to the caller, so timing calls do not disturb the
     * measured code.
     */
    public static void mark(String module, PerfConstants.PerfStage stage, boolean end) {
        if (PatchProxy.isSupport(new Object[]{module, stage, end ? (byte) 1 : (byte) 0}, null, redirectTarget, true, "28a76aa8eac2cbedef793e5fe649b7b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module, stage, end ? (byte) 1 : (byte) 0}, null, redirectTarget, true, "28a76aa8eac2cbedef793e5fe649b7b9");
            return;
        }

        try {
            if (end) {
                markEnd(module, stage);
            } else {
                markStart(module, stage);
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public static TimeMonitorContainer getInstance() {
        return INSTANCE;
    }

    /**
     * Maps the four known module names to their cached trackers. An unknown name, a null context
     * or a failed constructor yields a fresh StageTracker(null, null) instead of null, so callers
     * need no null check.
     */
    public final StageTracker getMonitor(String module) {
        if (PatchProxy.isSupport(new Object[]{module}, this, redirectTarget, false, "602bef1fe90a7d488423aaac1e8795dc", 4611686018427387904L)) {
            return (StageTracker) PatchProxy.accessDispatch(new Object[]{module}, this, redirectTarget, false, "602bef1fe90a7d488423aaac1e8795dc");
        }

        try {
            Context context = getContext();
            if (context == null) {
                return new StageTracker(null, null);
            }

            // Only these three trackers are checked. If any is null, the IllegalStateException
            // below is caught at the end, logged, and the method falls through to the placeholder.
            if (startupInitMonitor != null && firstLocateMonitor != null
                    && startupLocateMonitor != null) {

                //return the cached one.
                if ("locator_startup_init".equals(module)) {
                    return startupInitMonitor;
                } else if ("locator_first_locate".equals(module)) {
                    return firstLocateMonitor;
                } else if ("locator_startup_locate".equals(module)) {
                    return startupLocateMonitor;
                } else if ("locate_startup_perf".equals(module)) {
                    return startupPerfMonitor;
                }

                //Just return a dummy.
                return new StageTracker(null, null);
            } else {
                throw new IllegalStateException("Failed to initialize TimeMonitorContainer ");
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        return new StageTracker(null, null);
    }

    /**
     * Copies a module's recorded entries into its tracker through addData. Only
     * locator_startup_init, locator_first_locate and locator_startup_locate are flushed; any other
     * name, including locate_startup_perf, does nothing, as does a module with no entries.
     */
    private void flushMonitor(String module) {
        if (PatchProxy.isSupport(new Object[]{module}, this, redirectTarget, false, "e37b443c6a76dca7ce1c5b899212bb52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module}, this, redirectTarget, false, "e37b443c6a76dca7ce1c5b899212bb52");
            return;
        }

        ConcurrentHashMap<String, Object> map = monitorMap.get(module);
        if (map != null && map.size() > 0) {
            if (startupInitMonitor != null && firstLocateMonitor != null
                    && startupLocateMonitor != null) {
                if ("locator_startup_init".equals(module)) {
                    startupInitMonitor.addData(map);
                } else if ("locator_first_locate".equals(module)) {
                    firstLocateMonitor.addData(map);
                } else if ("locator_startup_locate".equals(module)) {
                    startupLocateMonitor.addData(map);
                }
            }
        }
    }

    /**
     * Ends a module's measurement. It skips when there is no context or the name is empty;
     * otherwise it flushes the module's entries and waits for its tracker to report done.
     */
    public final void finish(String module) {
        if (PatchProxy.isSupport(new Object[]{module}, this, redirectTarget, false, "0d8d423ffa4130b0b9bc8948a7e3f258", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module}, this, redirectTarget, false, "0d8d423ffa4130b0b9bc8948a7e3f258");
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(module)) {
                return;
            }

            MonitorItem item = getMonitor(module);
            if (item == null) {
                return;
            }

            //Flush the items of a module that is not finished yet.
            if (finishedKeys != null && !finishedKeys.contains(module)) {
                // Until this module's callback reports STATE_DONE, each further finish call
                // flushes the same map again and adds another callback.
                flushMonitor(module);

                if (item instanceof MonitorItem) {
                    item.addCallback(new StateCallback() {

                        public static ChangeQuickRedirect redirectTarget;

                        @Override
                        public final void onStateChanged(int state) {

                            if (PatchProxy.isSupport(new Object[]{state}, this, redirectTarget, false, "95f8434be38d8ca6386881fb13f72186", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{state}, this, redirectTarget, false, "95f8434be38d8ca6386881fb13f72186");
                                return;
                            }

                            // addIfAbsent keeps a module counted once even if several of its
                            // callbacks fire, so the size check counts distinct finished modules.
                            if (state == MonitorItem.STATE_DONE) {
                                //abandon the monitor
                                finishedKeys.addIfAbsent(module);

                                //Quit the HandlerThread once two monitors are done.
                                if (finishedKeys.size() >= 2 && monitorThread != null) {
                                    try {
                                        // After quit, messages posted to the shared Handler are no
                                        // longer delivered, and this holds for all four trackers,
                                        // not just the two that finished.
                                        monitorThread.quit();
                                    } catch (Exception e) {
                                        //NOP
                                    }
                                }
                            }
                        }
                    });

                }
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Called by a MonitorItem with one of its STATE_ values; finish acts only on STATE_DONE.
     */
    public interface StateCallback {
        void onStateChanged(int state);
    }

    /**
     * Implemented by what getMonitor returns, since finish assigns that StageTracker result to
     * this type and registers its callback through it.
     */
    public interface MonitorItem {
        /**
         * Plain int states from 0 to 2. As interface fields they are implicitly static and final.
         */
        public static int STATE_IDLE = 0;
        public static int STATE_RUNNING = 1;
        public static int STATE_DONE = 2;

        public void addCallback(StateCallback callback);
    }
}
