/*
 * Gson request body that carries a single voice id, serialized under the key voiceId, for the
 * stream query POST.
 */
package com.meituan.crtmp.net.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class VoiceIdRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("voiceId")
    public String voiceId;

    public VoiceIdRequest(String voiceId) {
        this.voiceId = voiceId;
    }
}
