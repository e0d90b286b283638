/*
 * Read-only configuration queries for the push module: retry count, timeout, tag presence,
 * per-type blocking, priority level, badge count, channel id and name, and vibration. There are no
 * setters, so implementations own every value.
 */
package com.meituan.qcs.commonpush.interfaces;

/**
 * Push工程相关配置
 */
public interface PushConfig {

    int getRetryCount();

    /**
     * 单位：秒
     */
    int getTimeout();

    boolean hasTag(String tag);

    boolean isBlocked(String pushType);

    /**
     * 内部优先级，用于同类型消息的顺序控制
     */
    int getPriorityLevel();

    /**
     * 角标数字
     */
    int getBadgeCount();

    /**
     * 返回channelid， channelid为保留字符串
     */
    String getChannelId();

    /**
     * 返回channelname，channelname为保留字符串
     */
    String getChannelName();

    /**
     * 常用配置
     *
     * @return 推送的时候是否震动
     */
    boolean isVibrate();

}
