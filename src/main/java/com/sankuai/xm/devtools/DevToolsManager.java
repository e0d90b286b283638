/*
 * Keeps one process-wide list of environment-change listeners and opens the developer tools
 * screen. The single instance comes from a nested holder class, whose static field is set up the
 * first time getInstance reaches it. The list is guarded by the instance lock, so adding, removing
 * and copying it never overlap. Each method first asks PatchProxy whether a redirect is installed
 * and, if so, hands the call to it instead of running its own body. The shown code never calls
 * onEnvChanged; it only stores listeners for callers of getListeners.
 */
package com.sankuai.xm.devtools;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.setting.EnvType;

import java.util.ArrayList;

public final class DevToolsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as an implicit Intent action, so the target activity needs an intent filter with this
     * exact string.
     */
    private static final String ACTIVITY_ACTION = "com.sankuai.xm.devtools.XmDevToolsActivity";

    public interface EnvChangeListener {
        void onEnvChanged(EnvType env);
    }


    /**
     * Duplicates and null are accepted, since addListener adds without checking.
     */
    private ArrayList<EnvChangeListener> listeners;

    private DevToolsManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13ab3e39b125b05868e148300ca7df2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13ab3e39b125b05868e148300ca7df2b");
            return;
        }
        listeners = new ArrayList<>();
    }

    public static DevToolsManager getInstance() {
        // Without a redirect this defers to SingletonHolder, so the instance is built on the first
        // call rather than when this class loads.
        return (DevToolsManager) (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "87ffaf4c155a4e1d40dc5b87c3e1705a", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "87ffaf4c155a4e1d40dc5b87c3e1705a") : SingletonHolder.getInstance());
    }

    public              void   launchDevTools(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b2284438a8cd24f36cc370e3c09e335f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b2284438a8cd24f36cc370e3c09e335f");
            return;
        }
        Intent intent = new Intent(ACTIVITY_ACTION);
        // Limiting resolution to the caller's own package stops another app's activity with the
        // same action from being chosen.
        intent.setPackage(context.getPackageName());
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity; Android rejects
        // this start from most other contexts.
        context.startActivity(intent);
    }

    public synchronized void addListener(EnvChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "590e104d39c340e7109bd1bcf19ddddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "590e104d39c340e7109bd1bcf19ddddf");
        } else {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(EnvChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "ca13910951d8f256883dd13d808eff35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "ca13910951d8f256883dd13d808eff35");
        } else {
            // Removes only the first entry equal to the argument; a listener that was never added
            // is ignored.
            listeners.remove(listener);
        }
    }

    public synchronized ArrayList<EnvChangeListener> getListeners() {
        // Returns a copy rather than the live list, so callers can iterate it while another thread
        // adds or removes.
        return new ArrayList<>(listeners);
    }

    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM runs this initializer once, under its class-initialization lock, when the holder
         * is first used.
         */
        private static final DevToolsManager INSTANCE = new DevToolsManager();

        public SingletonHolder() {}

        public static DevToolsManager getInstance() {
            return INSTANCE;
        }
    }
}
