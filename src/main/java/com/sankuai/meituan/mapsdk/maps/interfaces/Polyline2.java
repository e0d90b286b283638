/*
 * Declares the contract for a map polyline overlay: its list of LatLng points, width, miter limit,
 * geodesic flag, pattern, text options and clickability, plus conversion back to PolylineOptions.
 * It extends Overlay and redeclares that interface's visibility, z-index, id and removal methods,
 * so a polyline is handled through the same overlay calls as other map objects.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

import java.util.List;

public interface Polyline2 extends Overlay {

    void setPoints(@NonNull List<LatLng> points);

    List<LatLng> getPoints();

    void setMiterLimit(float miterLimit);

    float getMiterLimit();

    void setGeodesic(boolean geodesic);

    boolean isGeodesic();

    /**
     * The color, colors-with-indices, icons, dashed and texture setters are all deprecated, while
     * setPattern, setTextOptions and setOptions carry no deprecation mark.
     */
    @Deprecated
    void setColors(List<Integer> colors);

    @Deprecated
    void setColorsWithIndices(int[] colorsWithIndices, int[] colorIndices);

    @Deprecated
    void setIcons(List<BitmapDescriptor> icons);

    @Deprecated
    void setDashed(boolean dashed);

    @Deprecated
    void setColor(int color);

    @Override
    void setVisible(boolean visible);

    @Override
    void setZIndex(float zIndex);

    void setWidth(float width);

    float getWidth();

    void setPointAt(int index, LatLng point);

    void insertPoint(int polylineIndex, LatLng latLng);

    @Deprecated
    void setTexture(String texUrl);

    /**
     * This no-argument conversion is deprecated; the undeprecated toPolylineOptions at the end of
     * the interface takes an Android Context instead.
     */
    @Deprecated
    PolylineOptions toOptions();

    void animateTo(Animation animation, LatLng latLng);

    PolylineOptions.PatternItem getPattern();

    void setPattern(PolylineOptions.PatternItem pattern);

    @Deprecated
    int getColor();

    @Override
    boolean isVisible();

    @Override
    float getZIndex();

    @Override
    String getId();

    @Override
    void remove();

    boolean isClickable();

    void setClickable(boolean clickable);

    void setTextOptions(PolylineOptions.Text textOptions);

    PolylineOptions.Text getTextOptions();

    void setOptions(PolylineOptions polylineOptions);

    PolylineOptions toPolylineOptions(Context context);

}
