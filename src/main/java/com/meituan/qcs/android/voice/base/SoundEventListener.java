package com.meituan.qcs.android.voice.base;

import com.meituan.qcs.android.voice.base.sound.SoundSession;

/**
 * Callbacks for a whole SoundSession; each receives the session that raised the event.
 */
public interface SoundEventListener {
    /**
     * 播放开始
     *
     * @param soundSession
     */
    void onStart(SoundSession soundSession);

    /**
     * 播放错误
     *
     * @param soundSession
     * @param player
     * @param errorCode
     * @param errorMsg
     */
    void onError(SoundSession soundSession, String player, int errorCode, String errorMsg);

    /**
     * 播放暂停
     */

    void onPause(SoundSession soundSession);

    /**
     * 播放恢复
     */
    void onResume(SoundSession soundSession);

    /**
     * 播放停止
     */
    void onStop(SoundSession soundSession);

    /**
     * 播放完成
     */
    void onComplete(SoundSession soundSession);
}
