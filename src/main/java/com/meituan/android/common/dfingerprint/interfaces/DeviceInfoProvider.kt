/*
 * Builds a device-info JSON, compresses and encrypts data for transport, and posts payloads
 * through a reporter. getDfpInfo has a FingerprintCollector build the collected JSON from the
 * environment checker, then adds host parameters, extra params and a locally stored id. encode
 * (from Codec) deflates the bytes, encrypts them with getCypher and Base64-encodes the result.
 * check (from Codec) wraps a string with the app id, sends it as JSON, and parses the reply
 * through this provider as ResponseParser. reportDeviceInfo queues a ReportTask on the shared
 * executor only when a callback exists.
 */
package com.meituan.android.common.dfingerprint.interfaces

import android.content.Context
import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.meituan.android.common.dfingerprint.DfpCallback
import com.meituan.android.common.dfingerprint.DfpConfig2
import com.meituan.android.common.dfingerprint.DfpExecutors
import com.meituan.android.common.dfingerprint.DeviceInfoProvider as Params
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils
import com.meituan.android.common.dfingerprint.bean.FingerprintPayload
import com.meituan.android.common.dfingerprint.impl.DFPReporter
import com.meituan.android.common.dfingerprint.impl.FingerprintCollector
import com.meituan.android.common.dfingerprint.network.ContentType
import com.meituan.android.common.dfingerprint.network.ResponseParser
import com.meituan.android.common.dfingerprint.store.FingerprintStore
import com.meituan.android.common.dfingerprint.store.LocalDfpStore
import com.meituan.android.common.dfingerprint.utils.DeviceInfoFilter
import okhttp3.Interceptor

/**
 * Supplies device info, its encrypted form and the means to report it.
 */
interface DeviceInfoProvider : Codec, ResponseParser {

    fun isEnabled(): Boolean
    fun getStore(): FingerprintStore?

    override fun encode(data: ByteArray) = encryptDeviceInfo(data)
    override fun check(data: String) = sendData(data)
    fun getDeviceId(): String
    fun getParams(): Params
    fun getEnvChecker(): EnvironmentChecker
    fun getCallback(): DfpCallback?
    fun getSettings(): DfpConfig2
    fun getExtraParams(): Map<String, String>?

    fun getAppId(): String
    fun getTimestamp(): Long
    fun getDfpInfo(refresh: Boolean = false) = buildDfpInfo(refresh)
    fun getContext(): Context
    fun getHttpClient(): Interceptor
    fun getCypher(): Cypher

    /**
     * Returns true when getCallback gives a callback and the task is queued, false when it is
     * null; the task runs later on the executor, not on the calling thread.
     */
    fun reportDeviceInfo() = getCallback()?.apply {
        DfpExecutors.executor().execute(ReportTask(this@DeviceInfoProvider, this))
    }?.run { true } ?: false

    private fun collectDeviceInfo(refresh: Boolean = false): String {
        val fc = FingerprintCollector(this@DeviceInfoProvider)
        val env = getEnvChecker()
        // A null collector result becomes an empty string, which buildDfpInfo cannot parse into an
        // object, so it ends up returning an empty string.
        return fc.buildFingerprintJson(env, refresh) ?: ""
    }

    /**
     * Collected device info enriched with the host parameters, as JSON; empty on failure.
     */
    private fun buildDfpInfo(refresh: Boolean): String {
        // Any failure while reading parameters, collecting or parsing falls to the catch, so the
        // caller gets an empty string rather than an exception.
        return try {
            val extra = getExtraParams()
            val params = getParams()
            val source = collectDeviceInfo(refresh)
            val parser = JsonParser()
            val root = parser.parse(source).asJsonObject
            root.addProperty("dtk_token", StringUtils.orEmpty(params.getPushToken()))
            root.addProperty("business", StringUtils.orEmpty(params.business()))
            root.addProperty("dpid", StringUtils.orEmpty(params.dpid()))
            root.addProperty("magic", StringUtils.orEmpty(params.getMagicNumber()))
            root.addProperty("ch", StringUtils.orEmpty(params.getChannel()))
            root.addProperty("df_uuid", StringUtils.orEmpty(params.getUUID()))
            root.addProperty("source", StringUtils.orEmpty(params.source()))
            root.addProperty("optional", StringUtils.orEmpty(params.optional()))
            // Extra keys are added after the fixed fields, so an extra key named, for example,
            // "ch" replaces the channel value set above; a null value is stored as an empty
            // string.
            extra?.keys?.forEach { key ->
                root.addProperty(key, StringUtils.orEmpty(extra[key]))
            }
            // The localdfpid field is added only when LocalDfpStore.of returns a store for this
            // provider.
            LocalDfpStore.of(this)?.let {
                root.addProperty("localdfpid", StringUtils.orEmpty(it.getDfpId()))
            }
            val result = root.toString()
            result
        } catch (e: Exception) {
            ""
        }
    }

    private fun sendData(data: String): Boolean {
        val client = getHttpClient()
        val context = getContext()
        val id = getAppId()
        val reporter = DFPReporter.Builder()
                .client(client)
                .responseParser(this)
                .build()
        return try {
            val payload = FingerprintPayload(data, id)
            val json = GsonBuilder().disableHtmlEscaping().create()?.toJson(payload)
            // Any exception from serialising or sending makes check return false instead of
            // propagating.
            reporter.send(json!!, ContentType.application_json)
        } catch (e: Exception) {
            false
        }
    }

    private fun encryptDeviceInfo(content: ByteArray): String {
        val deviceInfo = content
        // The result is "unknown" in each of these cases: deflate returns null, returns bytes
        // equal to the input, or returns an empty array.
        DeviceInfoFilter.deflate(deviceInfo)
                ?.takeIf { !it.contentEquals(content) }?.takeIf { it.isNotEmpty() }
                ?.let {
                    getCypher().apply {
                        encrypt(it)?.let {
                            // Base64.DEFAULT breaks its output into lines, so newlines are
                            // stripped to keep the encoded text on one line.
                            return StringUtils.orEmpty(Base64.encodeToString(it, Base64.DEFAULT)).replace("\n", "")
                        }
                    }
                    // Reached when the cypher returns null for the deflated bytes, so an
                    // encryption failure also yields "unknown".
                    return@encryptDeviceInfo "unknown"
                }
        return "unknown"
    }

    class ReportTask(private val provider: DeviceInfoProvider, private val callback: DfpCallback) : Runnable {
        override fun run() {
            if (provider.getDeviceId() == "unknown") {
            }
        }

    }
}
