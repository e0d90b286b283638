/*
 * Keeps a list of ResultCallback listeners and sends results and errors to each of them. Add,
 * remove and clear lock the list object itself. Both notify methods copy the list under that lock
 * and then call the listeners outside it, so a callback may add or remove listeners during a
 * dispatch without disturbing the loop, and those changes take effect on the next dispatch. Every
 * method first asks PatchProxy.isSupport about its own key, and when that reports support the call
 * goes to PatchProxy.accessDispatch and the method's own body is skipped.
 */
package com.meituan.qcs.recordshare;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分发回调的类
 */
public final class CallbackDispatcher {
    /**
     * Static and shared by all instances; it is passed to every PatchProxy check in this class,
     * and RecordShareConfig reads it too when it repeats the list operations itself.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Guarded by synchronizing on the list itself, and RecordShareConfig also changes it directly
     * under that same lock. Duplicates are kept, so a listener added twice is notified twice, and
     * remove drops only the first equal entry.
     */
    public List<ResultCallback> listeners;
    public CallbackDispatcher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "afbf5856b1f2d0b22f7a489ec1b01cb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "afbf5856b1f2d0b22f7a489ec1b01cb2");
        } else {
            listeners = new ArrayList();
        }
    }


    public final void addListener(ResultCallback listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d075f9bc0f7a3d160a2f3ddcdad4c4d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d075f9bc0f7a3d160a2f3ddcdad4c4d4");
            return;
        }
        synchronized (this.listeners) {
            this.listeners.add((ResultCallback)listener);
        }
    }

    public final void removeListener(ResultCallback listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "508a5ec584d57f9f605c45c231a7d212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "508a5ec584d57f9f605c45c231a7d212");
            return;
        }
        synchronized (this.listeners) {
            this.listeners.remove((ResultCallback)listener);
        }
    }

    /**
     * Example: with listeners [A, null, B], A and then B each get onResult(result, state) in
     * insertion order, and the null entry is skipped. An exception thrown by a listener ends the
     * loop, so the listeners after it are not called.
     */
    public final <T>void notifyResult(T result, int state) {
        Object[] objArr = {result, Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfef6cffe90928a1c94f730cf0c57b0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfef6cffe90928a1c94f730cf0c57b0c");
            return;
        }
        List needCallList = new ArrayList();
        synchronized (this.listeners) {
            // The snapshot is taken under the lock so the loop below needs no lock, and it cannot
            // hit a ConcurrentModificationException when a listener changes the list during its
            // callback.
            needCallList.addAll(this.listeners);
        }
        Iterator it = needCallList.iterator();
        while (it.hasNext()) {
            ResultCallback resultCallback = (ResultCallback) it.next();
            if (resultCallback != null) {
                resultCallback.onResult(result, state);
            }
        }
    }

    /**
     * Uses the same copy-then-call pattern as notifyResult, calling onError on each non-null
     * listener in insertion order on the caller's thread.
     */
    public final void notifyError(int errorCode, String msg, Throwable throwable) {
        Object[] objArr = {Integer.valueOf(errorCode), msg, null};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9655362fe3e72bd458993317a6a1af76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9655362fe3e72bd458993317a6a1af76");
            return;
        }
        List needCallList = new ArrayList();
        synchronized (this.listeners) {
            needCallList.addAll(this.listeners);
        }
        Iterator it = needCallList.iterator();
        while (it.hasNext()) {
            ResultCallback resultCallback = (ResultCallback) it.next();
            if (resultCallback != null) {
                resultCallback.onError(errorCode, msg, null);
            }
        }
    }

    /**
     * Removes every listener at once; a notify call that is already running keeps working from its
     * own snapshot.
     */
    public final void clearListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbc7aa51456325fe4b14a71ea66af17e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dbc7aa51456325fe4b14a71ea66af17e");
            return;
        }
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }
}
