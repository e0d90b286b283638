/*
 * Extends AMapNaviViewListener and re-declares its view callbacks as abstract, so implementers
 * handle setting and cancel taps, back clicks, map mode and lock changes, view loading and display
 * mode under this module's own type.
 */
package com.meituan.qcs.android.navi.amap;

import com.amap.api.navi.AMapNaviViewListener;

public interface NaviViewEventListener extends AMapNaviViewListener {

    @Override
    void onNaviSetting();

    @Override
    void onNaviCancel();

    @Override
    boolean onNaviBackClick();

    @Override
    void onNaviMapMode(int i);

    @Override
    void onNaviTurnClick();

    @Override
    void onNextRoadClick();

    @Override
    void onScanViewButtonClick();

    @Override
    void onLockMap(boolean b);

    @Override
    void onNaviViewLoaded();

    @Override
    void onMapTypeChanged(int i);

    @Override
    void onNaviViewShowMode(int i);
}
