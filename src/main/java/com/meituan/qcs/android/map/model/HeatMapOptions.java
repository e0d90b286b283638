/*
 * Collects heat map settings: plain or weighted points, the point radius, overall opacity and a
 * color gradient given as parallel color and start-point arrays. The constructor fills in a radius
 * of 20, an opacity of 0.7 and a two-step gradient, and the point lists stay null until set.
 * setRadius and setOpacity clamp their input to a range. The other setters store their argument as
 * given and return this for chaining.
 */
package com.meituan.qcs.android.map.model;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class HeatMapOptions {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * points and weightedData are kept separately; nothing in this class chooses between them or
     * requires either to be set.
     */
    private List<LatLng> points; // 热力图数据源
    private List<WeightedLatLng2> weightedData; // 权重热力图数据源
    private int radius; // 每个热力图点的半径（取值 10 - 50）
    private float opacity; // 热力图透明度 (取值 0 - 1)
    /**
     * The two gradient arrays pair up by index, so color i starts at position i, but no setter
     * checks that their lengths match.
     */
    private int[] gradientColors; // 渐变色的点集，以 int 数据存储
    private float[] gradientStartPoints; // 渐变色的起始点位置，与渐变色点集对应
    private ColorMapper colorMapper; // 颜色映射方式

    public HeatMapOptions() {
        // If PatchProxy.isSupport returns true the body is skipped, so the defaults below are not
        // applied.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "29257c447b0a6bce045b0538dccbf23b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "29257c447b0a6bce045b0538dccbf23b");
            return;
        }
        radius = 20;
        opacity = 0.7f;
        // Both default arrays have length 2, so each default color has its own start point.
        gradientColors = new int[]{Color.rgb(102, 225, 0),
                Color.rgb(255, 0, 0)};
        gradientStartPoints = new float[]{0.2f, 1.0f};
    }

    public final List<WeightedLatLng2> getWeightedData() {
        return weightedData;
    }

    /**
     * 设置带权重值的热力图数据集合
     *
     * @param data 带权重值的热力图数据集合
     */
    public final HeatMapOptions setWeightedData(List<WeightedLatLng2> data) {
        weightedData = data;
        return this;
    }

    public final List<LatLng> getPoints() {
        return points;
    }

    /**
     * 设置热力图数据集合
     *
     * @param points 热力图数据集合
     */
    public final HeatMapOptions setPoints(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public final int getRadius() {
        return radius;
    }

    /**
     * 设置热力图每个点的半径（取值 10 - 50）
     *
     * @param radius 热力图每个点的半径
     */
    public final HeatMapOptions setRadius(int radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, patchRedirect, false, "455e5cd29218ba14759af52b2351d780", 4611686018427387904L)) {
            return (HeatMapOptions) PatchProxy.accessDispatch(new Object[]{radius}, this, patchRedirect, false, "455e5cd29218ba14759af52b2351d780");
        }
        // Clamps into [10, 50]: 5 becomes 10, 80 becomes 50, and 30 is kept.
        if (radius < 10) {
            radius = 10;
        } else if (radius > 50) {
            radius = 50;
        }
        this.radius = radius;
        return this;
    }

    public final int[] getGradientColors() {
        return gradientColors;
    }

    /**
     * 渐变色的点集，以 int 数据存储
     *
     * @param gradientColors int 数据存储的渐变色集合
     */
    public final HeatMapOptions setGradientColors(int[] gradientColors) {
        // The array reference is stored, not copied, so later writes by the caller change these
        // options; the getter hands out the same array.
        this.gradientColors = gradientColors;
        return this;
    }

    public final float[] getGradientStartPoints() {
        return gradientStartPoints;
    }

    /**
     * 渐变色的起始点位置，与渐变色点集对应
     *
     * @param gradientStartPoints 渐变色的起始点位置
     */
    public final HeatMapOptions setGradientStartPoints(float[] gradientStartPoints) {
        this.gradientStartPoints = gradientStartPoints;
        return this;
    }

    /**
     * 获取热力图颜色映射方式
     *
     * @return {@link ColorMapper}
     */
    @Deprecated
    public final ColorMapper getColorMapper() {
        return colorMapper;
    }

    /**
     * 设置热力图颜色映射方式
     *
     * @param colorMapper {@link ColorMapper}
     */
    @Deprecated
    public final HeatMapOptions setColorMapper(ColorMapper colorMapper) {
        // Only stored and returned; nothing in this class calls map.
        this.colorMapper = colorMapper;
        return this;
    }

    public final float getOpacity() {
        return opacity;
    }

    /**
     * 设置热图的总体透明度
     *
     * @param opacity 透明度 (取值 0 - 1)
     */
    public final HeatMapOptions setOpacity(float opacity) {
        if (PatchProxy.isSupport(new Object[]{opacity}, this, patchRedirect, false, "c6d76d73e37d6e0dc75b48eac540af6f", 4611686018427387904L)) {
            return (HeatMapOptions) PatchProxy.accessDispatch(new Object[]{opacity}, this, patchRedirect, false, "c6d76d73e37d6e0dc75b48eac540af6f");
        }
        // Clamps into [0, 1]: -0.5 becomes 0 and 1.3 becomes 1. NaN fails both tests and is stored
        // unchanged.
        if (opacity < 0f) {
            opacity = 0f;
        } else if (opacity > 1f) {
            opacity = 1f;
        }
        this.opacity = opacity;
        return this;
    }

    /**
     * 颜色映射方式
     */
    @Deprecated
    public interface ColorMapper {
        /**
         * 返回一个 int 类型的颜色数据
         *
         * @param weight 权重值
         * @return 颜色
         */
        public int map(double weight);
    }
}
