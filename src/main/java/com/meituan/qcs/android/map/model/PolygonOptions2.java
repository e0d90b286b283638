/*
 * Builds the description of one polygon: an ordered list of vertices plus stroke width and color,
 * fill color, z-index and visibility. Vertices accumulate in call order through addPoint and
 * addPoints. The style setters replace a single value and return the same object for chaining. The
 * constructor supplies an empty vertex list and the style defaults, so a fresh instance needs only
 * its points.
 */
package com.meituan.qcs.android.map.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形属性选项类
 */

public final class PolygonOptions2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list is created once in the constructor and is only ever appended to. getPoints returns
     * this same list, so a caller who modifies the returned list changes this object's vertices.
     */
    private List<LatLng> points;
    /**
     * The z-index is an int here, unlike the float z-index used by MarkerOptions2.
     */
    private int zIndex;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private boolean visible;

    public PolygonOptions2() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5fc654f42c61837aef2e4cb9dec18719", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5fc654f42c61837aef2e4cb9dec18719");
            return;
        }
        this.points = new ArrayList<>();
        this.strokeColor = -7829368;
        this.fillColor = -16711936;
        this.strokeWidth = 10.0F;
        this.visible = true;
        this.zIndex = 0;
    }

    /**
     * 添加一个顶点，使用LatLng指定经纬度
     *
     * @param latLng 经纬度对象
     * @return PolygonOptions2对象本身
     */

    public final PolygonOptions2 addPoint(@NonNull final LatLng latLng) {
        Object[] args = new Object[]{latLng};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2d407113e4555cff97595a4d5ece9b38", 4611686018427387904L)) {
            return (PolygonOptions2) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2d407113e4555cff97595a4d5ece9b38");
        }
        // A null vertex is dropped silently; for example, addPoint(a).addPoint(null).addPoint(b)
        // leaves two points.
        if (latLng != null) {
            this.points.add(latLng);
        }

        return this;
    }

    /**
     * 添加多个顶点，使用LatLng指定经纬度集合
     *
     * @param latLngs 经纬度对象集合
     * @return PolygonOptions2对象本身
     */

    public final PolygonOptions2 addPoints(@NonNull final Iterable<LatLng> latLngs) {
        Object[] args = new Object[]{latLngs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7a2a2aefe746322fcc81af89c707a2e7", 4611686018427387904L)) {
            return (PolygonOptions2) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7a2a2aefe746322fcc81af89c707a2e7");
        }
        // The elements are copied into a local list before anything is added, so an exception
        // during iteration leaves the vertex list untouched. The copy does not filter nulls:
        // unlike addPoint, a null element is kept, so [a, null, b] adds three entries. A null
        // argument throws NullPointerException at the loop.
        List list = new ArrayList();
        for (LatLng latlng : latLngs) {
            list.add(latlng);
        }

        this.points.addAll(list);
        return this;
    }

    /**
     * 获取多边形多个顶点坐标集合
     *
     * @return 顶点坐标集合
     */

    public final List<LatLng> getPoints() {
        return this.points;
    }

    /**
     * 设置多边形边框宽度，默认10
     *
     * @param width 宽度float值
     * @return PolygonOptions2对象本身
     */

    public final PolygonOptions2 setStrokeWidth(final float width) {
        // The width is stored as given, with no lower bound.
        this.strokeWidth = width;
        return this;
    }

    /**
     * 获取多边形边框宽度值
     *
     * @return 边框宽度值
     */

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * 设置多边形边框颜色，默认为灰色
     *
     * @param strokeColor 颜色值
     * @return PolygonOptions2对象本身
     */

    public final PolygonOptions2 setStrokeColor(final int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 获取多边形边框颜色值
     *
     * @return 颜色值
     */

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    /**
     * 设置多边形填充颜色
     *
     * @param fillColor 颜色值
     * @return PolygonOptions2对象本身
     */

    public final PolygonOptions2 setFillColor(final int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /**
     * 获取多边形填充颜色值
     *
     * @return 颜色值
     */

    public final int getFillColor() {
        return this.fillColor;
    }

    /**
     * 设置多边形zIndex值，默认0
     *
     * @param zIndex zIndex值
     * @return PolygonOptions2对象本身
     */

    public final PolygonOptions2 setZIndex(final int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * 获取多边形zIndex值
     *
     * @return zIndex值
     */

    public final int getZIndex() {
        return this.zIndex;
    }

    /**
     * 设置多边形是否可见，默认可见
     *
     * @param visible 是否可见
     * @return PolygonOptions2对象本身
     */
    public final PolygonOptions2 setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 获取多边形是否可见
     *
     * @return true可见；false不可见
     */
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3c0aec40772420a4f6403bc7f7e8ea49", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3c0aec40772420a4f6403bc7f7e8ea49");
        }

        // The points are printed through the list's own toString, so each vertex appears as its
        // LatLng text.
        String str = new StringBuilder().append("PolygonOptions[").append("points:").append(this.points).append(",strokeColor:").append(this.strokeColor).append(",fillColor:").append(this.fillColor).append(",strokeWidth:").append(this.strokeWidth).append(",isVisible:").append(this.visible).append("zIndex:").append(this.zIndex).append("]").toString();

        return str;
    }

}
