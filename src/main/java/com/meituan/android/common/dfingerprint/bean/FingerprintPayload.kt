/*
 * Builds the body of a fingerprint upload for Gson to serialize. The constructor sets fixed type,
 * OS and version fields, keeps the caller's data and version, and stamps the current local time.
 * It fills the hash from the data at the same time. Data, zip and the fixed fields can only be set
 * here.
 */
package com.meituan.android.common.dfingerprint.bean

import com.google.gson.annotations.SerializedName
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import java.text.SimpleDateFormat
import java.util.Locale

class FingerprintPayload(data: String, mtgVersion: String) {
    @SerializedName("sdkType")
    public var sdkType: String
        private set

    @SerializedName("sdkVersion")
    public var sdkVersion: String

    @SerializedName("dfpVersion")
    public var dfpVersion: String
        private set

    @SerializedName("zip")
    public var zip: Int
        private set

    @SerializedName("os")
    public var os: String
        private set

    @SerializedName("data")
    public var data: String
        private set

    @SerializedName("hash")
    public var hash: String

    @SerializedName("time")
    public var time: String

    init {
        sdkType = "fingerprintID"
        sdkVersion = mtgVersion
        dfpVersion = "1.4.0.63"
        // Only this line sets zip, because the setter is private, so it stays 0.
        zip = 0
        os = "Android"
        this.data = data
        val stamp: Long = System.currentTimeMillis()
        // Formats to whole seconds in the device's default locale and time zone.
        time =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(stamp).toString()
        // Data can't be reassigned, so this hash matches it unless hash is set again.
        hash = StringUtils.hash(data)
    }

    companion object {
        public var patchRedirect: ChangeQuickRedirect? = null

    }

}
