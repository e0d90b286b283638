/*
 * Spoken-tip message whose ttsContent is logged when played. It shares the timed display budget,
 * and its static typeName is not serialised.
 */
package com.meituan.qcs.android.aop.model;

import com.google.gson.annotations.SerializedName;

public final class TtsTip extends TimedAopMessage {

    @SerializedName("ttsContent")
    public String ttsContent;

    @SerializedName("ttsPriority")
    public String ttsPriority;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("msgId")
    public String msgId;

    public static final String typeName = "TtsTip";
}
