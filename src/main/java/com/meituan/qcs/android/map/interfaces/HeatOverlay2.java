/*
 * Heat-map overlay exposing its point list, which is nullable, and an integer radius.
 */
package com.meituan.qcs.android.map.interfaces;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;

import java.util.List;

public interface HeatOverlay2 extends OverlayElement {

    @Nullable
    List<LatLng> getData();

    int getRadius();

}
