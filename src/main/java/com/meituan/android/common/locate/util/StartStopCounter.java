/*
 * Keeps a reference count of start requests, calling the subclass's onStart only when the count
 * rises from 0 to 1 and onStop only when it falls from 1 back to 0. getTag supplies the prefix for
 * the debug log lines these methods write.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class StartStopCounter {

    public static ChangeQuickRedirect redirect;

    private int count;

    public StartStopCounter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e8c1d8d5191e5a10efb67d78c6a5d215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e8c1d8d5191e5a10efb67d78c6a5d215");
        } else {
            this.count = 0;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final void increase() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5e30daaa0dfdff38130b5c251e73edd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5e30daaa0dfdff38130b5c251e73edd1");
            return;
        }
        LogUtils.d(getTag() + "increase");
        this.count++;
        if (this.count == 1) {
            LogUtils.d(getTag() + "onStart");
            onStart();
        }
    }

    /**
     * Returns false and changes nothing when the count is already 0, so an extra decrease cannot
     * push it negative. After increase, increase, decrease, decrease the count goes 1, 2, 1, 0:
     * onStart fires on the first call and onStop on the last.
     */
    public final boolean decrease() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3ea870e20f5615c3713c3a81ffeb9071", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "3ea870e20f5615c3713c3a81ffeb9071")).booleanValue();
        }
        LogUtils.d(getTag() + "decrease");
        if (this.count == 0) {
            return false;
        }
        this.count--;
        if (this.count == 0) {
            LogUtils.d(getTag() + "onStop");
            onStop();
        }
        return true;
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract String getTag();
}
