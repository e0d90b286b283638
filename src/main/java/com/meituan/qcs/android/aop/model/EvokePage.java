/*
 * Message carrying the jumpUrl to open, budgeted through its inherited TimedAopMessage fields. Its
 * static typeName is ignored by Gson.
 */
package com.meituan.qcs.android.aop.model;

import com.google.gson.annotations.SerializedName;

/**
 * 唤起页
 */
public final class EvokePage extends TimedAopMessage {

    @SerializedName("jumpUrl")
    public String jumpUrl;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("msgId")
    public String msgId;

    public static final String typeName = "EvokePage";
}
