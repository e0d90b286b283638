/*
 * Gson-mapped session response: a result code and message, then chat and app ids, order id and
 * status, passenger and driver ids, mobile and virtual phone strings, and quick replies.
 * QuickReplyFragment.showMessage hands an instance, possibly null, on to IMUtils.openIMSession.
 */
package com.meituan.qcs.r.module.im.inner.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImSessionInfo {

    @SerializedName("resultCode")
    public int resultCode;

    @SerializedName("resultMsg")
    public String resultMsg;

    @SerializedName("appId")
    public int appId;

    @SerializedName("chatUid")
    public long chatUid;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("orderStatus")
    public int orderStatus;

    @SerializedName("passengerId")
    public long passengerId;

    @SerializedName("passengerMobile")
    public String passengerMobile;

    @SerializedName("driverId")
    public long driverId;

    @SerializedName("virtualPhone")
    public String virtualPhone;

    /**
     * Each JSON entry maps to a ChatTip; Gson leaves the list null when the key is absent.
     */
    @SerializedName("quickReplies")
    public List<ChatTip> quickReplies;
}
