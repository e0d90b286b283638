/*
 * Keeps one process-wide registry of callbacks that receive a string key and a long value. Each
 * notifyResult call goes out to every registered callback in registration order. Callers get the
 * shared instance from getInstance, register with addListener, then report with notifyResult,
 * usually passing one of the TYPE_ constants as the key. Each method first asks PatchProxy whether
 * a replacement is registered for it. If one is, accessDispatch runs in its place and the body
 * below is skipped.
 */
package com.meituan.android.common.locate.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModuleTimeProvider {
    /**
     * These are the keys passed as the first argument of notifyResult. Nothing in this class
     * checks that a key is one of them, so any string is forwarded unchanged.
     */
    public static final String TYPE_COMPOSE_JOSN_HOLDER_TIME = "type_compose_json_holder_time";
    public static final String TYPE_DB_INIT_TIME = "type_db_init_time";
    public static final String TYPE_JSON_PARSE_TIME = "type_json_parse_time";
    public static final String TYPE_NETWORK_TIME = "type_network_time";
    public static final String TYPE_SAVE_DB = "type_save_db_time";
    public static final String TYPE_SEARCH_DB = "type_search_db_time";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance, and read and written only while holding the class lock.
     */
    private static ModuleTimeProvider sInstance;
    /**
     * Stays null only if the constructor call was diverted through PatchProxy, which is why every
     * method checks it before use.
     */
    private List<OnModuleTimeIntervalGotListener> listeners;

    public interface OnModuleTimeIntervalGotListener {
        void onTimeIntervalGot(String str, long j);
    }

    public ModuleTimeProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83110170e56d4c94d4c811c4ce5849e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83110170e56d4c94d4c811c4ce5849e3");
            return;
        }
        // This is a copy-on-write list, so listeners may be added or removed from any thread;
        // notifyResult iterates over a snapshot taken when it starts.
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * The synchronized modifier and the inner block both lock ModuleTimeProvider.class. The
     * monitor is reentrant, so this only makes the null check and the assignment of sInstance
     * atomic, and the body cannot create two instances.
     */
    public static synchronized ModuleTimeProvider getInstance() {
        synchronized (ModuleTimeProvider.class) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "f863438060fc7d26fe2d0bccd1abffe2", 4611686018427387904L)) {
                ModuleTimeProvider moduleTimeProvider = (ModuleTimeProvider) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "f863438060fc7d26fe2d0bccd1abffe2");
                return moduleTimeProvider;
            }
            if (sInstance == null) {
                sInstance = new ModuleTimeProvider();
            }
            return sInstance;
        }
    }

    /**
     * There is no duplicate check. A listener added twice is called twice per notifyResult, and
     * one removeListener call drops only its first occurrence.
     */
    public void addListener(OnModuleTimeIntervalGotListener moduleTimeIntervalGotListener) {
        Object[] objArr = {moduleTimeIntervalGotListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d8565c152d743d44da1839d68cb1d46c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d8565c152d743d44da1839d68cb1d46c");
        } else if (this.listeners != null) {
            this.listeners.add(moduleTimeIntervalGotListener);
        }
    }

    public void removeListener(OnModuleTimeIntervalGotListener moduleTimeIntervalGotListener) {
        Object[] objArr = {moduleTimeIntervalGotListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79012cb9d20f28297310064059b6993d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79012cb9d20f28297310064059b6993d");
        } else if (this.listeners != null && this.listeners.size() != 0) {
            this.listeners.remove(moduleTimeIntervalGotListener);
        }
    }

    public void removeAllListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56077ec2262ed6f9cbd13b60dc4c2785", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56077ec2262ed6f9cbd13b60dc4c2785");
        } else if (this.listeners != null && this.listeners.size() != 0) {
            this.listeners.clear();
        }
    }

    /**
     * Listeners run on the caller's thread, one after another. An exception thrown by a listener
     * is not caught here: it reaches the caller, and the listeners after it are not called for
     * this result.
     */
    public void notifyResult(String str, long j) {
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2714cf07b4490a6ab2b33651b5ea8bec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2714cf07b4490a6ab2b33651b5ea8bec");
        } else if (this.listeners == null || this.listeners.size() == 0) {
        } else {
            Iterator<OnModuleTimeIntervalGotListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onTimeIntervalGot(str, j);
            }
        }
    }
}
