/*
 * Gson-mapped reply of the tape init request, carrying the voice id and stream URL under matching
 * JSON names.
 */
package com.meituan.qcs.r.module.xvoice.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class VoiceTapeResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("voiceId")
    public String voiceId;
    @SerializedName("voiceStreamUrl")
    public String voiceStreamUrl;
}
