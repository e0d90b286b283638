/*
 * Resolves notification content for a push message, returned as int.
 */
package com.meituan.qcs.commonpush.interfaces;

import com.meituan.qcs.commonpush.model.CommonPushMessage;

public interface ContentResolver2 {

    /**
     * 获取通知内容
     */
    int getContent(CommonPushMessage message);

}
