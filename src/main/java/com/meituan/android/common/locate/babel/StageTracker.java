/*
 * Collects timing marks and string entries for one named stage into a concurrent map and reports
 * that map once through BabelLogger. markStart, markEnd and addEntry write a key only the first
 * time it appears. calculateCosts copies one stage's start, end and cost into a map borrowed from
 * another tracker through linkSharedData. addCallback moves state from 0 to 1 and posts a task on
 * the Handler; that task logs the map, sets state to 2 and then notifies the listener. The report
 * is skipped when BabelLogger.getInstance has not yet been called.
 */
package com.meituan.android.common.locate.babel;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

public final class StageTracker implements TimeMonitorContainer.MonitorItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the PerfStage start, end and cost keys plus addEntry keys; starts are stored as Long
     * but ends and costs as String, which is why toLong accepts both types.
     */
    ConcurrentHashMap<String, Object> data;
    private Handler handler;
    /**
     * Set only by the first addCallback that finds state 0, and read on the Handler's thread after
     * the report.
     */
    TimeMonitorContainer.StateCallback listener;
    String name;
    /**
     * Another tracker's data map held by reference, so values written here appear in that
     * tracker's report.
     */
    private ConcurrentHashMap<String, Object> sharedData;
    /**
     * 0 before reporting, 1 once a report is posted, 2 after the posted task has run; volatile
     * because the task writes it on the Handler's thread.
     */
    volatile int state;

    /**
     * Returns 0 for null, for any type other than String or Long, and for a String that fails to
     * parse; for example "1250" gives 1250, while "abc" logs the exception and gives 0.
     */
    private long toLong(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e9b3cf181583b2c9df92886b4df90b2", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e9b3cf181583b2c9df92886b4df90b2")).longValue();
        }
        try {
            if (obj instanceof String) {
                return Long.parseLong((String) obj);
            }
            if (obj instanceof Long) {
                return ((Long) obj).longValue();
            }
            return 0;
        } catch (Throwable th) {
            LogUtils.log(th);
            return 0;
        }
    }

    public StageTracker(Handler handler, String str) {
        Object[] objArr = {handler, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39d2793d8b562c4f5d2d6dc9434fa4a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39d2793d8b562c4f5d2d6dc9434fa4a1");
            return;
        }
        // A null Handler still lets the tracker collect data, but addCallback then does nothing; a
        // null name makes every mark and entry method ignore its calls.
        this.handler = handler;
        this.data = new ConcurrentHashMap<>(40);
        this.state = 0;
        this.name = str;
    }

    @Override // com.meituan.android.common.locate.babel.TimeMonitorContainer.MonitorItem
    public final void addCallback(TimeMonitorContainer.StateCallback stateCallback) {
        Object[] objArr = {stateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47ebe7b59fa9039ebd362afcceedb66a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47ebe7b59fa9039ebd362afcceedb66a");
        } else if (this.handler == null) {
        } else {
            try {
                // Only a call made while state is 0 posts a report; a later call is ignored, even
                // one made before the posted task runs, so its callback is never stored.
                if (this.state == 0) {
                    this.state = 1;
                    this.listener = stateCallback;
                    this.handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public final void run() {
                            Object[] objArr2 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7f72f4f5c330c2bea8169c31f1974dae", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7f72f4f5c330c2bea8169c31f1974dae");
                                return;
                            }
                            Gson gson = new Gson();
                            // getExistingInstance creates no logger, so without an earlier
                            // getInstance call the report is skipped, but state still moves to 2
                            // and the listener still fires.
                            BabelLogger existingInstance = BabelLogger.getExistingInstance();
                            if (existingInstance != null) {
                                try {
                                    // A failure to serialize the map is only printed, so it cannot
                                    // stop the logging step that follows.
                                    LogUtils.d("fslocator:" + gson.toJson(StageTracker.this.data));
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                String str = StageTracker.this.name;
                                ConcurrentHashMap<String, Object> concurrentHashMap = StageTracker.this.data;
                                // This block performs the same steps as BabelLogger.logEvent,
                                // including the PatchProxy check under the same key, with the
                                // appId value written out in place.
                                Object[] objArr3 = {str, concurrentHashMap};
                                ChangeQuickRedirect changeQuickRedirect4 = BabelLogger.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr3, existingInstance, changeQuickRedirect4, false, "7167d73c98c4ba9a0abd28dcaf985570", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, existingInstance, changeQuickRedirect4, false, "7167d73c98c4ba9a0abd28dcaf985570");
                                } else {
                                    Log.a_2 logBuilder = new Log.a_2(str);
                                    logBuilder.c(str);
                                    Log.a_2 taggedBuilder = logBuilder.a(concurrentHashMap);
                                    taggedBuilder.d("YOUR_BABEL_TOKEN");
                                    com.meituan.android.common.babel.Babel.log(taggedBuilder.a());
                                }
                            }
                            // State becomes 2 before the listener runs, so a listener that reads
                            // the state sees the report as finished.
                            StageTracker.markDone(StageTracker.this, 2);
                            if (StageTracker.this.listener != null) {
                                try {
                                    // Listener exceptions are caught and logged so they do not
                                    // escape run on the Handler's thread.
                                    StageTracker.this.listener.onStateChanged(StageTracker.getState(StageTracker.this));
                                } catch (Throwable th) {
                                    LogUtils.log(th);
                                }
                            }
                        }
                    });
                }
            } catch (Throwable th) {
                LogUtils.log(th);
            }
        }
    }

    /**
     * Keeps a reference to the other tracker's map rather than a copy; a null argument leaves any
     * existing link in place.
     */
    public final void linkSharedData(StageTracker stageTracker) {
        if (stageTracker != null) {
            this.sharedData = stageTracker.data;
        }
    }

    /**
     * putAll overwrites keys that are already present, unlike the first-write-wins rule of the
     * mark and entry methods; a null map is ignored.
     */
    public final void addData(ConcurrentHashMap<String, Object> concurrentHashMap) {
        Object[] objArr = {concurrentHashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f5ad181c748f6b9e6fe90a9df4f566b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f5ad181c748f6b9e6fe90a9df4f566b");
        } else if (concurrentHashMap == null) {
        } else {
            ConcurrentHashMap<String, Object> concurrentHashMap2 = this.data;
            if (concurrentHashMap2 != null) {
                concurrentHashMap2.putAll(concurrentHashMap);
            }
        }
    }

    /**
     * A repeated markStart for the same stage keeps the first timestamp, so the stored start is
     * the earliest call; a null stage is ignored.
     */
    public final void markStart(PerfConstants.PerfStage perfStage) {
        Object[] objArr = {perfStage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c68f823afa974df245fd2de51f9d5fb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c68f823afa974df245fd2de51f9d5fb3");
        } else if (this.name == null) {
        } else {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                if (perfStage != null) {
                    String startKey = perfStage.getStartKey();
                    if (this.data.containsKey(startKey)) {
                        return;
                    }
                    this.data.put(startKey, Long.valueOf(currentTimeMillis));
                }
            } catch (Throwable th) {
                LogUtils.log(th);
            }
        }
    }

    public final void markEnd(PerfConstants.PerfStage perfStage, boolean z) {
        Object[] objArr = {perfStage, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0e92742e60a334f46baec443fd45ded", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0e92742e60a334f46baec443fd45ded");
        } else if (this.name == null) {
        } else {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                if (perfStage != null) {
                    String endKey = perfStage.getEndKey();
                    // Returning when either the end or the cost already exists keeps only the
                    // first end mark and its matching cost.
                    if (this.data.containsKey(endKey) || this.data.containsKey(perfStage.getCostKey())) {
                        return;
                    }
                    // With no start mark no cost is stored, e.g. start 1000 and end 1250 give
                    // cost 250, but a missing start stores only the end.
                    long j = toLong(this.data.get(perfStage.getStartKey()));
                    // The end time is written as a String even though markStart wrote the start as
                    // a Long.
                    this.data.put(endKey, String.valueOf(currentTimeMillis));
                    if (this.data.containsKey(perfStage.getStartKey())) {
                        this.data.put(perfStage.getCostKey(), String.valueOf(currentTimeMillis - j));
                    }
                }
            } catch (Throwable th) {
                LogUtils.log(th);
            }
        }
    }

    /**
     * A null or empty key or value is ignored, as is a key that is already present, so the first
     * value for a key wins.
     */
    public final void addEntry(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05f66c347925f8d586bf12c19f0f8c0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05f66c347925f8d586bf12c19f0f8c0e");
        } else if (this.name == null) {
        } else {
            try {
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || this.data.containsKey(key)) {
                    return;
                }
                this.data.put(key, value);
            } catch (Throwable th) {
                LogUtils.log(th);
            }
        }
    }

    /**
     * Does nothing if no map is linked, the stage is null, or any of the stage's three keys
     * already exists in the linked map. Otherwise it copies this tracker's start, end and cost as
     * Long values, with missing ones turned into 0. For example, a stage with start 1000 and no
     * end copies start 1000, end 0 and cost 0.
     */
    public final void calculateCosts(PerfConstants.PerfStage perfStage) {
        Object[] objArr = {perfStage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54f02af2f4b905d478764250ec0a3d12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54f02af2f4b905d478764250ec0a3d12");
        } else if (this.name == null) {
        } else {
            try {
                if (this.sharedData == null || perfStage == null) {
                    return;
                }
                String startKey = perfStage.getStartKey();
                String endKey = perfStage.getEndKey();
                String costKey = perfStage.getCostKey();
                if (this.sharedData.containsKey(startKey) || this.sharedData.containsKey(endKey) || this.sharedData.containsKey(costKey)) {
                    return;
                }
                long startTime = toLong(this.data.get(perfStage.getStartKey()));
                long cost = toLong(this.data.get(perfStage.getCostKey()));
                long endTime = toLong(this.data.get(perfStage.getEndKey()));
                this.sharedData.put(startKey, Long.valueOf(startTime));
                this.sharedData.put(endKey, Long.valueOf(endTime));
                this.sharedData.put(costKey, Long.valueOf(cost));
            } catch (Throwable th) {
                LogUtils.log(th);
            }
        }
    }

    /**
     * Ignores its int argument and always stores and returns 2.
     */
    public static int markDone(StageTracker stageTracker, int i) {
        stageTracker.state = 2;
        return 2;
    }

    /**
     * Returns the live map rather than a copy, so the caller sees later marks and can change the
     * data that will be reported.
     */
    public static ConcurrentHashMap getData(StageTracker stageTracker) {
        return stageTracker.data;
    }

    public static String getName(StageTracker stageTracker) {
        return stageTracker.name;
    }

    public static TimeMonitorContainer.StateCallback getListener(StageTracker stageTracker) {
        return stageTracker.listener;
    }

    public static int getState(StageTracker stageTracker) {
        return stageTracker.state;
    }
}
