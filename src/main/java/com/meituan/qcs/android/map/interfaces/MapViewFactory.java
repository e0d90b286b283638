/*
 * Builds the inner map view for a host, as either a SurfaceView or a TextureView according to the
 * Javadoc. Both methods take the usual view-constructor arguments: a Context, an optional
 * AttributeSet and a default style attribute.
 */
package com.meituan.qcs.android.map.interfaces;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

/**
 * Each result is an Android Pair whose first element is the created View and whose second is the
 * MapLifecycle paired with it, through which getMap is reached.
 */
public interface MapViewFactory {
    /**
     * 创建{@link android.view.SurfaceView}类型的地图视图
     * @return 地图视图及其生命周期对象
     */
    Pair<? extends View,MapLifecycle> createInnerMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr);

    /**
     * 创建{@link android.view.TextureView}类型的地图视图
     * @return 地图视图及其生命周期对象
     */
    Pair<? extends View, MapLifecycle> createInnerTextureMapView(Context context,
                                                                 @Nullable AttributeSet attrs,
                                                                 int defStyleAttr);
}
