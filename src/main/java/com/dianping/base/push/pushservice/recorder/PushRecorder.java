/*
 * Contract for keeping a record of push message ids, launched activities and free key-value pairs;
 * hasMessage asks whether an id was received, and removeMessage and discardActivity undo earlier
 * records.
 */
package com.dianping.base.push.pushservice.recorder;

import android.app.Activity;

/**
 * Push消息记录
 */
public interface PushRecorder {
    /**
     * 记录已发起的Activity
     */
    void recordActivity(Activity activity);

    /**
     * 移除已发起的Activity
     */
    void discardActivity(Activity activity);

    /**
     * 记录某消息
     */
    void recordMessage(String messageId);

    void recordKeyValue(String key, String value);

    /**
     * 移除已接收某消息记录
     */
    void removeMessage(String messageId);

    /**
     * 是否已接收
     */
    boolean hasMessage(String messageId);
}
