package com.meituan.qcs.android.voice.base.business.switchmeituan;

/**
 * Indicator for a list of playback switches that tracks the currently playing position.
 */
public interface ISwitchIndicator {
    /**
     * 展示开关指示器
     */
    void show();

    /**
     * 隐藏指示器
     */
    void hide();

    /**
     * 下一个播放开关
     */
    void next();

    /**
     * 上一个播放开关
     */
    void previous();

    /**
     * 更新当前播放中的开关位置
     *
     * @param index 播放中的开关位置
     */
    void setIndex(int index);

    /**
     * 重置开关位置为第一个开关位置
     */
    void reset();
}
