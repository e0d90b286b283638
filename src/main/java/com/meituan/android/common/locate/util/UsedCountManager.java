/*
 * Keeps a use count for a module, so that the module starts with its first user and stops when its
 * last user leaves. Subclasses supply getName, onStart and onStop, and callers pair each increase
 * with a matching decrease. Only the 0→1 and 1→0 changes of the shared counter call the hooks.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 统计使用次数，start/stop 调用，调用次数为0时，停止各种模块
 */
public abstract class UsedCountManager {
    /**
     * Robust hot-patch hook: when PatchProxy.isSupport reports a patch for a method, the guarded
     * methods hand the call to accessDispatch and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 当前使用数目
    private int UseCount;

    public UsedCountManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8c1d8d5191e5a10efb67d78c6a5d215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8c1d8d5191e5a10efb67d78c6a5d215");
            return;
        }
        UseCount = 0;
    }

    /**
     * 获取当前的使用次数
     */
    public int getUseCount() {
        return UseCount;
    }

    public abstract String getName();

    /**
     * 自增操作，如果是0，开启模块能力
     */
    public void increase() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e30daaa0dfdff38130b5c251e73edd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e30daaa0dfdff38130b5c251e73edd1");
            return;
        }
        LogUtils.d(getName() + "increase");
        ++UseCount;
        // Only the first user triggers onStart. For example, increase, increase, decrease,
        // decrease moves the count 1, 2, 1, 0, so onStart and onStop each run exactly once.
        if (UseCount == 1) {
            LogUtils.d(getName() + "onStart");
            onStart();
        }
    }

    /**
     * 自减操作，如果是0，关闭模块能力
     */
    public boolean decrease() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ea870e20f5615c3713c3a81ffeb9071", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ea870e20f5615c3713c3a81ffeb9071");
        }
        LogUtils.d(getName() + "decrease");
        // An unmatched decrease leaves the count at zero and does not call onStop again, so the
        // count never goes negative. Returning false tells the caller that nothing was released.
        if (UseCount == 0) {
            return false;
        }
        --UseCount;
        if (UseCount == 0) {
            LogUtils.d(getName() + "onStop");
            onStop();
        }
        return true;
    }

    public abstract void onStart();
    public abstract void onStop();
}
