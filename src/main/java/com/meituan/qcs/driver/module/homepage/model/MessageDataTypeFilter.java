/*
 * Gson wrapper for a list of message data type strings, read from the key "messageDataType".
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class MessageDataTypeFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("messageDataType")
    public List<String> messageDataType;
}
