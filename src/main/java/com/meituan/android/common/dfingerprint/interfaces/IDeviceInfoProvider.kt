package com.meituan.android.common.dfingerprint.interfaces

/**
 * A device info provider that also requests and hands out the device fingerprint id.
 */
interface IDeviceInfoProvider : DeviceInfoProvider {
    fun requestId(): Boolean
    fun getDfpData(): String
    fun getExtraMap(): Map<String, String>?

    override fun isEnabled() = true

    /** The device info as reported in the fingerprint data. */
    override fun getDeviceId() = getDfpData()

    /** Hands the device info on to the callback, see reportDeviceInfo. */
    fun requestDeviceId2() = reportDeviceInfo()
}
