/*
 * Abstract polyline overlay holding width, visibility, z-order, alpha, dashed and geodesic flags
 * and a PolylineOptions2.Style. Its points can be replaced as a whole list or one index at a time.
 */
package com.meituan.qcs.android.map.interfaces;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.PolylineOptions2;

import java.util.List;

/**
 * 高德线类 dd线类的一系列操作接口
 */
public interface Polyline2 extends OverlayElement {

    /**
     * 设置路线宽度
     */
    void setWidth(float width);

    /**
     * 获取路线宽度
     */
    float getWidth();

    void setVisible(boolean visible);

    boolean isVisible();

    /**
     * Z-index is a float here, unlike the int setters of Circle2 and Polygon2.
     */
    void setZIndex(float zIndex);

    float getZIndex();

    void setAlpha(float alpha);

    float getAlpha();

    /**
     * 设置指定位置的点
     */
    void setPoint(int index, LatLng latLng);

    /**
     * 设置线的点
     */
    void setPoints(@NonNull List<LatLng> points);

    /**
     * 获取所有点
     */
    List<LatLng> getPoints();

    /**
     * setDottedLine has no matching getter in this interface.
     */
    void setDottedLine(boolean dottedLine);

    boolean isGeodesic();


    /**
     * @param geodesic true 会被当做两点间是一条弧线，需要添加中间点
     * @deprecated 该方法已经被【setPoints】接管
     */
    @Deprecated
    void setGeodesic(boolean geodesic);


    /**
     * 设置线样式
     */
    void setStyle(PolylineOptions2.Style style);

    /**
     * 获取线样式
     */
    PolylineOptions2.Style getStyle();

    /**
     * The plain color setter, its getter and the color-array setter are deprecated, while setStyle
     * and getStyle are not.
     */
    @Deprecated
    void setColor(int color);

    @Deprecated
    int getColor();

    @Deprecated
    void setColorValues(int[] colors, int[] indexes);

    @Override
    void remove();

    @Override
    String getId();
}
