/*
 * Does the same job as the MapView wrapper but for a Tencent TextureMapView. Lifecycle calls are
 * forwarded to the view, while onCreate, onLowMemory and onSaveInstanceState do nothing. getMap
 * lazily builds one TencentQcsMap from the view's map, the view's context and the
 * MapViewportHelper the constructor made when the view was non-null.
 */
package com.meituan.qcs.android.map.tencentadapter;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.meituan.qcs.android.map.business.MapViewportHelper;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

@Keep
public class TencentTextureMapViewImpl implements MapLifecycle {

    private TextureMapView mTencentTextureMapView;

    private TencentQcsMap mTencentImpl;

    private MapViewportHelper mPaddingHolder;

    /**
     * Accepts an untyped object for callers that hold the view only as Object; anything that is
     * not a TextureMapView or null makes the cast throw ClassCastException.
     */
    public TencentTextureMapViewImpl(Object mapObj) {
        this((TextureMapView) mapObj);
    }

    public TencentTextureMapViewImpl(TextureMapView mapView) {
        mTencentTextureMapView = mapView;
        if (mTencentTextureMapView != null) {
            mPaddingHolder = new MapViewportHelper(mTencentTextureMapView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        //do nothing for tencent
    }

    @Override
    public void onResume() {
        mTencentTextureMapView.onResume();
    }

    @Override
    public void onPause() {
        mTencentTextureMapView.onPause();
    }

    @Override
    public void onRestart() {
        mTencentTextureMapView.onRestart();
    }

    @Override
    public void onStart() {
        mTencentTextureMapView.onStart();
    }

    @Override
    public void onStop() {
        mTencentTextureMapView.onStop();
    }

    @Override
    public void onDestroy() {
        // The view is destroyed first, then the cached QcsMap wrapper, but only if getMap created
        // one.
        mTencentTextureMapView.onDestroy();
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
        // Built once on first access and cached, so all callers share one instance and onDestroy
        // can reach it.
        if (mTencentImpl == null) {
            mTencentImpl = new TencentQcsMap(mTencentTextureMapView.getMap(), mPaddingHolder, mTencentTextureMapView.getContext());
        }
        return mTencentImpl;
    }
}
