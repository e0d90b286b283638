/*
 * Holds constants and settings for a signing service and local storage: the sign endpoint's host,
 * path, port and https scheme, storage and preference keys, time spans, and MIME strings chosen by
 * ContentType. The private vars are read only through the @JvmStatic getters, and nothing here
 * assigns them, so they keep their initial values.
 */
package com.meituan.android.common.dfingerprint

import com.meituan.android.common.dfingerprint.network.ContentType

import kotlin.jvm.JvmStatic

/**
 * 签名服务与存储相关配置
 */
internal object DfpConfig {

    private var signHost = "appsec-mobile.example"
    private var signPath = "/sign/v2"
    private var signPort = 443

    const val platformName = "android"
    const val sdkVersion = "1.4.0.63"
    const val versionPrefix = "dfp_${sdkVersion}_"
    const val sdkName = "mtdfp"

    // DFPID
    const val ID_KEY = "dfp_id"
    const val EXPIRE_TIME_KEY = "dfp_exp_time"
    const val FILTER_KEY = "dfp_flt"

    const val LAST_B_KEY = "dfp_lastB"

    const val LAST_SYNC_TIME = "dfp_last_sync_time"
    const val LAST_COLLECT_TIME = "dfp_last_collect_time"

    const val ID_STORE_KEY = "dfp_id"
    const val EXP_TIME_STORE_KEY = "dfp_exp_time"
    const val STORE_FILE_SUFFIX = ".mtdfp"
    const val ID_FILE_SUFFIX = ".f_dfpid"

    const val FINGERPRINT_ID_KEY = "fingerprintID"

    // 文件存储
    const val SETTINGS_FILE_NAME = "sec_dfp_settings"
    const val ID_PREF_KEY = "dfp_id"
    const val EXP_TIME_PREF_KEY = "dfp_exp_time"

    const val UNKNOWN_VALUE = "unknown"

    /**
     * 24 × 3600 × 1000 = 86400000 ms; the next line is 4 × 3600 × 1000 = 14400000 ms.
     */
    const val ONE_DAY_MILLIS = 86400000
    const val FOUR_HOURS_MILLIS = 14400000

    // constants
    const val NO_VALUE: Long = -1
    /**
     * 1024 × 100 = 102400, typed as Long.
     */
    const val BUFFER_SIZE = 1024L * 100


    private var jsonType = "application/json"
    private var plainTextType = "text/plain; charset=ISO-8859-1"
    const val maxRetries = 5
    private var timeoutSeconds = 30

    const val debugFlag = false

    @JvmStatic
    fun getSignHost(): String {
        return signHost
    }

    @JvmStatic
    fun getSignScheme(): String {
        return "https"
    }

    @JvmStatic
    fun getSignPort(): Int {
        return signPort
    }

    @JvmStatic
    fun getSignPath(): String {
        return signPath
    }

    @JvmStatic
    fun getTimeoutSeconds(): Int {
        return timeoutSeconds
    }

    @JvmStatic
    fun mimeTypeOf(type: ContentType) = when (type) {
        ContentType.plain_text -> plainTextType
        ContentType.application_json -> jsonType
    }
}
