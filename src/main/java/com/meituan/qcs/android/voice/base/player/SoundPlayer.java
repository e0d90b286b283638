/*
 * Extends Player with setup steps that SoundPlayerManager calls in order: priority, text params,
 * extra params, then init, which reports back through the callback.
 */
package com.meituan.qcs.android.voice.base.player;

import android.content.Context;

/**
 * 语音播放器的抽象基类
 */

public abstract class SoundPlayer implements Player{
    public abstract void setPriority(int priority);
    public abstract void init(Context context, PlayerInitCallback initCallback);
    public abstract void setTextParams(PlayerTextParams textParams);
    public abstract void setExtraParams(PlayerExtraParams extraParams);
}
