package com.sankuai.xm.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities once {@link #register} has run: the activity on top, and whether
 * the app is in the foreground (some activity started) or the background. Listeners hear each
 * change of that state.
 */
public final class ActivityLifecycleHolder implements Application.ActivityLifecycleCallbacks {
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_FOREGROUND = 1;
    public static final int STATE_BACKGROUND = 2;

    private static final ActivityLifecycleHolder INSTANCE = new ActivityLifecycleHolder();

    public volatile int currentState = STATE_UNKNOWN;
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Context context;
    private volatile WeakReference<Activity> topActivity = new WeakReference<>(null);
    private int startedCount;

    public static ActivityLifecycleHolder getInstance() {
        return INSTANCE;
    }

    /** Starts following the activities of the context's application (once). */
    public synchronized void register(Context context) {
        if (context == null || this.context != null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = appContext;
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(this);
        }
    }

    public Context getContext() {
        return context;
    }

    /** The activity last resumed, while it lives; else null. */
    public Activity getTopActivity() {
        return topActivity.get();
    }

    public void addListener(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * Settles the state from the activities started so far when it is not known yet, or always
     * when forced, and tells the listeners if it changed.
     */
    public void ensureState(boolean force) {
        int state;
        synchronized (this) {
            if (!force && currentState != STATE_UNKNOWN) {
                return;
            }
            state = startedCount > 0 ? STATE_FOREGROUND : STATE_BACKGROUND;
        }
        setState(state);
    }

    private void setState(int state) {
        if (currentState == state) {
            return;
        }
        currentState = state;
        for (LifecycleListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean first;
        synchronized (this) {
            first = startedCount++ == 0;
        }
        if (first) {
            setState(STATE_FOREGROUND);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean last;
        synchronized (this) {
            startedCount = Math.max(0, startedCount - 1);
            last = startedCount == 0;
        }
        if (last) {
            setState(STATE_BACKGROUND);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }
}
