package com.meituan.qcs.commonpush.interfaces;

import com.meituan.qcs.commonpush.model.CommonPushMessage;

public interface MessageFetcher {
    /**
     * get push message by msgId
     */
    CommonPushMessage fetchMessage(String msgId);

}
