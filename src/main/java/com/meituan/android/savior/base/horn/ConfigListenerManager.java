/*
 * Keeps one process-wide list of ConfigListener callbacks and fans a configuration map out to
 * them. getInstance lazily builds the shared instance. addListener and removeListener edit the
 * list, and notifyListeners calls every registered listener in registration order with the same
 * map. The list has no locking, so registration and notification must not run concurrently.
 */
package com.meituan.android.savior.base.horn;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigListenerManager {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ConfigListenerManager instance;
    public List<ConfigListener> listeners;
    public static ChangeQuickRedirect redirect;

    public ConfigListenerManager() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "b0a43f7d396bc0102c51928a1b625e1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b0a43f7d396bc0102c51928a1b625e1a");
            return;
        }
        this.listeners = new ArrayList<>();
    }

    public static ConfigListenerManager getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, redirect, true, "40d90cdf219b1ba3ddb993b50c3dc1e1", 4611686018427387904L)) {
            return (ConfigListenerManager) PatchProxy.accessDispatch(args, null, redirect, true, "40d90cdf219b1ba3ddb993b50c3dc1e1");
        }
        // The outer check skips the lock once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ConfigListenerManager.class) {
                if (instance == null) {
                    instance = new ConfigListenerManager();
                }
            }
        }

        return instance;
    }

    public final void addListener(ConfigListener listener) {
        Object[] args = new Object[]{listener};
        if (PatchProxy.isSupport(args, this, redirect, false, "70459e2246bd4cdea0f46ccdaded34f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "70459e2246bd4cdea0f46ccdaded34f6");
            return;
        }
        // Duplicates are kept, so a listener added twice is notified twice per change.
        this.listeners.add(listener);
    }

    public final void removeListener(ConfigListener listener) {
        Object[] args = new Object[]{listener};
        if (PatchProxy.isSupport(args, this, redirect, false, "651c1afd3535e7d3471bfa76ba5ec6a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "651c1afd3535e7d3471bfa76ba5ec6a0");
            return;
        }
        // Removes only the first matching occurrence; removing a listener that was never added
        // changes nothing.
        this.listeners.remove(listener);
    }

    public final void notifyListeners(HashMap<String, String> newConfigs) {
        Object[] args = new Object[]{newConfigs};
        if (PatchProxy.isSupport(args, this, redirect, false, "0d62e8e7b8e617d78b5d4751b9c34eb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0d62e8e7b8e617d78b5d4751b9c34eb9");
            return;
        }
        // A listener that adds or removes listeners inside onConfigChanged alters the list during
        // this for-each, and the ArrayList iterator then throws ConcurrentModificationException.
        for (ConfigListener listener : this.listeners) {
            listener.onConfigChanged(newConfigs);
        }
    }
}
