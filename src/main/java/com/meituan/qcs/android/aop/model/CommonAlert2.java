/*
 * Alert content mapped by Gson. It inherits modifyDate, expireDate and showTimes, so
 * CommonAopHandler can limit how often it appears.
 */
package com.meituan.qcs.android.aop.model;

import com.google.gson.annotations.SerializedName;

public final class CommonAlert2 extends TimedAopMessage {

    @SerializedName("title")
    public String title;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("leftBtnText")
    public String leftBtnText;

    @SerializedName("rightBtnText")
    public String rightBtnText;

    @SerializedName("leftBtnJumpUrl")
    public String leftBtnJumpUrl;

    @SerializedName("rightBtnJumpUrl")
    public String rightBtnJumpUrl;

    @SerializedName("priority")
    public String priority;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("msgId")
    public String msgId;

    /**
     * Being static, this is skipped by Gson. Its value equals the key suffix CommonAopHandler uses
     * for alerts, though the handler writes that text directly.
     */
    public static final String typeName = "CommonAlert";
}
