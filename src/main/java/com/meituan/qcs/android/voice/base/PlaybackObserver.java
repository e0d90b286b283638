package com.meituan.qcs.android.voice.base;

import com.meituan.qcs.android.voice.base.sound.SoundInfo;

/**
 * 对外的队列播放监听器
 */
public interface PlaybackObserver {
    /**
     * 队列开始播放前的回调（此时还未开始播放）
     */
    void onQueueStart();

    /**
     * @param soundInfo 待播放的soundinfo
     */
    void onSoundStart(SoundInfo soundInfo);

    /**
     * 队列播放失败的回调
     *
     * @param type     出错队列的type
     * @param code     错误码
     * @param msg      错误描述
     * @param soundRaw 发生错误时正在播放的sound文件信息
     */
    void onSoundError(String type, SoundInfo soundRaw, int code, String msg);

    /**
     * 队列播放完成的回调
     */
    void onQueueEnd();

    /**
     * 队列中的单条播放完成
     *
     * @param soundInfo 队列中的单条
     */
    void onSoundEnd(SoundInfo soundInfo);
}
