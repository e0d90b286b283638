/*
 * Base of the push payloads. It holds bizMsgId, bizMsgType, messageId, time and a CardCommon,
 * which DispatchMessage, EmptyDrivingDispatchMessage and StationPushMessage inherit. It is itself
 * tagged for three push data types.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.push.annotation.PushRegister;
import com.meituan.robust.ChangeQuickRedirect;

@PushRegister(dataType = {
        "ChangeDistype",
        "NotifyOffline",
        "NotifyOnline"
})
public class PushMessage2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("bizMsgId")
    public String bizMsgId;

    @SerializedName("bizMsgType")
    public String bizMsgType;

    @SerializedName("messageId")
    public String messageId;

    @SerializedName("time")
    public long time;

    @SerializedName("cardCommon")
    public CardCommon cardCommon;
}
