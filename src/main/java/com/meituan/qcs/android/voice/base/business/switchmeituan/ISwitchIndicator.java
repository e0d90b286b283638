package com.meituan.qcs.android.voice.base.business.switchmeituan;

/**
 * Stages of one speech request, from the request to the end of playback, as a player reports them.
 */
public interface ISwitchIndicator {
    /**
     * 播报请求开始
     */
    void onStart();

    /**
     * 开始合成
     */
    void onSynthesizeStart();

    /**
     * 合成数据到达
     *
     * @param progress 合成进度，0 为第一段数据
     */
    void onSynthesizeDataArrived(int progress);

    /**
     * 合成结束
     */
    void onSynthesizeFinish();

    /**
     * 开始播放
     */
    void onSpeechStart();

    /**
     * 播放结束
     */
    void onSpeechFinish();
}
