/*
 * Extends NaviView2 with accessors for the Tencent navigator, its view setting and the SDK
 * CarNaviView, each annotated never to return null.
 */
package com.meituan.qcs.android.navi.tencent;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.NaviView2;
import com.tencent.map.navi.car.CarNaviView;

public interface TencentNaviViewProvider extends NaviView2 {
    @NonNull
    TencentNavigator getTencentNavigator();

    @NonNull
    TencentNaviViewSetting getTencentNaviViewSetting();

    @NonNull
    CarNaviView getCarNaviView();

}
