/*
 * Gson model of a fingerprint reply: a code, a message and a nested DfpInfo holding the dfp string
 * and its exp value. Code starts at -128 and message at "ok".
 */
package com.meituan.android.common.dfingerprint.bean

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class FingerprintResponse {
    @SerializedName("code")
    public var code: Int = -128

    @SerializedName("message")
    public var message: String = "ok"

    @SerializedName("data")
    public var data: DfpInfo

    public class DfpInfo(dfp: String, exp: Long) {

        @SerializedName("dfp")
        public var dfp: String = dfp

        @SerializedName("exp")
        public var exp: Long = exp

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null

        }
    }

    /**
     * A DfpInfo is needed to build one.
     */
    constructor(data: FingerprintResponse.DfpInfo) {
        this.data = data
    }

    companion object {
        public var patchRedirect: ChangeQuickRedirect? = null

    }

}
