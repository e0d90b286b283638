/*
 * Creates the inner map view and exposes the map, its type and its controller; map view options
 * are set through it as well.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;

public interface MapViewProvider {

    /**
     * The three overloads mirror the standard Android View constructors: a Context alone, then an
     * AttributeSet, then a default style attribute.
     */
    View getInnerMapView(Context context);

    View getInnerMapView(Context context,AttributeSet attrs);

    View getInnerMapView(Context context, AttributeSet attrs, int defStyleAttr);

    MTMap getMap();

    int getMapType();

    MapController getMapView();

    void setMapViewOptions(MapViewOptions mapViewOptions);
}
