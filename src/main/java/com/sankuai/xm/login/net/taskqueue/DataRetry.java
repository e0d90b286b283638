/*
 * Runs keyed retry timers. Each RetryInfo record is stored under its key and gets one task on a
 * TaskScheduler that is created lazily and shared by every instance. When a task fires,
 * dispatchTimer looks the key up again. A missing record cancels the timer; otherwise curRetries
 * is compared with maxRetries, and each RetryListener is told either to retry or that the key
 * timed out. The record map is guarded by a private lock object and the listener list by the
 * instance monitor, and listeners are called outside both; addTimer is the only path that creates
 * the scheduler.
 */
package com.sankuai.xm.login.net.taskqueue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.login.LoginLogger;
import com.sankuai.xm.login.net.taskqueue.base.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataRetry {
    /**
     * Hook read by every PatchProxy check below. When PatchProxy.isSupport reports a patch for a
     * method, the call is forwarded through accessDispatch and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DataRetryImpl::";
    /**
     * Built once by initScheduler and shared by all DataRetry instances. It is volatile so the
     * lazy start publishes a fully started scheduler to other threads.
     */
    protected static volatile TaskScheduler scheduler = null;
    /**
     * Monitor for every read and write of retryInfos. Listener changes use the instance monitor
     * instead, so record bookkeeping and listener updates never wait on each other.
     */
    private Object lock;
    /**
     * Active records by key. A record is put here only after its timer was scheduled with a result
     * other than -1, so each entry holds a real timer id.
     */
    private Map<String, RetryInfo> retryInfos;
    /**
     * Kept free of duplicates by addListener and only copied, never iterated, during notification.
     */
    protected List<RetryListener> listeners;

    /**
     * Each instance gets its own record map, lock and listener list; only the scheduler is shared.
     */
    public DataRetry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a734afa6536fd4547cc9830e2b3b2b54", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a734afa6536fd4547cc9830e2b3b2b54");
            return;
        }
        this.lock = new Object();
        this.retryInfos = new HashMap<String, RetryInfo>();
        this.listeners = new ArrayList<RetryListener>();
    }

    /**
     * Returns the stored record itself, not a copy, so the caller's changes to curRetries or data
     * are seen by later ticks. An empty key and an unknown key both give null.
     */
    public final RetryInfo getRetryInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c30d537b0332f21d583a5457c21bc445", 5188146770730811392L)) {
            return (RetryInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c30d537b0332f21d583a5457c21bc445");
        } else if (StringUtil.isEmpty(str)) {
            return null;
        } else {
            synchronized (this.lock) {
                RetryInfo retryInfo = this.retryInfos.get(str);
                if (retryInfo == null) {
                    return null;
                }
                return retryInfo;
            }
        }
    }

    /**
     * Double-checked lazy start on the class monitor, the same monitor that stopScheduler holds,
     * so the two never interleave.
     */
    private static void initScheduler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "84c54da31e119ec1bae0298ffe042afc", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "84c54da31e119ec1bae0298ffe042afc");
        } else if (scheduler == null) {
            synchronized (DataRetry.class) {
                if (scheduler == null) {
                    TaskScheduler taskScheduler = new TaskScheduler();
                    taskScheduler.start();
                    // Assigned only after start() has returned, so the unlocked null check above
                    // never hands out a scheduler that is not yet running.
                    scheduler = taskScheduler;
                }
            }
        }
    }

    /**
     * Registers retryInfo under its key and schedules a task after retryInfo.delay. retryInfo must
     * be non-null, since its key is read unchecked. A key already present is ignored, keeping the
     * existing record and timer. An empty key is ignored too, but only after the scheduler has
     * been started.
     */
    public final void addTimer(final RetryInfo retryInfo) {
        Object[] objArr = {retryInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d91538c4c302e0b55bbc341e4beb0adf", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d91538c4c302e0b55bbc341e4beb0adf");
            return;
        }
        initScheduler();
        if (StringUtil.isEmpty(retryInfo.key)) {
            return;
        }
        LoginLogger.info(TAG + "addTimer:key:%s", retryInfo.key);
        synchronized (this.lock) {
            if (!this.retryInfos.containsKey(retryInfo.key)) {
                // The task captures this record, but the tick re-reads the map by key, so a tick
                // after removeTimer or cancelAll finds nothing and cancels itself.
                long schedule = scheduler.schedule(new Task() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ed28b9318554ae77f833b1d91050c57", 5188146770730811392L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ed28b9318554ae77f833b1d91050c57");
                        } else {
                            DataRetry.dispatchTimer(DataRetry.this, retryInfo.key, retryInfo);
                        }
                    }
                }, retryInfo.delay, true);
                // -1 means nothing was scheduled. The record is then not stored, so getRetryInfo
                // returns null for it and a later addTimer with the same key can try again.
                if (schedule != -1) {
                    RetryInfo.setTimerId(retryInfo, schedule);
                    this.retryInfos.put(retryInfo.key, retryInfo);
                }
            }
        }
    }

    /**
     * The timer id is read and the entry dropped under the lock, but cancel runs after the lock is
     * released. An unknown key leaves j at -1, so the scheduler is touched only when an entry
     * existed, which means addTimer had already created it.
     */
    public final void removeTimer(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5731f11d3570d5bcfcfec49ae08c1ea", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5731f11d3570d5bcfcfec49ae08c1ea");
            return;
        }
        long j = -1;
        synchronized (this.lock) {
            if (this.retryInfos.containsKey(str)) {
                j = RetryInfo.getTimerId(this.retryInfos.get(str));
            }
            this.retryInfos.remove(str);
        }
        if (j != -1) {
            scheduler.cancel(j);
        }
    }

    /**
     * Stops the one scheduler that every instance schedules on. Does nothing while no addTimer
     * call has created it.
     */
    public static synchronized void stopScheduler() {
        synchronized (DataRetry.class) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "92e1a91f804a205f5cb4db542e13e458", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "92e1a91f804a205f5cb4db542e13e458");
            } else if (scheduler != null) {
                scheduler.stop();
            }
        }
    }

    /**
     * Cancels each stored timer and empties the map in one locked pass, so a concurrent tick's
     * lookup sees either the full map or the empty one. A non-empty map means addTimer already
     * created the scheduler, so it is non-null here.
     */
    public final void cancelAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50f715fb75e0c199c75b6911319c33dc", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50f715fb75e0c199c75b6911319c33dc");
            return;
        }
        synchronized (this.lock) {
            if (!this.retryInfos.isEmpty()) {
                for (Map.Entry<String, RetryInfo> entry : this.retryInfos.entrySet()) {
                    if (RetryInfo.getTimerId(entry.getValue()) != -1) {
                        scheduler.cancel(RetryInfo.getTimerId(entry.getValue()));
                    }
                }
                this.retryInfos.clear();
            }
        }
    }

    /**
     * Same tick handling as dispatchTimer, run on this instance. The record is fetched again by
     * key rather than trusting the captured one, so the currently stored state decides between
     * retry and timeout.
     */
    private void onTimer(String str, RetryInfo retryInfo) {
        Object[] objArr = {str, retryInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5203169c282f8f4e57b2e86280316c80", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5203169c282f8f4e57b2e86280316c80");
        } else if (retryInfo != null && !StringUtil.isEmpty(str)) {
            RetryInfo retryInfo2 = null;
            synchronized (this.lock) {
                retryInfo2 = this.retryInfos.get(str);
            }
            // No stored record means the key was dropped since scheduling, so the timer still
            // firing for it is cancelled.
            if (retryInfo2 == null) {
                LoginLogger.info(TAG + "onTimer:info = null,key: " + str);
                if (retryInfo.timerId != -1) {
                    scheduler.cancel(retryInfo.timerId);
                }
            } else {
                Object[] objArr2 = {retryInfo2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2fbd757d4b5cad318a469991facfb6ff", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2fbd757d4b5cad318a469991facfb6ff");
                } else if (retryInfo2 != null) {
                    LoginLogger.debug("DataRetryImpl::onTimer:key: " + retryInfo2.key + " curRetries:" + retryInfo2.curRetries);
                    // Example with maxRetries 3 and curRetries starting at 0: the first three
                    // decisions raise curRetries to 1, 2, 3 and notify a retry each time; the
                    // fourth sees 3 >= 3 and notifies a timeout. With maxRetries 0 the first
                    // decision is already a timeout.
                    if (retryInfo2.curRetries >= retryInfo2.maxRetries) {
                        Object[] objArr3 = {retryInfo2};
                        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "4e2c4211306fb3ab42c2359923f0b140", 5188146770730811392L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "4e2c4211306fb3ab42c2359923f0b140");
                            return;
                        }
                        LoginLogger.info(TAG + "onTimeout:key:%s", retryInfo2.key);
                        notifyTimeout(retryInfo2.key, retryInfo2.data);
                        return;
                    }
                    // The count rises before listeners are called, so a listener reading the
                    // record through getRetryInfo sees the updated value.
                    retryInfo2.curRetries++;
                    Object[] objArr4 = {retryInfo2};
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "fac6b646d3915004731a417e33c749db", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "fac6b646d3915004731a417e33c749db");
                        return;
                    }
                    LoginLogger.info(TAG + "onRetry:key:%s", retryInfo2.key);
                    notifyRetry(retryInfo2.key, retryInfo2.data);
                }
            }
        }
    }

    /**
     * Applies the retry-or-timeout decision to the given record at once, without the map or the
     * scheduler, so it works on records never passed to addTimer. A null record does nothing.
     * Reaching maxRetries only notifies; any stored record and timer stay in place.
     */
    public final void checkRetry(RetryInfo retryInfo) {
        Object[] objArr = {retryInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fbd757d4b5cad318a469991facfb6ff", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fbd757d4b5cad318a469991facfb6ff");
        } else if (retryInfo == null) {
        } else {
            LoginLogger.debug("DataRetryImpl::onTimer:key: " + retryInfo.key + " curRetries:" + retryInfo.curRetries);
            if (retryInfo.curRetries >= retryInfo.maxRetries) {
                Object[] objArr2 = {retryInfo};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "4e2c4211306fb3ab42c2359923f0b140", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "4e2c4211306fb3ab42c2359923f0b140");
                    return;
                }
                LoginLogger.info(TAG + "onTimeout:key:%s", retryInfo.key);
                notifyTimeout(retryInfo.key, retryInfo.data);
                return;
            }
            retryInfo.curRetries++;
            Object[] objArr3 = {retryInfo};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "fac6b646d3915004731a417e33c749db", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "fac6b646d3915004731a417e33c749db");
                return;
            }
            LoginLogger.info(TAG + "onRetry:key:%s", retryInfo.key);
            notifyRetry(retryInfo.key, retryInfo.data);
        }
    }

    /**
     * Logs and notifies a retry without touching curRetries, unlike the inline paths in checkRetry
     * and the tick handlers, which count first.
     */
    private void retry(RetryInfo retryInfo) {
        Object[] objArr = {retryInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fac6b646d3915004731a417e33c749db", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fac6b646d3915004731a417e33c749db");
            return;
        }
        LoginLogger.info(TAG + "onRetry:key:%s", retryInfo.key);
        notifyRetry(retryInfo.key, retryInfo.data);
    }

    /**
     * Logs and notifies a timeout; no record is removed and no timer is cancelled here.
     */
    private void timeout(RetryInfo retryInfo) {
        Object[] objArr = {retryInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e2c4211306fb3ab42c2359923f0b140", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e2c4211306fb3ab42c2359923f0b140");
            return;
        }
        LoginLogger.info(TAG + "onTimeout:key:%s", retryInfo.key);
        notifyTimeout(retryInfo.key, retryInfo.data);
    }

    /**
     * A listener already present, by equals, is not added again, so it gets at most one call per
     * event.
     */
    public final void addListener(RetryListener retryListener) {
        Object[] objArr = {retryListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08b0341218cd10c75ed712b8eba6b2a5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08b0341218cd10c75ed712b8eba6b2a5");
            return;
        }
        synchronized (this) {
            if (!this.listeners.contains(retryListener)) {
                this.listeners.add(retryListener);
            }
        }
    }

    /**
     * Removing an unknown listener changes nothing. A notification already under way works on its
     * own copy, so a listener removed during it may still get that call.
     */
    public final void removeListener(RetryListener retryListener) {
        Object[] objArr = {retryListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b339820d867d0e378402659207e56aca", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b339820d867d0e378402659207e56aca");
            return;
        }
        synchronized (this) {
            this.listeners.remove(retryListener);
        }
    }

    /**
     * Copies the listeners under the monitor and calls the copy outside it, so a callback may add
     * or remove listeners without breaking the loop and without holding the monitor. An exception
     * thrown by one listener ends the loop, and later listeners miss that event.
     */
    private void notifyRetry(String str, Object obj) {
        Object[] objArr = {str, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c69715e1f5f45bd080fb6f7c821991a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c69715e1f5f45bd080fb6f7c821991a");
            return;
        }
        List<RetryListener> arrayList = new ArrayList<>();
        synchronized (this) {
            arrayList.addAll(this.listeners);
        }
        for (RetryListener retryListener : arrayList) {
            retryListener.notifyRetry(str, obj);
        }
    }

    /**
     * Same copy-then-call pattern as notifyRetry, passing the record's key and data to
     * notifyTimeout.
     */
    private void notifyTimeout(String str, Object obj) {
        Object[] objArr = {str, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7fb114b9cb8f91d8eca5a86faeee91b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7fb114b9cb8f91d8eca5a86faeee91b");
            return;
        }
        List<RetryListener> arrayList = new ArrayList<>();
        synchronized (this) {
            arrayList.addAll(this.listeners);
        }
        for (RetryListener retryListener : arrayList) {
            retryListener.notifyTimeout(str, obj);
        }
    }

    /**
     * Returns null, not an empty map, when nothing is registered, so callers must check for null.
     * The copy is shallow: the map is new but holds the same RetryInfo objects.
     */
    public final Map<String, RetryInfo> copyRetryInfos() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "919629c64fb1b5ab770a015b5ffb3404", 5188146770730811392L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "919629c64fb1b5ab770a015b5ffb3404");
        }
        synchronized (this.lock) {
            Map<String, RetryInfo> map = this.retryInfos;
            if (map.isEmpty()) {
                return null;
            }
            return new HashMap(map);
        }
    }

    /**
     * Cancels and forgets every record through cancelAll. Listeners stay registered and the shared
     * scheduler keeps running; stopScheduler is what stops it.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "36e5dc8ab25e6f4e70c2ce50ad92375d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "36e5dc8ab25e6f4e70c2ce50ad92375d");
            return;
        }
        LoginLogger.debug("DataRetryImpl::release");
        cancelAll();
    }

    /**
     * One retry record. As an inner class it is created through a DataRetry instance, e.g.
     * dataRetry.new RetryInfo(). key selects the map entry, data goes to listeners as is, and
     * delay is handed to the scheduler by addTimer.
     */
    public final class RetryInfo {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        public String key;
        public Object data;
        public long delay;
        /**
         * Retries notified so far, raised by one for each retry decision and compared with
         * maxRetries.
         */
        public int curRetries;
        public int maxRetries;
        /**
         * Id from scheduler.schedule, set by addTimer only when it is not -1. A record never
         * passed to addTimer keeps Java's default of 0.
         */
        long timerId;

        public static long getTimerId(RetryInfo retryInfo) {
            return retryInfo.timerId;
        }

        /**
         * Returns the value it stored, so a caller can assign and use it in one expression.
         */
        public static long setTimerId(RetryInfo retryInfo, long j) {
            retryInfo.timerId = j;
            return j;
        }
    }

    // Called from the scheduled task for each timer tick.
    public static void dispatchTimer(DataRetry dataRetry, String str, RetryInfo retryInfo) {
        // The patch check targets dataRetry, because this static method acts for that instance.
        Object[] objArr = {str, retryInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dataRetry, changeQuickRedirect2, false, "5203169c282f8f4e57b2e86280316c80", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, dataRetry, changeQuickRedirect2, false, "5203169c282f8f4e57b2e86280316c80");
            return;
        }
        RetryInfo retryInfo2 = null;
        // A null record or empty key ends the tick quietly; addTimer never schedules one, since it
        // rejects empty keys first.
        if (retryInfo == null || StringUtil.isEmpty(str)) {
            return;
        }
        // Only the lookup is locked. The count check and listener calls below run unlocked, so a
        // callback may call removeTimer or addTimer without waiting on this lock.
        synchronized (dataRetry.lock) {
            retryInfo2 = dataRetry.retryInfos.get(str);
        }
        // The stale timer is cancelled with the id held on the captured record, because the map no
        // longer has an entry to read it from.
        if (retryInfo2 == null) {
            LoginLogger.info(TAG + "onTimer:info = null,key: " + str);
            if (retryInfo.timerId != -1) {
                scheduler.cancel(retryInfo.timerId);
                return;
            }
            return;
        }
        Object[] objArr2 = {retryInfo2};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, dataRetry, changeQuickRedirect3, false, "2fbd757d4b5cad318a469991facfb6ff", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr2, dataRetry, changeQuickRedirect3, false, "2fbd757d4b5cad318a469991facfb6ff");
        } else if (retryInfo2 != null) {
            LoginLogger.debug("DataRetryImpl::onTimer:key: " + retryInfo2.key + " curRetries:" + retryInfo2.curRetries);
            // A timeout returns without removing the record, so if this timer fires again the
            // timeout is notified again until removeTimer or cancelAll drops the key.
            if (retryInfo2.curRetries >= retryInfo2.maxRetries) {
                Object[] objArr3 = {retryInfo2};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, dataRetry, changeQuickRedirect4, false, "4e2c4211306fb3ab42c2359923f0b140", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr3, dataRetry, changeQuickRedirect4, false, "4e2c4211306fb3ab42c2359923f0b140");
                    return;
                }
                LoginLogger.info(TAG + "onTimeout:key:%s", retryInfo2.key);
                dataRetry.notifyTimeout(retryInfo2.key, retryInfo2.data);
                return;
            }
            // Incremented outside the lock; only the decision on this one record depends on it.
            retryInfo2.curRetries++;
            Object[] objArr4 = {retryInfo2};
            ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, dataRetry, changeQuickRedirect5, false, "fac6b646d3915004731a417e33c749db", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr4, dataRetry, changeQuickRedirect5, false, "fac6b646d3915004731a417e33c749db");
                return;
            }
            LoginLogger.info(TAG + "onRetry:key:%s", retryInfo2.key);
            dataRetry.notifyRetry(retryInfo2.key, retryInfo2.data);
        }
    }

    /**
     * Gets the record's key and its data object. Calls run outside the class's locks on whichever
     * thread reached the decision: a scheduler task for ticks, or the caller of checkRetry.
     */
    public interface RetryListener {
        void notifyRetry(String str, Object obj);

        void notifyTimeout(String str, Object obj);
    }
}
