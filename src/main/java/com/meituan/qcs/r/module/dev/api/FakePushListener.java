package com.meituan.qcs.r.module.dev.api;

/**
 * 模拟推送接口
 */
public interface FakePushListener {
    /**
     * 模拟接收推送
     *
     * @param message 推送消息
     */
    void onPush(final String message);
}
