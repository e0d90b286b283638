/*
 * Keeps one process-wide list of activities, oldest first, through weak references so the list
 * never keeps a closed activity in memory. Entries enter only through push. removeFinished prunes
 * dead ones, finishActivities closes the live instances of one exact class, and finishAll closes
 * every live one and empties the list. Each method first lets PatchProxy redirect the call through
 * changeQuickRedirect, and skips its own body when it does.
 */
package com.meituan.qcs.rider.module.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ActivityStack instance;
    /**
     * Null until the first push, and every other method does nothing while it is null. A collected
     * activity leaves its entry in place, with get() returning null, until a later scan removes
     * it.
     */
    private Stack<WeakReference<BaseActivity>> activities;

    public static ActivityStack getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "524a926b4c66b4665f0052ad0f3b6517", 4611686018427387904L)) {
            return (ActivityStack) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "524a926b4c66b4665f0052ad0f3b6517");
        }
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public final void push(BaseActivity baseActivity) {
        Object[] objArr = {baseActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbcd4c4e7809bf6afff01ed5b21ce1c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbcd4c4e7809bf6afff01ed5b21ce1c3");
            return;
        }
        if (this.activities == null) {
            this.activities = new Stack<>();
        }
        // Appends to the end, so the loops in the other methods run from the earliest pushed
        // activity to the latest. Pushing the same activity twice gives two entries.
        this.activities.add(new WeakReference<>(baseActivity));
    }

    public final void removeFinished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f56f83bdccab6135d2e4f0f5666f8360", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f56f83bdccab6135d2e4f0f5666f8360");
        } else if (this.activities != null) {
            Iterator<WeakReference<BaseActivity>> it = this.activities.iterator();
            while (it.hasNext()) {
                // Removing through the iterator rather than the stack avoids a
                // ConcurrentModificationException inside the loop.
                if (ActivityUtils2.isActivityDead(it.next().get())) {
                    it.remove();
                }
            }
        }
    }

    public final void finishActivities(Class<?> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0aceb79f80436ae332e7a8719653c8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0aceb79f80436ae332e7a8719653c8a");
        } else if (this.activities != null) {
            Iterator<WeakReference<BaseActivity>> it = this.activities.iterator();
            while (it.hasNext()) {
                BaseActivity baseActivity = it.next().get();
                // The dead check must come first, because a cleared reference yields null and
                // getClass would throw on it. Example: with [A alive, B collected, C alive of
                // class X], finishActivities(X) drops B, drops and finishes C, and keeps A.
                if (ActivityUtils2.isActivityDead(baseActivity)) {
                    it.remove();
                } else if (baseActivity.getClass().equals(cls)) {
                    it.remove();
                    baseActivity.finish();
                }
            }
        }
    }

    public final void finishAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ded8f1fb4f4b36e9d04d79205fdbbba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ded8f1fb4f4b36e9d04d79205fdbbba");
        } else if (this.activities != null) {
            Iterator<WeakReference<BaseActivity>> it = this.activities.iterator();
            while (it.hasNext()) {
                BaseActivity baseActivity = it.next().get();
                // Dead or cleared entries are skipped rather than finished, and the clear below
                // removes them along with the live ones.
                if (!ActivityUtils2.isActivityDead(baseActivity)) {
                    baseActivity.finish();
                }
            }
            this.activities.clear();
        }
    }
}
