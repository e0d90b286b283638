package com.meituan.qcs.android.voice.base.player;

/**
 * 声音初始化回调
 */
public interface PlayerInitCallback {
    /**
     * 初始化成功
     */
    void onInitSuccess();

    /**
     * 初始化失败
     *
     * @param errorCode
     * @param errorMessage
     */
    void onInitFailed(int errorCode, String errorMessage);
}
