package com.sankuai.xm.im.message.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.service.CacheConfig;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;

/**
 * Sending API for IM messages; both methods return 0 on success and a nonzero code otherwise.
 */
public interface MessageSender extends CacheConfig {
    /**
     * 消息发送者信息
     */
    final class SenderInfo {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Must be nonzero for sendMessage, or it returns 10011.
         */
        public long fromUid;//发送者的uid
        public String fromName;//发送者的name
    }

    /**
     * 发送消息
     * @param message 发送的消息体
     * @param sender 发送者信息（可以为null）
     * @param sessionId 发送的sessionId
     * @param callback 回调（可以为null）
     * @return 返回 <code>0</code>表示操作成功，其他值表示失败
     */
    int sendMessage(BaseMessage message, SenderInfo sender,SessionId sessionId, IMClient.SendMessageCallback callback);

    /**
     * 发送消息
     * @param message 发送的消息体
     * @param sender 发送者信息（可以为null）
     * @param sessionId 发送的sessionId
     * @param save 发送选项
     * @param callback 回调（可以为null）
     * @return 返回 <code>0</code>表示操作成功，其他值表示失败
     */
    int sendMessageWithOption(BaseMessage message, SenderInfo sender, SessionId sessionId, boolean save, IMClient.SendMessageCallback callback);

}
