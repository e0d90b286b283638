package com.meituan.qcs.android.navi.base;

import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.callback.SwitchCallback;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.android.navi.base.entry.Marker2;
import com.meituan.qcs.android.navi.base.enums.DayNightMode;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;

/**
 * Display settings of a navigation view; most setters return a boolean that reports whether the
 * setting was applied.
 */
public interface NaviViewSetting {

    /**
     * 设置自定义地图样式
     *
     * @param enabled 是否启用
     * @param path    地图样式文件本地绝对路径
     * @param extra   自定义扩展
     */
    void setCustomMapStyle(boolean enabled, String path, String extra);

    /**
     * 设置地图比例尺
     *
     * @param visible 显示与否
     */
    void setScaleVisible(boolean visible);

    /**
     * 重置
     */
    void reset();

    /**
     * 设置全屏
     *
     * @param fullscreen 是否全屏
     * @return 返回值
     */
    boolean setFullscreen(boolean fullscreen);

    /**
     * 是否全屏
     *
     * @return boolean
     */
    boolean isFullscreen();

    /**
     * 获取地图显示模式
     *
     * @return see {@link NaviMapMode}
     */
    NaviMapMode getMapMode();

    /**
     * 设置地图显示模式
     *
     * @param mode see {@link NaviMapMode}
     * @return 返回值
     */
    boolean setMapMode(NaviMapMode mode);

    /**
     * 设置缩放层级
     *
     * @param level 地图缩放层级
     * @return 返回值
     */
    boolean setZoomLevel(float level);

    /**
     * 是否支持小地图
     *
     * @param enabled 是否启用
     */
    boolean setOverviewEnabled(boolean enabled);

    /**
     * 设置refresh刷新频率
     *
     * @param interval 刷新频率(ms)
     * @return see {@link #setAnimationDuration(long)}
     */
    boolean setRefreshInterval(long interval);

    /**
     * 设置lineColor
     *
     * @param colorRes color
     * @return 返回值
     */
    boolean setRouteColor(@ColorInt int colorRes);

    /**
     * 设置是否打开实时路况信息
     *
     * @param visible 是否开启打开
     * @return 返回值
     */
    boolean setTrafficVisible(boolean visible);

    /**
     * 设置路况信息
     *
     * @param color 色值
     * @return 返回值
     */
    boolean setTrafficColor(@ColorInt int color);

    /**
     * 设置是否允许实时语音和震动
     *
     * @param enabled 是否允许
     * @return 返回值
     */
    void setSoundEnabled(boolean enabled);

    /**
     * 添加事件监听
     */
    void addToggleListener(ToggleCallback listener);

    /**
     * 移除事件监听
     */
    void removeToggleListener(ToggleCallback listener);

    /**
     * 添加开关事件监听
     */
    boolean addSwitchListener(SwitchCallback listener);

    /**
     * 清除缓存
     */
    void clearCache();

    /**
     * 白天/黑夜模式
     *
     * @return boolean
     */
    boolean isNightMode();

    /**
     * 设置白天/黑夜模式
     *
     * @return see {@link DayNightMode}
     */
    boolean setDayNightMode(DayNightMode mode);

    /**
     * 设置path的宽度
     */
    void setStrokeWidth(int width);

    /**
     * 关闭网格图显示
     *
     * @param visible 开关
     */
    void setGridVisible(boolean visible);

    /**
     * 设置大楼立体图方案
     */
    void setBuildingsVisible(boolean visible);

    /**
     * 设置路线自定义绘制起点marker图标。
     *
     * @param iconDrawable 图标
     */
    void setStartIcon(Bitmap iconDrawable);

    /**
     * 设置路线自定义绘制终点marker图标。
     *
     * @param iconDrawable 图标
     */
    void setEndIcon(Bitmap iconDrawable);

    /**
     * 设置车标图标。
     *
     * @param iconDrawable 图标
     */
    void setCarIcon(Bitmap iconDrawable);

    /**
     * 设置路况图标。
     *
     * @param iconDrawable 图标
     */
    void setTrafficIcon(Bitmap iconDrawable);

    /**
     * 点击出现指南针功能
     */
    boolean setCompassEnabled(boolean enabled);

    /**
     * 设置控件边距:上下左右
     *
     * @return 返回值
     */
    boolean setMargins(int left, int top, int right, int bottom);

    /**
     * 设置scr变更时，map移动动画
     *
     * @param duration 时长(ms)
     * @return see {@link #setRefreshInterval(long)}
     */
    boolean setAnimationDuration(long duration);

    /**
     * 是否允许放大手势
     *
     * @param enabled 是否允许
     * @return 返回值
     */
    void setZoomGesturesEnabled(boolean enabled);

    /**
     * 是否允许旋转
     *
     * @param enabled 是否允许
     */
    void setRotateEnabled(boolean enabled);

    /**
     * 主动将位置与贴附纠偏后的位置解除绑定
     *
     * @param lat lat
     * @param lng lng
     * @return true代表解绑成功
     */
    boolean moveCarTo(double lat, double lng);

    /**
     * 设置marker样式
     *
     * @param marker [Marker2] see {@link Marker2}
     */
    void setMarkerStyle(@NonNull Marker2 marker);

    boolean isTrafficEnabled();

    /**
     * 重新刷新
     */
    void refresh();
}
