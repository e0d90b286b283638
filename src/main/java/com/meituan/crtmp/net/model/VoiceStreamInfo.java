/*
 * Gson-mapped reply of the stream create call: the voice id and its stream URL, read from voiceId
 * and voiceStreamUrl.
 */
package com.meituan.crtmp.net.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class VoiceStreamInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("voiceId")
    public String voiceId;
    @SerializedName("voiceStreamUrl")
    public String voiceStreamUrl;
}
