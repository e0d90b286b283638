package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

/**
 * Builds the platform map view that an outer map view hosts, with the controller that drives it.
 */
public interface InnerMapViewCreator {

    Pair<? extends View, MapController> createInnerMapView(Context context, @Nullable AttributeSet attrs, int defStyle);

    Pair<? extends View, MapController> createInnerTextureMapView(Context context, @Nullable AttributeSet attrs, int defStyle);
}
