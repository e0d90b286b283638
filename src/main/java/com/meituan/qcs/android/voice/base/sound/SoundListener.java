package com.meituan.qcs.android.voice.base.sound;

/**
 * Callbacks for a single SoundInfo item within a queue.
 */
public interface SoundListener {
    /**
     * 播放开始
     *
     * @param soundInfo
     */
    void onStart(SoundInfo soundInfo);

    /**
     * 播放失败
     *
     * @param player    播放器类型
     * @param soundInfo
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    void onError(String player, SoundInfo soundInfo, int errorCode, String errorInfo);

    /**
     * 播放暂停
     */
    void onPause(SoundInfo soundInfo);

    /**
     * 恢复播放
     */
    void onResume(SoundInfo soundInfo);

    /**
     * 播放停止
     *
     * @param soundInfo
     */
    void onStop(SoundInfo soundInfo);
}
