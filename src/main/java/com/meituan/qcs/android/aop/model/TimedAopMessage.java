/*
 * Timing fields that CommonAopHandler reads and caches per key.
 */
package com.meituan.qcs.android.aop.model;

import com.google.gson.annotations.SerializedName;

/**
 * 定时AOP消息基类
 */
public class TimedAopMessage {

    @SerializedName("modifyDate")
    public long modifyDate;

    @SerializedName("expireDate")
    public long expireDate;

    /**
     * This -1 default, meaning unlimited, applies when the JSON omits showTimes.
     */
    @SerializedName("showTimes")
    public int showTimes = -1;
}
