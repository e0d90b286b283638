/*
 * Adapts the AMap SDK's lane-guidance view (DriveWayView) to the app's DriveWayView2 interface, so
 * shared navigation code can place it and link it to a navigation view. The widget is built by one
 * of the three standard view constructors. bindNaviView then hands it to the SDK navigation view
 * that a NaviView2 exposes, and getView returns the widget itself for layout. Each method that
 * carries a PatchProxy check first asks whether a patch covers it; if one does, accessDispatch
 * runs the patch in place of the body.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.view.DriveWayView;
import com.meituan.qcs.android.navi.base.DriveWayView2;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.util.NaviLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @see com.amap.api.navi.view.DriveWayView
 */
public final class AMapDriveWayView extends DriveWayView implements DriveWayView2 {
    /**
     * Patch hook shared by every instance; PatchProxy reads it on each guarded call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AMapDriveWayView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The super constructor has already built the view, so this check only lets a patch add
        // work afterwards; with no patch the constructor just returns, and the two constructors
        // below follow the same pattern.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46f7c68144ccdfe8d9ba25641483294f", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46f7c68144ccdfe8d9ba25641483294f");
    }

    public AMapDriveWayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c27e9a43d0666c430c0da9e3702f710", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c27e9a43d0666c430c0da9e3702f710");
    }

    public AMapDriveWayView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb20001d09d3dcc499b96a400399e0e0", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb20001d09d3dcc499b96a400399e0e0");
    }

    @Override // com.meituan.qcs.android.navi.base.DriveWayView2
    public final void bindNaviView(NaviView2 naviView2) {
        Object[] objArr = {naviView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "130357971e9fb9ab7d8a995ac5e3c320", 4611686018427387904L)) {
            // Only the SDK's own AMapNaviView can take a lane view. A NaviView2 backed by another
            // SDK, or one whose view is gone (AMapNaviView in this package returns null after its
            // teardown), is logged as an illegal operation and left unbound.
            if (naviView2.getView() == null || !(naviView2.getView() instanceof com.amap.api.navi.AMapNaviView)) {
                NaviLog.logIllegalOperation(AMapDriveWayView.class, "init(INaviView naviView)", "naviView.getView() == null || !(naviView.getView() instanceof AMapNaviView)");
                return;
            } else {
                ((com.amap.api.navi.AMapNaviView) naviView2.getView()).setLazyDriveWayView(this);
                return;
            }
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "130357971e9fb9ab7d8a995ac5e3c320");
    }

    @Override // com.meituan.qcs.android.navi.base.DriveWayView2
    @NonNull
    public final NaviSDKType getType() {
        return NaviSDKType.AMAP;
    }

    /**
     * Empty: this wrapper holds no resources of its own beyond the view itself.
     */
    @Override // com.meituan.qcs.android.navi.base.DriveWayView2
    public final void destroy() {
    }

    /**
     * Returns the widget itself, because this class is both the wrapper and the Android view.
     */
    @Override // com.meituan.qcs.android.navi.base.DriveWayView2
    @NonNull
    public final View getView() {
        return this;
    }
}
