/*
 * Supplies an int priority per push message; implementations decide the mapping.
 */
package com.meituan.qcs.commonpush.interfaces;

import com.meituan.qcs.commonpush.model.CommonPushMessage;

public interface PriorityResolver {

    /**
     * 系统优先级，用于系统通知的 alert 形式
     */
    int getPriority(CommonPushMessage message);

}
