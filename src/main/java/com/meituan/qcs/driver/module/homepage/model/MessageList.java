/*
 * Gson-mapped response with two lists, one of card messages and one of top messages. Each element
 * still needs its own parseExtraJson call before the fields derived from extra are filled.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 消息列表，包含了置顶消息列表
 */
public final class MessageList {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("messageList")
    public List<CardMessage> messageList;

    @SerializedName("topMessageList")
    public List<HomeMessage> topMessageList;
}
