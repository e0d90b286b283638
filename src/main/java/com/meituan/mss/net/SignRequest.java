/*
 * Gson body for the sign call; the JSON key comes from @SerializedName, not the field name, so
 * renaming the field keeps the wire format.
 */
package com.meituan.mss.net;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class SignRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("stringToSigh")
    public String stringToSign;

    public SignRequest(String stringToSign) {
        this.stringToSign = stringToSign;
    }
}
