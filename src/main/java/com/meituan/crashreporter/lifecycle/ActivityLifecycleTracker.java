/*
 * Records activity lifecycle events in a small, timestamped log and tracks which activity was
 * started last, so that listeners can be told when that activity stops. The singleton registers
 * itself with the Application when it is built, and the system then calls the on-Activity methods.
 * Each of them builds an event string, which logActivityEvent stamps and hands to addRecord.
 * onActivityStarted and onActivityStopped share activityRef: when the referenced activity stops,
 * listeners are notified, the reference is cleared and CrashExtraInfo is told. dumpRecords joins
 * the log into one string.
 */
package com.meituan.crashreporter.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.crashreporter.AppContextHolder;
import com.meituan.crashreporter.crash.CrashExtraInfo;
import com.meituan.crashreporter.util.AppInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 生命周期监听
 */

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Patch hook checked at the top of every method. When PatchProxy.isSupport reports a redirect,
     * the arguments go to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static volatile ActivityLifecycleTracker instance;
    /**
     * Shared log of at most MAX_RECORDS entries, oldest first. Both addRecord and dumpRecords
     * touch it only under the class lock.
     */
    private static LinkedList<String> records = new LinkedList<>();
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final int MAX_RECORDS = 20;

    /**
     * Most recently started activity, held weakly so the tracker does not keep it alive. It is set
     * to null when that activity stops.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Name of the last resumed activity as given by AppInfoUtils.getActivityName. It stays empty
     * until the first resume.
     */
    public static String currentActivityName = "";

    /**
     * Copy-on-write, so notifyBackground can iterate while addListener runs on another thread
     * without a ConcurrentModificationException.
     */
    public List<LifecycleListener> listeners;

    public ActivityLifecycleTracker() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4bd21b83ccdabb1c21c1bad6e2860c65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4bd21b83ccdabb1c21c1bad6e2860c65");
            return;
        }
        // An empty reference rather than null: getActivity yields null before any start, and the
        // first onActivityStarted finds activityRef non-null.
        activityRef = new WeakReference<>(null);
        listeners = new CopyOnWriteArrayList<>();

        // Registration needs an Application. Any other context, including a null one, throws
        // IllegalArgumentException, so no instance is stored.
        final Context context = AppContextHolder.getInstance().context;
        if (context instanceof Application)
            ((Application) context).registerActivityLifecycleCallbacks(this);
        else
            throw new IllegalArgumentException("context参数必须是Application类型");
    }

    public static ActivityLifecycleTracker getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "2f099a20e5cbfdf2cb0e1ade1beda773", 4611686018427387904L))
            return (ActivityLifecycleTracker) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "2f099a20e5cbfdf2cb0e1ade1beda773");

        // Double-checked locking on the volatile field. The outer check skips the lock once the
        // tracker exists; the inner one stops two racing threads from each building and
        // registering a tracker.
        if (instance == null)
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null)
                    instance = new ActivityLifecycleTracker();
            }
        return instance;
    }

    public final void addListener(LifecycleListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "bea1cee5d959d4a1cf7fd1390982a633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "bea1cee5d959d4a1cf7fd1390982a633");
            return;
        }
        // Null listeners are dropped, so notifyBackground can call every entry without checking.
        // Duplicates are not filtered, so a listener added twice is notified twice.
        if (listener == null)
            return;
        listeners.add(listener);
    }

    public final Activity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9f393e272ad1dc47c222f1f9e6e19b74", 4611686018427387904L))
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9f393e272ad1dc47c222f1f9e6e19b74");
        // Null after the referenced activity stopped; a reference cleared by the garbage collector
        // also gives null.
        if (activityRef == null)
            return null;
        return activityRef.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, quickRedirect, false, "7595d02b8be3a3cda88fe75794442499", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, quickRedirect, false, "7595d02b8be3a3cda88fe75794442499");
            return;
        }
        // Builds, for example, create{data=D(extras=id:7,), flags=0x10000000} for an intent with
        // data D, one extra and flags 268435456. With no data the braces and flags are left out,
        // giving create(extras=id:7,) or just create.
        StringBuilder builder = new StringBuilder("create");
        Intent intent = activity.getIntent();
        String data = "";
        // A missing intent or data URI throws on the dereference, and the catch leaves data empty.
        try {
            data = intent.getData().toString();
        } catch (Throwable ignored) {
        }
        if (!TextUtils.isEmpty(data))
            builder.append("{data=").append(data);

        StringBuilder extraBuilder = new StringBuilder();
        // Each extra is written as key:value followed by a comma. A Throwable while reading extras
        // is swallowed, and the pairs appended before it are kept.
        try {
            Bundle extras = intent.getExtras();
            if (extras != null)
                for (String key : extras.keySet())
                    extraBuilder.append(key).append(":").append(extras.get(key)).append(",");
        } catch (Throwable ignored) {
        }

        String extraStr = extraBuilder.toString();
        if (!TextUtils.isEmpty(extraStr))
            builder.append("(extras=").append(extraStr).append(")");

        // Closes the brace opened for data, so flags are recorded only when a data URI was
        // present. They are written in hex without leading zeros.
        if (!TextUtils.isEmpty(data))
            builder.append(", flags=0x")
                    .append(Integer.toHexString(intent.getFlags()))
                    .append("}");

        logActivityEvent(activity, builder.toString());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "c2088bfddb700a6532527c52a1457b78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "c2088bfddb700a6532527c52a1457b78");
            return;
        }
        // Logged before activityRef changes. notifyStart runs only when no activity is referenced;
        // either way, the newly started activity then becomes the reference.
        logActivityEvent(activity, "start");
        if (activityRef == null)
            notifyStart();
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "0cc0a40fd5863d34388b1e798696f25b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "0cc0a40fd5863d34388b1e798696f25b");
            return;
        }
        logActivityEvent(activity, "resume");
        currentActivityName = AppInfoUtils.getActivityName(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "7d56142c7c5574255511b2682554f2e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "7d56142c7c5574255511b2682554f2e1");
            return;
        }
        logActivityEvent(activity, "pause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "60be9ac2ac7d1e121a0aef46e2c69b21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "60be9ac2ac7d1e121a0aef46e2c69b21");
            return;
        }
        logActivityEvent(activity, "stop");
        // Only a stop of the most recently started activity counts. For example, A starts (ref A),
        // then B starts (ref B), then A stops: current is B, so nothing happens. When B stops
        // later, listeners are notified.
        if (activityRef == null)
            return;
        Activity current = activityRef.get();
        if (current != activity)
            return;

        // Listeners run before the reference is cleared, so getActivity still returns the stopping
        // activity inside onBackground. Clearing it afterwards lets the next onActivityStarted
        // call notifyStart.
        notifyBackground();

        activityRef = null;

        CrashExtraInfo.onBackground(activity);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "0c767b9d53cfd21ffbade2b86eb95e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "0c767b9d53cfd21ffbade2b86eb95e95");
            return;
        }
        logActivityEvent(activity, "destroy");
    }

    private void notifyStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6cdb558c42c7232adbad19fb94801eea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6cdb558c42c7232adbad19fb94801eea");
            return;
        }
        // no listener callback is invoked on start
        for (LifecycleListener listener : listeners) {
        }
    }

    private void notifyBackground() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e98326849ec413480edbc6df67299eda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e98326849ec413480edbc6df67299eda");
            return;
        }
        // Runs on the thread delivering the stop callback. A listener that throws ends the loop
        // and the exception leaves onActivityStopped.
        for (LifecycleListener listener : listeners)
            listener.onBackground();
    }
    
    private static void logActivityEvent(Activity activity, String what) {
        if (PatchProxy.isSupport(new Object[]{activity, what}, null, quickRedirect, true, "0f57369671617e78c312ac2bb21c4966", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, what}, null, quickRedirect, true, "0f57369671617e78c312ac2bb21c4966");
            return;
        }
        // Null activities are skipped. A record reads: timestamp, class name, '@' and the hashCode
        // to tell instances of one class apart, '_' and the event.
        if (activity != null) {
            addRecord(dateFormat.format(new Date()) + " " + activity.getClass().getName() + "@" + activity.hashCode() + "_" + what);
        }
    }

    public static void addRecord(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, quickRedirect, true, "046b3b12f006e4763f0c2cf9de45d43e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, quickRedirect, true, "046b3b12f006e4763f0c2cf9de45d43e");
            return;
        }
        // Removes entries from the head until there is room, keeping the newest MAX_RECORDS. With
        // 20 stored, a 21st record polls out the oldest and offers the new one, leaving 20.
        synchronized (ActivityLifecycleTracker.class) {
            while (records.size() >= MAX_RECORDS)
                records.poll();
            records.offer(msg);
        }
    }

    public static String dumpRecords() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "e195cb3802eb2778b9c7c8c04d84d946", 4611686018427387904L))
            return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "e195cb3802eb2778b9c7c8c04d84d946");
        // Entries are joined oldest first, each followed by ';'. An empty log gives an empty
        // string, and any failure also returns an empty string rather than part of the log.
        final StringBuilder sb = new StringBuilder("");
        try {
            synchronized (ActivityLifecycleTracker.class) {
                for (String record : records) {
                    sb.append(record).append(";");
                }
            }
        } catch (Throwable ignored) {
            return "";
        }
        return sb.toString();
    }
}
