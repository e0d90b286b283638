/*
 * Forwards host lifecycle events to a Tencent MapView and lazily exposes its map as a QcsMap. The
 * constructor stores the view and, when it is non-null, builds a MapViewportHelper over it. Later,
 * getMap hands that helper and the view's context to a single TencentQcsMap, and onDestroy tears
 * down the view before that wrapper.
 */
package com.meituan.qcs.android.map.tencentadapter;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.meituan.qcs.android.map.business.MapViewportHelper;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.tencent.tencentmap.mapsdk.maps.MapView;

@Keep
public class TencentMapViewImpl implements MapLifecycle {

    private MapView mTencentMapView;

    private TencentQcsMap mTencentImpl;

    private MapViewportHelper mPaddingHolder;

    /**
     * Accepts an untyped object for callers that hold the view only as Object; anything that is
     * not a MapView or null makes the cast throw ClassCastException.
     */
    public TencentMapViewImpl(Object mapObj) {
        this((MapView) mapObj);
    }

    public TencentMapViewImpl(MapView mapView) {
        mTencentMapView = mapView;
        if (mTencentMapView != null) {
            mPaddingHolder = new MapViewportHelper(mTencentMapView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        //do nothing for tencent
    }

    @Override
    public void onResume() {
        mTencentMapView.onResume();
    }

    @Override
    public void onPause() {
        mTencentMapView.onPause();
    }

    @Override
    public void onRestart() {
        mTencentMapView.onRestart();
    }

    @Override
    public void onStart() {
        mTencentMapView.onStart();
    }

    @Override
    public void onStop() {
        mTencentMapView.onStop();
    }

    @Override
    public void onDestroy() {
        // The view is destroyed first; the QcsMap wrapper is destroyed only if getMap ever created
        // it.
        mTencentMapView.onDestroy();
        if (mTencentImpl != null) {
            mTencentImpl.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        //do nothing
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        //do nothing
    }

    @Override
    public QcsMap getMap() {
        // Created on the first call and cached, so every later call returns the same TencentQcsMap
        // and onDestroy can release it.
        if (mTencentImpl == null) {
            mTencentImpl = new TencentQcsMap(mTencentMapView.getMap(), mPaddingHolder, mTencentMapView.getContext());
        }
        return mTencentImpl;
    }
}
