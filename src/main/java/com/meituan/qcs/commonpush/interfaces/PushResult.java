/*
 * Outcome of a bind or unbind: numeric code plus description.
 */
package com.meituan.qcs.commonpush.interfaces;

/**
 * 推送绑定、解绑结果回调参数
 */
public interface PushResult {
    int getCode();

    String getDescription();
}
