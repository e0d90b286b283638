/*
 * Supplies the AMap-backed versions of the shared navigation widgets: a navigation view, a traffic
 * progress bar and a lane-guidance view. Each is built fresh on every call from the given context,
 * attributes and default style. getType reports AMAP so callers can tell which SDK this factory
 * serves. Each factory method first offers its call to a PatchProxy patch and builds the default
 * object only when none applies. @Keep stops code shrinking from removing or renaming the class.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.navi.base.DriveWayView2;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.NaviViewFactory;
import com.meituan.qcs.android.navi.base.TrafficProgressBar2;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @see com.meituan.qcs.android.navi.base.NaviViewFactory
 */
@Keep
public final class AMapNaviFactory implements NaviViewFactory {
    /**
     * Patch hook that PatchProxy reads before each factory method runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.android.navi.base.NaviViewFactory
    @NonNull
    public final NaviView2 getNaviView(Context context, AttributeSet attributeSet, int defStyleAttr, ModelHolder modelHolder) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), modelHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The returned wrapper is not itself a View; its constructor creates the SDK map view
        // inside it. The caller must still drive its lifecycle, starting with onCreate, which
        // builds the presenter and navigator.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1233b3bd75f3c4bea0e4cd1e3944a197", 4611686018427387904L) ? (NaviView2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1233b3bd75f3c4bea0e4cd1e3944a197") : new AMapNaviView(context, attributeSet, defStyleAttr);
    }

    @Override // com.meituan.qcs.android.navi.base.NaviViewFactory
    @NonNull
    public final TrafficProgressBar2 getTrafficProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A new bar is made on every call; nothing is cached or shared between calls.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f817a03fe5765af2c01474a3f354fc7b", 4611686018427387904L) ? (TrafficProgressBar2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f817a03fe5765af2c01474a3f354fc7b") : new AMapTrafficProgressBar(context, attributeSet, defStyleAttr);
    }

    @Override // com.meituan.qcs.android.navi.base.NaviViewFactory
    @NonNull
    public final DriveWayView2 getDriveWayView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The lane view comes back unbound; callers link it to the SDK navigation view by passing
        // a NaviView2 to its bindNaviView.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d24d0a0529104ab2b9e24518d759392", 4611686018427387904L) ? (DriveWayView2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d24d0a0529104ab2b9e24518d759392") : new AMapDriveWayView(context, attributeSet, defStyleAttr);
    }

    @Override // com.meituan.qcs.android.navi.base.NaviViewFactory
    @NonNull
    public final NaviSDKType getType() {
        return NaviSDKType.AMAP;
    }
}
