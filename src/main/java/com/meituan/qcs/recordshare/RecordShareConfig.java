/*
 * Holds paging values (page index and page size) and one CallbackDispatcher, through which results
 * and errors reach registered ResultCallback listeners. getInstance lazily creates one shared
 * instance and returns it on later calls, but the public constructor also allows other instances,
 * each with its own dispatcher. addListener, removeListener and clearListeners do not call the
 * dispatcher's methods: they repeat its PatchProxy check under its own keys and then change its
 * list directly under the same lock. dispatchResult and dispatchError simply delegate to
 * notifyResult and notifyError.
 */
package com.meituan.qcs.recordshare;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 单例：保存分页状态并通过回调分发器分发结果
 */
public final class RecordShareConfig {
    /**
     * Static redirect target passed to the PatchProxy checks that use this class's own keys.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Stays null until the first getInstance call creates it.
     */
    private static RecordShareConfig instance;

    public RecordShareConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e1142c8b0da2d62ec2d2f9919050cf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e1142c8b0da2d62ec2d2f9919050cf9");
        } else{
            // Each instance gets its own dispatcher, and the null checks in the listener and
            // dispatch methods guard against this public field being null.
            listenerList = new CallbackDispatcher();
        }
    }

    /**
     * Plain public fields with no locking and no range checks; any int, including zero or a
     * negative value, is stored as given, and both start at 0.
     */
    public int pageIndex;
    public int pageSize;
    public CallbackDispatcher listenerList;

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Does the same work as CallbackDispatcher.addListener: after this class's own check, it
     * repeats that method's check with that method's key and CallbackDispatcher's redirect target,
     * then appends the listener while holding the list's lock. When listenerList is null the call
     * does nothing.
     */
    public final void addListener(ResultCallback listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82d06bc5e2d4f8011d0d3f7f97dafd04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82d06bc5e2d4f8011d0d3f7f97dafd04");
            return;
        }
        CallbackDispatcher callbackDispatcher = this.listenerList;
        if (callbackDispatcher != null) {
            Object[] objArr2 = {(ResultCallback)listener};
            ChangeQuickRedirect changeQuickRedirect2 = CallbackDispatcher.redirectTarget;
            if(PatchProxy.isSupport(objArr2, callbackDispatcher, changeQuickRedirect2, false, "d075f9bc0f7a3d160a2f3ddcdad4c4d4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, callbackDispatcher, changeQuickRedirect2, false, "d075f9bc0f7a3d160a2f3ddcdad4c4d4");
                return;
            }
            // Locking the list object rather than the dispatcher keeps this change ordered with
            // CallbackDispatcher's own add, remove, clear and snapshot steps, since those lock the
            // same list.
            synchronized(callbackDispatcher.listeners){
                callbackDispatcher.listeners.add((ResultCallback)listener);
            }
        }
    }

    /**
     * Inline counterpart of CallbackDispatcher.removeListener, using that method's key for the
     * second check. It removes only the first equal entry, and a listener that was never added
     * leaves the list unchanged. It does nothing when listenerList is null.
     */
    public final void removeListener(ResultCallback listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1de5ffdf65cdd1cf86e05b3929dca184", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1de5ffdf65cdd1cf86e05b3929dca184");
            return;
        }
        CallbackDispatcher callbackDispatcher = this.listenerList;
        if (callbackDispatcher != null) {
            Object[] objArr2 = {(ResultCallback)listener};
            ChangeQuickRedirect changeQuickRedirect2 = CallbackDispatcher.redirectTarget;
            if(PatchProxy.isSupport(objArr2, callbackDispatcher, changeQuickRedirect2, false, "508a5ec584d57f9f605c45c231a7d212", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, callbackDispatcher, changeQuickRedirect2, false, "508a5ec584d57f9f605c45c231a7d212");
                return;
            }
            synchronized(callbackDispatcher.listeners){
                callbackDispatcher.listeners.remove((ResultCallback)listener);
            }
        }
    }

    /**
     * Forwards to the dispatcher's notifyResult, so listeners run on the calling thread from a
     * snapshot of the list; does nothing when listenerList is null.
     */
    public final <T>void dispatchResult(T result, int state) {
        Object[] objArr = {result, Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13fb53c6139b1c5da707e984df27f9d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13fb53c6139b1c5da707e984df27f9d3");
            return;
        }
        CallbackDispatcher callbackDispatcher = this.listenerList;
        if (callbackDispatcher != null) {
            callbackDispatcher.notifyResult(result, state);
        }
    }

    /**
     * Forwards to the dispatcher's notifyError with the same code and message; a null listenerList
     * makes this call do nothing.
     */
    public final void dispatchError(int errorCode, String msg, Throwable throwable) {
        Object[] objArr = {Integer.valueOf(errorCode), msg, null};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1e5ed2dfe965beca82b452f09ecb568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1e5ed2dfe965beca82b452f09ecb568");
            return;
        }
        CallbackDispatcher callbackDispatcher = this.listenerList;
        if (callbackDispatcher != null) {
            callbackDispatcher.notifyError(errorCode, msg, null);
        }
    }

    /**
     * Empties the dispatcher's list in place under its lock, using
     * CallbackDispatcher.clearListeners's key for the second check. The dispatcher object itself
     * is kept, so listeners can be added again afterwards.
     */
    public final void clearListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c7b446e5bdd8cdf86ff83e510c8d20f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c7b446e5bdd8cdf86ff83e510c8d20f");
            return;
        }
        CallbackDispatcher callbackDispatcher = this.listenerList;
        if (callbackDispatcher != null) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = CallbackDispatcher.redirectTarget;
            if(PatchProxy.isSupport(objArr2, callbackDispatcher, changeQuickRedirect2, false, "dbc7aa51456325fe4b14a71ea66af17e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, callbackDispatcher, changeQuickRedirect2, false, "dbc7aa51456325fe4b14a71ea66af17e");
                return;
            }
            synchronized(callbackDispatcher.listeners){
                callbackDispatcher.listeners.clear();
            }
        }
    }
    /**
     * Synchronized on the class, so concurrent first calls create only one instance. When
     * PatchProxy takes over this static call, its return value is handed back, and the instance
     * field is neither read nor set.
     */
    public static synchronized RecordShareConfig getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f724ce32a39e488c6039b537cbbc7309", 4611686018427387904L)) {
            return (RecordShareConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f724ce32a39e488c6039b537cbbc7309");
        }
        if (instance == null) {
            instance = new RecordShareConfig();
        }
        return instance;
    }

}
