/*
 * Tracks user behavior by registering Activity lifecycle callbacks on the Application taken from
 * the given context. Each lifecycle event updates shared state: the current activity name and weak
 * reference, a foreground/background flag driven by a started-activity counter, a bounded page
 * trail, and click records keyed by activity instance. recordClick and recordClickByIndex feed
 * clicks into the same click records and page trail. Lifecycle events go to BehaviorListeners
 * synchronously, while background changes reach BehaviorCallbacks as tasks posted to EventHandler.
 * The getters hand back copies of the trail and the records.
 */
package com.meituan.android.common.sniffer.behavior;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.SnifferLog;
import com.meituan.android.common.sniffer.bean.Constants;
import com.meituan.android.common.sniffer.handler.EventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通过registerActivityLifecycleCallbacks记录Activity生命周期、页面轨迹和点击轨迹
 */
public final class BehaviorTracker {
    /**
     * Keys have the form prefix, name, "@", then the current time in milliseconds, for example
     * click#3@ followed by the millis value. The timestamp keeps repeated events with the same
     * name distinct.
     */
    private static final String PV_PREFIX = "pv#";
    private static final String CLICK_PREFIX = "click#";
    private static final String SEPARATOR = "@";

    /**
     * Changed only when the started-activity count moves between 0 and 1. Until the first start
     * the flag stays false.
     */
    public boolean background = false; // App是否处于后台
    /**
     * Copy-on-write, so listeners can be added or removed while a lifecycle callback is looping
     * over them.
     */
    List<BehaviorListener> listeners = new CopyOnWriteArrayList<BehaviorListener>();
    /**
     * Plain ArrayList, unlike listeners, so adds and removes must not overlap the lifecycle loops
     * that read it.
     */
    List<BehaviorCallback2> pageCallbacks = new ArrayList<BehaviorCallback2>();
    /**
     * Despite being stored as click callbacks, these are what onBackgroundChanged is posted to on
     * every foreground/background switch.
     */
    public List<BehaviorCallback> clickCallbacks = new ArrayList<BehaviorCallback>();
    /**
     * Assigned on each onActivityStarted and weak, so the tracker does not keep a finished
     * activity in memory.
     */
    public WeakReference<Activity> activityRef;
    /**
     * volatile, so reads on other threads see the name last written by onActivityStarted.
     */
    public volatile String currentActivityName; //当前Activity的名字
    ClickRecords clickRecords = new ClickRecords();
    PageTrail pageTrail = new PageTrail();
    private LifecycleListener lifecycleListener;

    public BehaviorTracker(Context context) {
        init(context);
    }

    /**
     * 初始化数据并注册Activity生命周期回调
     *
     * @param context context
     */
    private void init(Context context) {
        listeners = new CopyOnWriteArrayList<BehaviorListener>();
        pageCallbacks = new ArrayList<BehaviorCallback2>();
        clickCallbacks = new ArrayList<BehaviorCallback>();
        clickRecords = new ClickRecords();
        pageTrail = new PageTrail();
        // Callbacks are registered only when the application context is an Application. Otherwise
        // no lifecycle event ever arrives and all tracking state stays at its defaults.
        if (context.getApplicationContext() instanceof Application) {
            Application app = (((Application) context.getApplicationContext()));
            lifecycleListener = new LifecycleListener();
            app.registerActivityLifecycleCallbacks(lifecycleListener);
        }
    }

    /**
     * App是否处于后台
     *
     * @return true处于后台，false不处于后台
     */
    public final boolean isBackground() {
        return background;
    }

    @MainThread
    public final Activity getCurrentActivity() {
        // activityRef is first assigned in onActivityStarted. The result becomes null once the
        // activity has been garbage-collected.
        return activityRef.get();
    }

