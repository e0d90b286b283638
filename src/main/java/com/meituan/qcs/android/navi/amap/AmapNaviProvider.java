/*
 * Extends NaviView2 with access to the underlying AMap navigation view and navigator instance,
 * both declared non-null.
 */
package com.meituan.qcs.android.navi.amap;

import android.support.annotation.NonNull;

import com.amap.api.navi.AMapNavi;
import com.meituan.qcs.android.navi.base.NaviView2;

public interface AmapNaviProvider extends NaviView2 {

    @NonNull
    com.amap.api.navi.AMapNaviView getNaviView();

    @NonNull
    AMapNavi getNavi();

}
