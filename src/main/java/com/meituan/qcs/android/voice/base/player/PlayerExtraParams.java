/*
 * The base for extra player settings; PlayerConfig carries it to setExtraParams.
 */
package com.meituan.qcs.android.voice.base.player;

/**
 * 播放器的额外参数
 */
public abstract class PlayerExtraParams {
    public String label;
    public int priority;
}
