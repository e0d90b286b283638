/*
 * Decides whether statistics may be reported, allowing it only while the device is connected to
 * Wi-Fi. Each method first asks PatchProxy whether an installed Robust patch handles the call and,
 * if so, returns the patch's result. Otherwise it checks the stored context with AppUtil. Both
 * needReport overloads give the same answer, and the count argument is not used on the unpatched
 * path.
 */
package com.meituan.android.common.statistics.strategy;

import android.content.Context;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WifiStrategy implements IReportStrategy {
    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in the constructor; when null, both needReport overloads return false without calling
     * AppUtil.
     */
    private Context mContext;

    public WifiStrategy(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "83ac8d5cf19749151956de8c1bf3759e",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "83ac8d5cf19749151956de8c1bf3759e");
        } else {
            // Reached only when no patch claims the constructor; otherwise this assignment is
            // skipped.
            mContext = context;
        }
    }

    @Override
    public boolean needReport() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "98347ff49bbe1c3d24da8f5c86ec7b9f",
                5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "98347ff49bbe1c3d24da8f5c86ec7b9f");
        } else if (mContext == null) {
            return false;
        } else {
            // Reflects the connection state at call time, so one instance can answer differently
            // across calls.
            return AppUtil.isWifiConnected(mContext);
        }
    }

    @Override
    public boolean needReport(int count) {
        // count is boxed only to pass it to the patch dispatcher.
        Object[] objArr = {Integer.valueOf(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "013a0c7ecbe1b5f790bbadb16789be2a",
                5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "013a0c7ecbe1b5f790bbadb16789be2a");
        } else if (mContext == null) {
            return false;
        } else {
            return AppUtil.isWifiConnected(mContext);
        }
    }
}
