/*
 * Gson target for the commonAopData object, with requestCode also settable from customData. Any
 * field may be null, and CommonAopHandler skips the null message fields.
 */
package com.meituan.qcs.android.aop.model;

import com.google.gson.annotations.SerializedName;

/**
 * AOP服务器规范数据
 */
public class AopData {

    /*AOP消息通用字段*/
    @SerializedName("version")
    public String version;

    /*AOP消息类型*/
    @SerializedName("evokePage")
    public EvokePage evokePage; // 唤起页

    @SerializedName("ttsTip")
    public TtsTip ttsTip; // 语音提示

    @SerializedName("commonAlert")
    public CommonAlert2 commonAlert; // 弹窗

    @SerializedName("requestCode")
    public String requestCode;

}
