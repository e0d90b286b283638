package com.meituan.qcs.commonpush.interfaces;

import android.support.annotation.NonNull;

import com.meituan.qcs.commonpush.model.CommonPushMessage;

/**
 * 推送消息展示的策略判断,实现此接口定制自己的策略
 */
public interface MessageFilter {
    /**
     * should show push message or not
     *
     * @param commonPushMessage push message
     * @return if return true then show push message
     */
    boolean shouldShow(@NonNull CommonPushMessage commonPushMessage);
}
