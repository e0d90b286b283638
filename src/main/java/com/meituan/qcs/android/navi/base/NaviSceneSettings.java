package com.meituan.qcs.android.navi.base;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.TextOverlay;
import com.meituan.qcs.android.navi.base.enums.NaviScene;

/**
 * NaviView 场景设置
 */
public interface NaviSceneSettings {

    /**
     * 获取场景模式
     *
     * @return {@link NaviScene}
     */
    NaviScene getScene();

    /**
     * 设置场景模式
     *
     * @param scene see {@link NaviScene}
     * @return 返回值
     */
    boolean setScene(NaviScene scene);

    /**
     * 第一次加载时，是否允许缩小放大事件
     *
     * @param enabled 是否允许
     * @return 返回值
     */
    boolean setCameraEnabled(boolean enabled);

    /**
     * 是否开启黑夜模式
     *
     * @return boolean
     */
    boolean isDarkMode();

    /**
     * 是否高速模式
     *
     * @param enabled 是否启用
     * @return 返回值
     */
    boolean setHighwayMode(boolean enabled);

    /**
     * 是否自动缩放
     *
     * @return 返回值
     */
    boolean isAutoZoom();

    /**
     * 设置一屏最少显示路况柱体限制
     *
     * @param count 数量
     * @return see {@link #setMinCount(int)} and {@link #setMaxVisibleCount(int)}
     */
    boolean setMinCount(int count);

    /**
     * 设置一屏最多显示路况柱体限制
     *
     * @param count 数量
     * @return see {@link #setMinCount(int)}
     */
    boolean setMaxVisibleCount(int count);

    /**
     * 获取一屏最多显示路况柱体限制
     *
     * @return 数量
     */
    @Nullable
    int getMaxVisibleCount();

    /**
     * 设置是否允许实时语音和震动
     *
     * @param enabled 是否允许
     * @return see {@link #setCameraEnabled(boolean)} or{@link #setHighwayMode(boolean)}
     */
    boolean setVoiceEnabled(boolean enabled);


    /**
     * 设置覆盖物文本
     *
     * @param textOverlay [TextOverlay] see {@link TextOverlay}
     */
    void setTextOverlay(TextOverlay textOverlay);
}
