/*
 * Manages a device identifier that carries an expiry time. A store with a file-based strategy and
 * a shared-preferences strategy holds the identifier. On a background executor the manager reads
 * the cached ID, or passes encrypted device info to check() to get a fresh one. Server replies
 * arrive through onResponse and onFailure, which parse the JSON, persist the ID with saveId and
 * report each outcome to the DfpConfig2 callback. The manager also acts as the IDeviceInfoProvider
 * handed to the store and its strategies, which read context, cypher and settings back from it.
 */
package com.meituan.android.common.dfingerprint

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.meituan.android.common.dfingerprint.bean.FingerprintResponse
import com.meituan.android.common.dfingerprint.interfaces.Cypher
import com.meituan.android.common.dfingerprint.interfaces.EnvironmentChecker
import com.meituan.android.common.dfingerprint.interfaces.IDeviceInfoProvider
import com.meituan.android.common.dfingerprint.store.FingerprintStore
import com.meituan.android.common.dfingerprint.store.LocalDfpStore
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class DfpManager(
        private val context: Context,
        private val provider: DeviceInfoProvider,
        private val envChecker: EnvironmentChecker,
        private val interceptor: Interceptor,
        private val mtgVersion: String,
        private val cypher: Cypher,
        private val idCallback: DfpConfig2,
        private val dispatchCallback: DfpCallback? = null,
        private var extras: Map<String, String>? = null
) : IDeviceInfoProvider {
    private var idStore: FingerprintStore? = null

    init {
        // Both strategies are registered before sortStrategies runs, so the sort covers both of
        // them.
        idStore = FingerprintStore(this).apply {
            this.addStrategy(FingerprintStore.SdcardStore(this@DfpManager, true, ".f_dfpid", "dfp_id", "dfp_exp_time"))
            this.addStrategy(FingerprintStore.SharedPrefStore(this@DfpManager, true))
            this.sortStrategies()
        }
    }

    override fun getEnvChecker(): EnvironmentChecker = envChecker

    override fun getCypher(): Cypher = cypher

    override fun getStore(): FingerprintStore? {
        return idStore
    }

    override fun getTimestamp(): Long {
        // Returns -1 when there is no store, and loadIdAsync treats a negative time as an invalid
        // cache.
        val store = idStore ?: return -1
        return store.syncTime
    }

    override fun requestId(): Boolean {
        return loadIdAsync(false)
    }

    /**
     * Unlike getEncryptedDeviceInfo, this uses getDfpInfo(false) and encode rather than the
     * cypher.
     */
    override fun getDfpData(): String {
        return "dfp_1.4.0.63_" + encryptRawDeviceInfo()
    }

    override fun getContext(): Context {
        return context.applicationContext
    }

    override fun getAppId(): String {
        return mtgVersion
    }

    override fun getHttpClient(): Interceptor {
        return interceptor
    }

    override fun getSettings(): DfpConfig2 {
        return idCallback
    }

    override fun getCallback(): DfpCallback? {
        return dispatchCallback
    }

    override fun getParams(): DeviceInfoProvider {
        return provider
    }

    override fun getExtraMap(): Map<String, String>? {
        return extras
    }

    override fun getExtraParams(): Map<String, String>? {
        return extras
    }

    fun setExtras(extras: Map<String, String>?) {
        this.extras = extras
    }

    /**
     * syncTime is compared as an absolute time in epoch milliseconds: a syncTime of 1000 against a
     * current time of 1500 counts as expired. With no store the ID is reported as not expired.
     */
    fun isIdExpired(): Boolean {
        return idStore?.syncTime?.let {
            it <= System.currentTimeMillis()
        } ?: false
    }

    private fun getEncryptedDeviceInfo(): String {
        val encrypt = cypher.encrypt(getDfpInfo(true).toByteArray())
        // If encryption returns null, the literal error text is Base64-encoded instead. Newlines
        // that Base64.DEFAULT inserts are stripped so the value stays on one line.
        return Base64.encodeToString(encrypt ?: "encrypt error".toByteArray(), Base64.DEFAULT).replace("\n", "")
    }

    private fun encryptRawDeviceInfo(): String {
        return encode(getDfpInfo(false).toByteArray())
    }

    /**
     * Returns false only when no IO executor is available. True means the task was queued, not
     * that an ID was obtained.
     */
    fun loadIdAsync(force: Boolean): Boolean {
        DfpExecutors.getIoExecutor()?.execute {
            if (!isIdExpired() && !force) {
                //先尝试从store中读取
                val time = getTimestamp()
                val cachedId = idStore?.cachedValue
                // An empty or missing cached ID falls back to a server request even though the
                // stored time has not expired.
                if (TextUtils.isEmpty(cachedId)) {
                    check(getEncryptedDeviceInfo())
                    return@execute
                }
                if (cachedId != null && time >= 0) {
                    idCallback.onSuccess(cachedId, time, "get dfp from local store")
                    // This save is not forced, so it writes only when the store reports that a
                    // sync is due.
                    saveId(cachedId, time)
                    return@execute
                }
                idCallback.onFailed(-100, "enc store is not valid")
                return@execute
            }
            //再从服务端获取
            check(getEncryptedDeviceInfo())
        } ?: return false
        return true
    }

    /**
     * A null id or time is ignored. Unless forced, values are written only when isSyncDue returns
     * true. The last-write time goes to LocalDfpStore only when a non-empty ID and a syncTime
     * other than -1 were stored.
     */
    fun saveId(id: String?, syncTime: Long?, force: Boolean = false) {
        if (id == null || syncTime == null) {
            return
        }
        val checkInterval = idStore?.isSyncDue() ?: false
        if (checkInterval || force) {
            idStore?.setCachedValue(id)
            idStore?.setSyncTime(syncTime)
            if (idStore?.cachedValue?.isNotEmpty() == true) {
                if (idStore?.syncTime != -1L) {
                    LocalDfpStore.getInstance(this@DfpManager)?.writeLast(System.currentTimeMillis())
                }
            }
        }
    }

    override fun onResponse(response: Response?): Boolean {
        if (response == null) {
            return false
        }
        // A 403 is reported before the body is read.
        if (response.code() == 403) {
            idCallback.onFailed(403, "MTGuard block")
            return false
        }
        try {
            val body = response.body()
            if (body == null) {
                idCallback.onFailed(-3, "request body is invalid")
                return false
            }
            val result: String = body.string()
            if (result.isEmpty()) {
                idCallback.onFailed(-3, "request body is invalid")
                return false
            }
            val fingerprintResponse = Gson().fromJson(result, FingerprintResponse::class.java)
            // A null parse result and a code of -128 both map to failure code -4. Any other
            // non-zero code passes the server's code and message through unchanged.
            if (fingerprintResponse == null || fingerprintResponse.code == -128) {
                idCallback.onFailed(-4, "body parse failed")
                return false
            }
            val code = fingerprintResponse.code
            if (code != 0) {
                idCallback.onFailed(code, fingerprintResponse.message)
                return false
            }
            val dfpId = fingerprintResponse.data.dfp
            val expTime = fingerprintResponse.data.exp
            val message = fingerprintResponse.message
            // An empty ID or a non-positive expiry is reported through onFailed and returns false.
            // The body is closed only on this path.
            if (dfpId != "" && expTime > 0) {
                // Server replies force the save, so a fresh ID overwrites the store whatever
                // isSyncDue says. The save happens before onSuccess is called.
                saveId(dfpId, expTime, true)
                idCallback.onSuccess(dfpId, expTime, message)
                return true
            }
            body.close()
            idCallback.onFailed(-3, "request body is invalid")
        } catch (e: Exception) {
            idCallback.onFailed(-1, "unknown error")
        }
        return false
    }

    /**
     * A null exception is dropped without calling the callback. Both branches return false.
     */
    override fun onFailure(call: Call?, e: IOException?): Boolean {
        if (e == null) {
            return false
        }
        idCallback.onFailed(-2, e.localizedMessage)
        return false
    }

}
