/*
 * Wraps a map SDK CameraUpdate as a BaseOptions, so code that works with BaseOptions can carry it
 * and later get it back through getOriginalObj.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import com.meituan.qcs.android.map.model.BaseOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;

/**
 * SDK中CameraUpdate的适配器模式.
 */
public final class CameraUpdateAdapter extends BaseOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; nothing else in this class changes it.
     */
    private CameraUpdate cameraUpdate;

    public CameraUpdateAdapter(CameraUpdate update) {
        Object[] objArr = {update};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "38ba9397ea786e76d97af75bda7fc821", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "38ba9397ea786e76d97af75bda7fc821");
            return;
        }
        this.cameraUpdate = update;
    }

    /**
     * Returns the stored CameraUpdate as the caller's type T without a check, so a mismatched T
     * fails with ClassCastException at the call site.
     */
    @Override // com.meituan.qcs.android.map.model.BaseOptions
    public final <T> T getOriginalObj() {
        return (T) this.cameraUpdate;
    }
}