    /**
     * 添加Activity生命周期监听器
     *
     * @param listener 监听器
     */
    public final void addListener(BehaviorListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除Activity生命周期监听器
     *
     * @param listener 被移除的监听器
     */
    public final void removeListener(BehaviorListener listener) {
        listeners.remove(listener);
    }

    public final void addPageCallback(BehaviorCallback2 callback) {
        pageCallbacks.add(callback);
    }

    public final void removePageCallback(BehaviorCallback2 callback) {
        pageCallbacks.remove(callback);
    }

    public final void addClickCallback(BehaviorCallback callback) {
        clickCallbacks.add(callback);
    }

    public final void removeClickCallback(BehaviorCallback callback) {
        clickCallbacks.remove(callback);
    }

    /**
     * App是否处于前台
     *
     * @return true处于前台，false不处于前台
     */
    public final boolean isForeground() {
        return !background;
    }

    /**
     * 返回当前Activity的类名
     *
     * @return 当前Activity的类名
     */
    public final String getCurrentActivityName() {
        return currentActivityName;
    }

    /**
     * 获得当前页面路由轨迹
     *
     * @return 从启动到当前的页面PV轨迹
     */
    public final List<String> getPageTrail() {
        // Any exception is logged and null is returned in place of the copied list.
        try {
            return pageTrail.getPages();
        } catch (Exception e) {
            SnifferLog.logError(e);
        }
        return null;
    }

    /**
     * 获得点击轨迹
     *
     * @return 当前页面点击的事件
     */
    public final List<String> getClickRecords() {
        try {
            return clickRecords.getValues();
        } catch (Exception e) {
            SnifferLog.logError(e);
        }
        return null;
    }

    /**
     * 按点击序号记录点击事件
     *
     * @param clickIndex 点击序号
     */
    public final void recordClickByIndex(int clickIndex) {
        // Only positive indexes are recorded, and the index is then handled exactly like the
        // string form.
        if (clickIndex > 0) {
            String idKey = String.valueOf(clickIndex);
            // buildClickKey is called three times and reads the clock each time, so the key, the
            // stored value and the trail entry can differ in their millisecond suffix.
            clickRecords.put(buildClickKey(idKey), buildClickKey(idKey));
            pageTrail.push(buildClickKey(idKey));
        }
    }

    /**
     * 点击事件
     *
     * @param clickIndex 点击的时候的记录index
     */
    public final void recordClick(String clickIndex) {
        // Null or empty indexes are ignored.
        if (!TextUtils.isEmpty(clickIndex)) {
            clickRecords.put(buildClickKey(clickIndex), buildClickKey(clickIndex));
            pageTrail.push(buildClickKey(clickIndex));
        }
    }

    /**
     * 生成PV事件的key
     *
     * @param activityName activity名字
     * @return pv key
     */
    private String buildPvKey(String activityName) {
        // For example, an activity class com.x.Main gives pv#com.x.Main@ followed by the current
        // millis.
        return PV_PREFIX + activityName + SEPARATOR + System.currentTimeMillis();
    }

    private String buildClickKey(String clickIndex) {
        return CLICK_PREFIX + clickIndex + SEPARATOR + System.currentTimeMillis();
    }

    /**
     * 页面轨迹
     */
    final class PageTrail {
        LinkedList<String> pages = new LinkedList<String>();

        private PageTrail() {}

        /**
         * When the trail already holds FULL_PAGE_TRACK_COUNT entries, the oldest is dropped before
         * the new one is appended. With a limit of 3, [a,b,c] plus d becomes [b,c,d].
         */
        public final void push(String pvEvent) {
            if (pages.size() >= Constants.FULL_PAGE_TRACK_COUNT) {
                pages.removeFirst();
            }
            pages.add(pvEvent);
        }

        public final List<String> getPages() {
            return new ArrayList<String>(pages);
        }
    }

    /**
     * 点击轨迹记录保证顺序
     */
    final class ClickRecords {

        ArrayMap<String, String> records = new ArrayMap<String, String>();

        private ClickRecords() {}

        /**
         * Putting a key that is already present replaces its value and keeps a single entry.
         */
        public final void put(String clickEvent, String pvEvent) {
            records.put(clickEvent, pvEvent);
        }

        public final boolean hasRecord(String clickEvent) {
            return records.containsKey(clickEvent);
        }

        /**
         * Returns the key's position within the ArrayMap. That position is what removeFrom counts
         * from.
         */
        public final int indexOfRecord(String clickEvent) {
            return records.indexOfKey(clickEvent);
        }

        /**
         * 以某个记录顺序为起点，清除该记录以及之后的记录
         *
         * @param idx 被删除记录的索引
         */
        public final void removeFrom(int idx) {
            // The keys are collected first and removed afterwards, because removing inside the
            // loop would shift the later indexes. For example, size 5 and idx 2 remove the keys at
            // positions 2, 3 and 4, while an idx equal to the size removes nothing.
            List<String> toRemove = new ArrayList<String>();
            for (int i = idx; i < records.size(); i++) {
                toRemove.add(records.keyAt(i));
            }
            records.removeAll(toRemove);
        }

        public final List<String> getValues() {
            return new ArrayList<String>(records.values());
        }
    }

    /**
     * Activity生命周期回调，分发给各监听器
     */
    final class LifecycleListener implements Application.ActivityLifecycleCallbacks {

        /**
         * 已启动的Activity数量，为0时App处于后台
         */
        int startedCount = 0;

        private LifecycleListener() {}

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // One try wraps the whole loop here and in the other forwarding callbacks, so a
            // listener that throws stops the listeners after it from getting that event.
            try {
                for (BehaviorListener listener : listeners) {
                    listener.onActivityCreated(activity.getComponentName().getClassName(), activity.hashCode(), savedInstanceState);
                }
            } catch (Throwable e) {
                // 忽略监听器中的异常
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            String activityName = activity.getComponentName().getClassName();
            // The name and the reference are updated for every start, before the counter check, so
            // the most recently started activity becomes current.
            currentActivityName = activityName;
            activityRef = new WeakReference<>(activity);
            // The change from 0 to 1 started activities marks the app as foreground. Each callback
            // gets its own posted task with its own try, so one failure does not block the others.
            if (startedCount == 0) {
                background = false;
                for (final BehaviorCallback callback : clickCallbacks) {
                    EventHandler.Holder.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onBackgroundChanged(false);
                            } catch (Throwable e) {
                                // 忽略回调中的异常
                            }
                        }
                    });
                }
            }
            // The counter is incremented after the check, so only the first start out of the
            // background posts the foreground change.
            startedCount++;
            try {
                for (BehaviorListener listener : listeners) {
                    listener.onActivityStarted(activityName, activity.hashCode());
                }
            } catch (Throwable e) {
                // 忽略监听器中的异常
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            String activityName = activity.getComponentName().getClassName();
            // Every resume appends a pv entry, so returning to an activity adds a new trail entry
            // rather than reusing an old one.
            pageTrail.push(buildPvKey(activityName));
            // The class name plus hashCode identifies one activity instance, for example
            // com.x.Main_12345. When that instance already has a record, its record and every
            // record at a later position are removed, and a fresh one is put below.
            String key = activityName + "_" + activity.hashCode();
            if (clickRecords.hasRecord(key)) {
                int idx = clickRecords.indexOfRecord(key);
                clickRecords.removeFrom(idx);
                for (final BehaviorCallback2 callback : pageCallbacks) {
                    EventHandler.Holder.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
            clickRecords.put(key, buildPvKey(activityName));
            try {
                for (BehaviorListener listener : listeners) {
                    listener.onActivityResumed(activityName, activity.hashCode());
                }
            } catch (Throwable e) {
                // 忽略监听器中的异常
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            try {
                for (BehaviorListener listener : listeners) {
                    listener.onActivityPaused(activity.getComponentName().getClassName(), activity.hashCode());
                }
            } catch (Throwable e) {
                // 忽略监听器中的异常
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            // The counter is decremented first, so the change from 1 to 0 started activities is
            // what marks the app as background.
            startedCount--;
            if (startedCount == 0) {
                background = true;
                for (final BehaviorCallback callback : clickCallbacks) {
                    EventHandler.Holder.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onBackgroundChanged(true);
                            } catch (Throwable e) {
                                // 忽略回调中的异常
                            }
                        }
                    });
                }
            }
            try {
                for (BehaviorListener listener : listeners) {
                    listener.onActivityStopped(activity.getComponentName().getClassName(), activity.hashCode());
                }
            } catch (Throwable e) {
                // 忽略监听器中的异常
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            try {
                for (BehaviorListener listener : listeners) {
                    activity.getComponentName().getClassName();
                    activity.hashCode();
                }
            } catch (Throwable e) {
                // 忽略监听器中的异常
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            try {
                for (BehaviorListener listener : listeners) {
                    listener.onActivityDestroyed(activity.getComponentName().getClassName(), activity.hashCode());
                }
            } catch (Throwable e) {
                // 忽略监听器中的异常
            }
        }
    }
}
