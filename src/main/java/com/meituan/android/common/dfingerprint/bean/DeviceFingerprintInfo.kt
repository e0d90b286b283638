/*
 * Holds device and environment attributes as a flat bean that Gson maps to and from JSON. Each
 * @SerializedName annotation fixes the JSON key independently of the Kotlin property name, so
 * several keys differ from their properties (amname for amName, bc for bootCount, st1 for
 * statusOne). The class has no logic: callers assign properties before serialization or read them
 * after deserialization.
 */
package com.meituan.android.common.dfingerprint.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String that defaults to empty, so numeric and yes/no facts such as
 * memory sizes or Bluetooth support travel as text. An unset field still appears in the JSON as an
 * empty string instead of being left out.
 */
class DeviceFingerprintInfo {

    //android
    @SerializedName("product")
    var product: String = ""

    @SerializedName("hardware")
    var hardware: String = ""

    @SerializedName("amname")
    var amName: String = ""

    @SerializedName("amvendor")
    var amVendor: String = ""

    @SerializedName("board")
    var board: String = ""

    @SerializedName("bootloader")
    var bootloader: String = ""

    @SerializedName("device")
    var device: String = ""

    @SerializedName("graname")
    var graName: String = ""

    @SerializedName("gravendor")
    var graVendor: String = ""

    @SerializedName("manufacturer")
    var manufacturer: String = ""

    @SerializedName("misc")
    var misc: String = ""

    @SerializedName("packageName")
    var packageName: String = ""

    @SerializedName("user")
    var user: String = ""

    @SerializedName("voiceMailNumber")
    var voiceMailNumber: String = ""

    @SerializedName("nearbyBaseStation")
    var nearbyBaseStation: String = ""

    /**
     * The JSON key keeps the "is" prefix that the property name drops. Renaming the property
     * leaves the JSON unchanged, but editing the annotation string changes the key.
     */
    @SerializedName("isSupportBluetooth")
    var supportBluetooth: String = ""

    @SerializedName("radio")
    var radio: String = ""

    @SerializedName("simCountryIso")
    var simCountryIso: String = ""

    @SerializedName("networkCountryIso")
    var networkCountryIso: String = ""

    @SerializedName("phoneType")
    var phoneType: String = ""

    @SerializedName("totalMemory")
    var totalMemory: String = ""

    @SerializedName("availableMemory")
    var availableMemory: String = ""

    @SerializedName("totalSystem")
    var totalSystem: String = ""

    @SerializedName("availableSystem")
    var availableSystem: String = ""

    @SerializedName("appCache")
    var appCache: String = ""

    @SerializedName("hostname")
    var hostName: String = ""

    @SerializedName("tags")
    var tags: String = ""

    @SerializedName("account")
    var account: String = ""

    @SerializedName("psuc")
    var psucStatus: String = ""

    @SerializedName("acc_status")
    var accStatus: String = ""

    @SerializedName("acc_info")
    var accInfo: String = ""

    @SerializedName("uevent")
    var ueventInfo: String = ""

    @SerializedName("gvri")
    var glVersionInfo: String = ""

    @SerializedName("bluetooth")
    var bluetooth: String = ""

    @SerializedName("sensorList")
    var sensorList: String = ""

    @SerializedName("bc")
    var bootCount: String = ""

    @SerializedName("timeZone")
    var timeZone: String = ""

    @SerializedName("st1")
    var statusOne: String = ""

    @SerializedName("userAgent")
    var userAgent: String = ""

}
