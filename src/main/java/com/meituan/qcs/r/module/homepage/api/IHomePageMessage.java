/*
 * Keeps a list of string messages: setMessages replaces it, addMessageListener registers a
 * ListListener for updates, and handleMessageData takes map data passed back.
 */
package com.meituan.qcs.r.module.homepage.api;

import com.meituan.qcs.r.module.homepage.api.listener.ListListener;

import java.util.List;
import java.util.Map;

public interface IHomePageMessage {
    /**
     * 获取消息
     */
    List<String> getMessages();

    /**
     * 设置数据更新监听
     */
    void addMessageListener(ListListener listener);

    /**
     * 设置消息数据
     */
    void setMessages(List<String> messages);

    /**
     * 消息数据回传
     */
    void handleMessageData(Map map);

}
