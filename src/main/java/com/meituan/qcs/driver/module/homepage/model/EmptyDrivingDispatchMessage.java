/*
 * Push payload tagged "EmptyDrivingDispatch" that carries texts, a link, a start time and a ttl,
 * and can wrap itself in a HomeMessage. HomeMessage.parseExtraJson builds the same shape from
 * JSON. Both paths leave an instance of this class in messageData.data.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.push.annotation.PushRegister;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 空跑单
 */
@PushRegister(dataType = "EmptyDrivingDispatch")
public class EmptyDrivingDispatchMessage extends PushMessage2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("pushMsgId")
    public String pushMsgId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /**
     * The JSON keys for tag and buttonText are upper case, unlike the other keys.
     */
    @SerializedName("TAG")
    public String tag;
    @SerializedName("BUTTON")
    public String buttonText;
    @SerializedName("url")
    public String url;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("ttl")
    public long ttl;

    public final HomeMessage toMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b98cc9b235a59c96987eeed81e788751", 4611686018427387904L)) {
            return (HomeMessage) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b98cc9b235a59c96987eeed81e788751");
        }
        HomeMessage homeMessage = new HomeMessage();
        homeMessage.content = content;
        // messageId and time are inherited from PushMessage2. The new HomeMessage gets no extra
        // and no messageDataType.
        homeMessage.messageId = messageId;
        homeMessage.time = time;
        homeMessage.title = title;
        homeMessage.url = url;

        HomeMessage.MessageData messageData = new HomeMessage.MessageData();
        // Stores this object itself, not a copy, so later changes to it show through the
        // HomeMessage.
        messageData.data = this;
        homeMessage.messageData = messageData;
        return homeMessage;
    }
}
