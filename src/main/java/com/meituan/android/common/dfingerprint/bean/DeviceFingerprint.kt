/*
 * Holds one snapshot of device, network, app and environment readings as a flat set of String
 * properties, which Gson maps to and from JSON through the @SerializedName keys. Every property
 * starts as an empty string. Every setter except the one for bluetoothLe first asks PatchProxy
 * whether a redirect applies; on a hit it hands the value to PatchProxy.accessDispatch and returns
 * without storing it, and otherwise it stores the value. The static patchRedirect in the companion
 * object is the one piece of state that all these guards pass along. Getters are the Kotlin
 * defaults, and Gson's reflective adapter reads and writes the backing fields directly, so neither
 * reads nor Gson parsing go through the guards.
 */
package com.meituan.android.common.dfingerprint.bean

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * A plain mutable holder with a no-arg constructor, which lets Gson build an instance and then
 * fill its fields by key. It defines no equals, hashCode or toString of its own, so two instances
 * holding identical values are still different objects to equals.
 */
class DeviceFingerprint {
    /**
     * Kotlin runs init blocks and property initializers in source order, and this block comes
     * first. When it runs, every backing field still holds its JVM default of null, and each one
     * receives its "" default only after this block finishes.
     */
    init {
        // Same call shape as the setter guards, but with an empty argument array because there is
        // no incoming value to hand over, and with its own string literal.
        if (PatchProxy.isSupport(arrayOf<Any>(), this, patchRedirect, false, "b8e0adf7209e41e7315660b96cb0d6fa", 4611686018427387904L)) {
            // There is no return after this dispatch, unlike in the setters, so construction
            // always continues and the property initializers below still assign "" even when a
            // redirect was taken.
            PatchProxy.accessDispatch(arrayOf<Any>(), this, patchRedirect, false, "b8e0adf7209e41e7315660b96cb0d6fa")
        }
    }

    /**
     * Gson matches the key in the annotation, not the Kotlin name. A property can therefore be
     * renamed without touching the wire format, while changing the annotation string changes both
     * what is read and what is written.
     */
    @SerializedName("androidApp10")
    var androidApp10: String = ""

    set(value) {
        // Guard shared by the setters: the value is wrapped in a one-element array and passed with
        // this instance, the static patchRedirect, false and a string literal specific to this
        // setter. Example: setting androidApp10 to "abc" on a fresh instance. If isSupport returns
        // true, accessDispatch receives ["abc"] and the field stays "". If it returns false,
        // control falls through and the field becomes "abc".
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "9ae924fada6cd2abb9b1766a9120eab7", 4611686018427387904L)) {
            // The dispatch gets the same argument array that isSupport saw, so whatever handles
            // the redirect receives the caller's value unchanged.
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "9ae924fada6cd2abb9b1766a9120eab7");
            // This return is what makes a redirect replace the assignment instead of running next
            // to it. Without it, the value would be dispatched and also stored.
            return;
        }
        // field writes the backing field directly. Assigning to androidApp10 here instead would
        // call this setter again and recurse without end.
        field = value
    }

    /**
     * Counts travel as text like every other property. When Gson reads a JSON number 42 or a
     * boolean true into a String field it stores "42" or "true", and on output it writes the value
     * back as a quoted JSON string.
     */
    @SerializedName("androidAppCnt")
    var androidAppCnt: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "7fbfc478b7cfb1f0cc16b31fa8466349", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "7fbfc478b7cfb1f0cc16b31fa8466349");
            return;
        }
        field = value
    }

    @SerializedName("androidSysApp10")
    var androidSysApp10: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e8576179bf8db0c24a645f33201b1889", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e8576179bf8db0c24a645f33201b1889");
            return;
        }
        field = value
    }

    /**
     * The JSON key "app_dection" is not the property name. Incoming JSON must use the key exactly
     * as written in the annotation for the value to land in appDetection.
     */
    @SerializedName("app_dection")
    var appDetection: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "f2e22b8b117a6d1e7d40d3334a45d3bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "f2e22b8b117a6d1e7d40d3334a45d3bc");
            return;
        }
        field = value
    }

    /**
     * appVersion, sdkVersion and version are three independent keys. None is derived from another
     * in this class, so each must be set on its own.
     */
    @SerializedName("appVersion")
    var appVersion: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "7441175c5fdff670d48f5ca15267dcb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "7441175c5fdff670d48f5ca15267dcb9");
            return;
        }
        field = value
    }

    /**
     * availableSD and totalSD are separate strings with no computed relation here. Nothing
     * compares them or checks that one fits inside the other.
     */
    @SerializedName("availableSD")
    var availableSD: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "1f072bd8a2970a184f87e655c8e621a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "1f072bd8a2970a184f87e655c8e621a2");
            return;
        }
        field = value
    }

    @SerializedName("baseStation")
    var baseStation: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "32e18ebc0daebc8a766ff6a61cb110fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "32e18ebc0daebc8a766ff6a61cb110fa");
            return;
        }
        field = value
    }

    @SerializedName("battery")
    var battery: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "db3a9d56f00a40677d63e2945083b6d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "db3a9d56f00a40677d63e2945083b6d0");
            return;
        }
        field = value
    }

    @SerializedName("brand")
    var brand: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "21bfe445c90ae226f13dd34a469fafc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "21bfe445c90ae226f13dd34a469fafc6");
            return;
        }
        field = value
    }

    @SerializedName("coordinates")
    var coordinates: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "f7049b50687d9c9c14b06cf1c235e65c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "f7049b50687d9c9c14b06cf1c235e65c");
            return;
        }
        field = value
    }

    /**
     * "cpu_core" uses an underscore while the neighbouring keys "cpuABI" and "cpuUsage" use camel
     * case. The key style cannot be derived from the property name and has to be copied from the
     * annotation.
     */
    @SerializedName("cpu_core")
    var cpuCore: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "69b762cd2d1d28b486bdf2557099aa4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "69b762cd2d1d28b486bdf2557099aa4d");
            return;
        }
        field = value
    }

    @SerializedName("cpuABI")
    var cpuABI: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "d1f28a513caf214e371b80e2fd1bfe9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "d1f28a513caf214e371b80e2fd1bfe9b");
            return;
        }
        field = value
    }

    /**
     * The key "cpufreq" is all lower case. Gson matches keys case-sensitively, so a JSON object
     * carrying "cpuFreq" leaves this property at "" when read.
     */
    @SerializedName("cpufreq")
    var cpuFreq: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "97d617cadb02b5488897f9c532798d68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "97d617cadb02b5488897f9c532798d68");
            return;
        }
        field = value
    }

    @SerializedName("cpuUsage")
    var cpuUsage: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "6dc202bdfeb4bf80924138f8b130a75e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "6dc202bdfeb4bf80924138f8b130a75e");
            return;
        }
        field = value
    }

    @SerializedName("currentWifi")
    var currentWifi: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "391fc4a946689bbafbd923fd171c636b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "391fc4a946689bbafbd923fd171c636b");
            return;
        }
        field = value
    }

    @SerializedName("dataActivity")
    var dataActivity: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "f7cdc5b81fabbd345697fa0606fcf492", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "f7cdc5b81fabbd345697fa0606fcf492");
            return;
        }
        field = value
    }

    @SerializedName("dataState")
    var dataState: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "b94d5982f7f9158a9f354e3b3c227185", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "b94d5982f7f9158a9f354e3b3c227185");
            return;
        }
        field = value
    }

    @SerializedName("displayRom")
    var displayRom: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "87bce3ca0d0673f7552e62cc2d20505e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "87bce3ca0d0673f7552e62cc2d20505e");
            return;
        }
        field = value
    }

    @SerializedName("dpi")
    var dpi: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "f8eef40d5a057890cd97e74c4e4fbc9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "f8eef40d5a057890cd97e74c4e4fbc9b");
            return;
        }
        field = value
    }

    /**
     * A key missing from parsed JSON leaves the "" default in place, because Gson only writes
     * fields whose key is present. An explicit JSON null, by contrast, is written into the field,
     * and a later Kotlin read then yields null despite the non-null String type.
     */
    @SerializedName("existQemu")
    var existQemu: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "35edb3e6812901f28d789d3b3e9c49ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "35edb3e6812901f28d789d3b3e9c49ea");
            return;
        }
        field = value
    }

    /**
     * sdkVersion is kept as text, so comparing two versions numerically needs conversion by the
     * caller. For example, "9" sorts after "10" as a string.
     */
    @SerializedName("sdkVersion")
    var sdkVersion: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e21a624e4bacde02f514e54891bf51fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e21a624e4bacde02f514e54891bf51fe");
            return;
        }
        field = value
    }

    @SerializedName("fingerprint")
    var fingerprint: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "7cfcfc3d5ebdf9f3ff38007129c68925", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "7cfcfc3d5ebdf9f3ff38007129c68925");
            return;
        }
        field = value
    }

    /**
     * "firstlaunchtime" and "installtime" are lower-case keys for camel-case properties. The
     * stored text is whatever the caller supplied, with no unit or format imposed here.
     */
    @SerializedName("firstlaunchtime")
    var firstLaunchTime: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "909870768e5fee90f7a7c92b2ceaa2dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "909870768e5fee90f7a7c92b2ceaa2dc");
            return;
        }
        field = value
    }

    /**
     * The "gps_location" and "coordinates" keys are held in separate fields. Setting one never
     * changes the other.
     */
    @SerializedName("gps_location")
    var gpsLocation: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e6492d8c600fb6acbae43c8e3a468656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e6492d8c600fb6acbae43c8e3a468656");
            return;
        }
        field = value
    }

    @SerializedName("gss")
    var gss: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "91c8ed2206024331bfcee0d53ad32b0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "91c8ed2206024331bfcee0d53ad32b0d");
            return;
        }
        field = value
    }

    @SerializedName("gss2")
    var gss2: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "60c6048ad4cddd58a7877bf2313fda24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "60c6048ad4cddd58a7877bf2313fda24");
            return;
        }
        field = value
    }

    @SerializedName("gvb")
    var gvb: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "b1f9c72568781286347c3a42f1b7d94a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "b1f9c72568781286347c3a42f1b7d94a");
            return;
        }
        field = value
    }

    /**
     * imei and imsi serialize under the upper-case keys "IMEI" and "IMSI". A case-sensitive lookup
     * of "imei" in the produced JSON finds nothing.
     */
    @SerializedName("IMEI")
    var imei: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "54783f89f2773f59fed4dba3175b90a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "54783f89f2773f59fed4dba3175b90a2");
            return;
        }
        field = value
    }

    @SerializedName("IMSI")
    var imsi: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "25e765f2024920e224b6b5a576bb9c37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "25e765f2024920e224b6b5a576bb9c37");
            return;
        }
        field = value
    }

    @SerializedName("androidId")
    var androidId: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e768f421e7510b815f29fbc819c21569", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e768f421e7510b815f29fbc819c21569");
            return;
        }
        field = value
    }

    @SerializedName("installtime")
    var installTime: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "79a780d528dd17ffdfb34855f9e81cb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "79a780d528dd17ffdfb34855f9e81cb1");
            return;
        }
        field = value
    }

    @SerializedName("ip")
    var ip: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "ddc85d9640caf4e8d4107318ee2f4171", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "ddc85d9640caf4e8d4107318ee2f4171");
            return;
        }
        field = value
    }

    /**
     * The underscore key "kernel_version" is the name both read and written. The Kotlin name
     * kernelVersion appears nowhere in the JSON.
     */
    @SerializedName("kernel_version")
    var kernelVersion: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "d05570870b5fc8af04df88e5770ed108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "d05570870b5fc8af04df88e5770ed108");
            return;
        }
        field = value
    }

    @SerializedName("lightSensor")
    var lightSensor: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "f2e2120e3d6c02811bc60a899d6fbc8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "f2e2120e3d6c02811bc60a899d6fbc8f");
            return;
        }
        field = value
    }

    @SerializedName("localizers")
    var localizers: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e409652499b85141df98aef54a4b97ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e409652499b85141df98aef54a4b97ca");
            return;
        }
        field = value
    }

    @SerializedName("mno")
    var mno: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "3240f53f2d064306d0dc52225ee014a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "3240f53f2d064306d0dc52225ee014a4");
            return;
        }
        field = value
    }

    @SerializedName("model")
    var model: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "79a06e4a39f2db975f7708d08e98581d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "79a06e4a39f2db975f7708d08e98581d");
            return;
        }
        field = value
    }

    /**
     * The class computes no hash itself. musicHash, and photoHash below, store exactly the string
     * handed to them under the keys "music_hash" and "photo_hash".
     */
    @SerializedName("music_hash")
    var musicHash: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "11cac78c2b8d3a5a53516198b0f265e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "11cac78c2b8d3a5a53516198b0f265e3");
            return;
        }
        field = value
    }

    @SerializedName("networkType")
    var networkType: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "910aaa52c7822afe4ea274064bf45673", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "910aaa52c7822afe4ea274064bf45673");
            return;
        }
        field = value
    }

    @SerializedName("photo_hash")
    var photoHash: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "2ce3d7781070625e013ec0d6cef7e480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "2ce3d7781070625e013ec0d6cef7e480");
            return;
        }
        field = value
    }

    @SerializedName("platform")
    var platform: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "67c9d51304ae858ead00012aa6b67e8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "67c9d51304ae858ead00012aa6b67e8d");
            return;
        }
        field = value
    }

    @SerializedName("prop")
    var prop: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "730dce7e91ef2540e18daa29a4da949c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "730dce7e91ef2540e18daa29a4da949c");
            return;
        }
        field = value
    }

    @SerializedName("resolution")
    var resolution: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "585924d42708bd06117c7829d8d54083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "585924d42708bd06117c7829d8d54083");
            return;
        }
        field = value
    }

    @SerializedName("roam")
    var roam: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "d3c81d30b52e1bfc28c54dc1f6e9bedf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "d3c81d30b52e1bfc28c54dc1f6e9bedf");
            return;
        }
        field = value
    }

    /**
     * Flag-like properties such as rooted hold text, not booleans. Whatever representation the
     * caller chooses, for example "1" or "true", passes through unchanged, and readers must agree
     * on it.
     */
    @SerializedName("rooted")
    var rooted: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "cdc1fd67e8a7d2d0cb8e49bb80522c1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "cdc1fd67e8a7d2d0cb8e49bb80522c1b");
            return;
        }
        field = value
    }

    @SerializedName("serial")
    var serial: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "051bcb4e87b59c374cc68519457a696d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "051bcb4e87b59c374cc68519457a696d");
            return;
        }
        field = value
    }

    /**
     * The key "sim_mobile" maps to simMobile. Like every guarded setter, a redirect leaves the
     * previous value here untouched.
     */
    @SerializedName("sim_mobile")
    var simMobile: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "18a1bde7f00d0132eb05d64d571d5154", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "18a1bde7f00d0132eb05d64d571d5154");
            return;
        }
        field = value
    }

    @SerializedName("simSerialNumber")
    var simSerialNumber: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "21f876577ed72d45dc0da95d70bf8912", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "21f876577ed72d45dc0da95d70bf8912");
            return;
        }
        field = value
    }

    @SerializedName("startupTime")
    var startupTime: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "507fd85aecee09fbdb694acbf9ffc4a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "507fd85aecee09fbdb694acbf9ffc4a7");
            return;
        }
        field = value
    }

    @SerializedName("systemVolume")
    var systemVolume: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "851f302ef98dd75e26303879e1b9c236", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "851f302ef98dd75e26303879e1b9c236");
            return;
        }
        field = value
    }

    /**
     * timestamp is a string with no parsing or validation. An empty value and a malformed one are
     * both accepted and serialized as given.
     */
    @SerializedName("timestamp")
    var timestamp: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e82da49d1271d3c2e146ab5bc0842709", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e82da49d1271d3c2e146ab5bc0842709");
            return;
        }
        field = value
    }

    @SerializedName("totalSD")
    var totalSD: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "6e888a1c610ea352b52dd2bf4613e510", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "6e888a1c610ea352b52dd2bf4613e510");
            return;
        }
        field = value
    }

    @SerializedName("version")
    var version: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "66651f6f610ba2cb106d17c15f092308", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "66651f6f610ba2cb106d17c15f092308");
            return;
        }
        field = value
    }

    /**
     * wifiList, currentWifi, wifiMacAddress, wifi and the "wi" key at the end are five distinct
     * JSON entries. Writing one never updates another.
     */
    @SerializedName("wifiList")
    var wifiList: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "742d5b6d430edf45002b615a8bccf115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "742d5b6d430edf45002b615a8bccf115");
            return;
        }
        field = value
    }

    @SerializedName("wifiMacAddress")
    var wifiMacAddress: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "d9f156012951192c63767b4d1abf7368", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "d9f156012951192c63767b4d1abf7368");
            return;
        }
        field = value
    }

    /**
     * randomMacAddress and wifiMacAddress are independent keys. Nothing here derives one from the
     * other.
     */
    @SerializedName("randomMacAddress")
    var randomMacAddress: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "8034ac00f2f9d5744fa4d57c4a7eb485", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "8034ac00f2f9d5744fa4d57c4a7eb485");
            return;
        }
        field = value
    }

    /**
     * Because the name starts with "is", Kotlin compiles the accessors as isEmu() and
     * setEmu(String). Java callers therefore use setEmu, not setIsEmu, while the JSON key is
     * "is_emu".
     */
    @SerializedName("is_emu")
    var isEmu: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "ba8f7cf553bcd2e4f212722e53ef1543", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "ba8f7cf553bcd2e4f212722e53ef1543");
            return;
        }
        field = value
    }

    /**
     * Kotlin names the accessors of isProxy as isProxy() and setProxy(String). The JSON key keeps
     * the full "isProxy".
     */
    @SerializedName("isProxy")
    var isProxy: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "3c3ffb22d3dfdc89920ec0229079617a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "3c3ffb22d3dfdc89920ec0229079617a");
            return;
        }
        field = value
    }

    @SerializedName("brightness")
    var brightness: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "cce3ee0868b6f3d17c62d3282a2a08ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "cce3ee0868b6f3d17c62d3282a2a08ef");
            return;
        }
        field = value
    }

    /**
     * The two-letter key "ls" is tied to loadState only by this annotation. Short keys here and
     * below ("t", "sigc", "suc", "sus", "wi") can only be checked against their properties by
     * reading the annotations.
     */
    @SerializedName("ls")
    var loadState: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "d0eadaceae60b5fc2db990c57e5e5777", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "d0eadaceae60b5fc2db990c57e5e5777");
            return;
        }
        field = value
    }

    /**
     * Gson rejects a class that declares two fields with the same serialized name. A new property
     * must not reuse a short key such as "t".
     */
    @SerializedName("t")
    var transactionToken: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e9aee00b908760b47639f13366f8e426", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e9aee00b908760b47639f13366f8e426");
            return;
        }
        field = value
    }

    /**
     * The key "stgyspitep" is kept verbatim. Any change to it, even in case, stops this field from
     * matching JSON written under the current key.
     */
    @SerializedName("stgyspitep")
    var strategyData: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "d63a5493ae6faf627e760c0957f800c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "d63a5493ae6faf627e760c0957f800c2");
            return;
        }
        field = value
    }

    /**
     * romInfo uses the key "rom", which is separate from "displayRom" above, so both can appear in
     * the same JSON object.
     */
    @SerializedName("rom")
    var romInfo: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "ea0c961801187904ebb22b6d0f185333", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "ea0c961801187904ebb22b6d0f185333");
            return;
        }
        field = value
    }

    /**
     * The key "ui_counts" holds text. Any counts inside it are not summed or checked by this
     * class.
     */
    @SerializedName("ui_counts")
    var uiCounts: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "5a2b1d37543290c5330adc1ea91fcc94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "5a2b1d37543290c5330adc1ea91fcc94");
            return;
        }
        field = value
    }

    /**
     * signatureCount is stored under "sigc" as a string, so Gson will also accept a JSON number
     * there and keep its text form.
     */
    @SerializedName("sigc")
    var signatureCount: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "dfa2461a482a3020b2260f2b9d0ba564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "dfa2461a482a3020b2260f2b9d0ba564");
            return;
        }
        field = value
    }

    @SerializedName("sandbox")
    var sandbox: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "c804106f1adb1af9f0a48fb319f3631f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "c804106f1adb1af9f0a48fb319f3631f");
            return;
        }
        field = value
    }

    @SerializedName("hook")
    var hook: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "c7ae50faee04943d9a3ef54e7f285cce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "c7ae50faee04943d9a3ef54e7f285cce");
            return;
        }
        field = value
    }

    @SerializedName("loader")
    var loader: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "de9cea9223dfc48f678881aabfe92998", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "de9cea9223dfc48f678881aabfe92998");
            return;
        }
        field = value
    }

    /**
     * "debug", and "debuggable" further down, are separate keys held in separate fields. Setting
     * one leaves the other at its current value.
     */
    @SerializedName("debug")
    var debug: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "793dcbabe8669a6c995e817473668dd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "793dcbabe8669a6c995e817473668dd7");
            return;
        }
        field = value
    }

    @SerializedName("secure")
    var secure: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e5e3cb19feded5d5980fae454f549a58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e5e3cb19feded5d5980fae454f549a58");
            return;
        }
        field = value
    }

    @SerializedName("nfc")
    var nfc: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "c4657430c5a441b9d2c83271d1a31f4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "c4657430c5a441b9d2c83271d1a31f4a");
            return;
        }
        field = value
    }

    @SerializedName("voltage")
    var voltage: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "16d22473ad18d67a69bf9a308431c119", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "16d22473ad18d67a69bf9a308431c119");
            return;
        }
        field = value
    }

    @SerializedName("wifi")
    var wifi: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "4dfe9d3b8b30f2f367bad793654e2548", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "4dfe9d3b8b30f2f367bad793654e2548");
            return;
        }
        field = value
    }

    /**
     * The accessors come out as isVPN() and setVPN(String) because of the "is" prefix, while the
     * JSON key stays "isVPN".
     */
    @SerializedName("isVPN")
    var isVPN: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "667338cfbd7129e6195febaa4f46720a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "667338cfbd7129e6195febaa4f46720a");
            return;
        }
        field = value
    }

    /**
     * The key "temp" maps to temperature. No unit or numeric range is enforced, so any string is
     * stored.
     */
    @SerializedName("temp")
    var temperature: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "b8c754039b0828d687d7e1c2e6c8f332", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "b8c754039b0828d687d7e1c2e6c8f332");
            return;
        }
        field = value
    }

    @SerializedName("type")
    var type: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "694d2a620dd21ed8eb43380bf986c006", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "694d2a620dd21ed8eb43380bf986c006");
            return;
        }
        field = value
    }

    /**
     * identifier serializes under the plain key "id". Renaming the property keeps that key, as
     * long as the annotation is unchanged.
     */
    @SerializedName("id")
    var identifier: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "677f133358b795b43532d4a51dc3a54d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "677f133358b795b43532d4a51dc3a54d");
            return;
        }
        field = value
    }

    @SerializedName("region")
    var region: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "3c04d324428c3046a4e184baad6236a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "3c04d324428c3046a4e184baad6236a4");
            return;
        }
        field = value
    }

    /**
     * successCount under "suc" and suspendState under "sus" differ by one letter. Each annotation
     * must stay attached to its own property for values to round-trip.
     */
    @SerializedName("suc")
    var successCount: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "8b43938f76674a38a74e2f55ac772bd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "8b43938f76674a38a74e2f55ac772bd1");
            return;
        }
        field = value
    }

    @SerializedName("sus")
    var suspendState: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "e8553c0e9f0c786e36567eb979b3b2d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "e8553c0e9f0c786e36567eb979b3b2d1");
            return;
        }
        field = value
    }

    @SerializedName("telephony")
    var telephony: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "bc4e3268035e4149cf199b153ec29bf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "bc4e3268035e4149cf199b153ec29bf9");
            return;
        }
        field = value
    }

    /**
     * The key "usb_access" maps to usbAccess, and its setter follows the same guard-then-store
     * flow as the others.
     */
    @SerializedName("usb_access")
    var usbAccess: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "28b7a25de4cc3c46c2451a365457261d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "28b7a25de4cc3c46c2451a365457261d");
            return;
        }
        field = value
    }

    @SerializedName("debuggable")
    var debuggable: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "6523647661413d96598b6a20dde0a9dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "6523647661413d96598b6a20dde0a9dd");
            return;
        }
        field = value
    }

    @SerializedName("existPipe")
    var existPipe: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "d63eeca0c9298f3c9d04826c4a4d1c2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "d63eeca0c9298f3c9d04826c4a4d1c2e");
            return;
        }
        field = value
    }

    /**
     * This property has no custom setter, so assignments go straight to the field without
     * consulting PatchProxy. It is the one property here that behaves this way, and its JSON
     * handling is the same as the rest.
     */
    @SerializedName("bluetooth_le")
    var bluetoothLe: String = ""

    /**
     * The guarded pattern resumes here. A redirect on language leaves the previous string in
     * place.
     */
    @SerializedName("language")
    var language: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "f1a70287327316210ccf0651fd964b60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "f1a70287327316210ccf0651fd964b60");
            return;
        }
        field = value
    }

    /**
     * The last property, stored under the key "wi". It is distinct from the "wifi" and "wifiList"
     * keys even though its name refers to the same topic.
     */
    @SerializedName("wi")
    var wifiInfo: String = ""

    set(value) {
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, patchRedirect, false, "066956bc6eb73c6034a847a36c09d4dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, patchRedirect, false, "066956bc6eb73c6034a847a36c09d4dd");
            return;
        }
        field = value
    }

    companion object {

        /**
         * It starts as null, and nothing in this class assigns it. Because the field is shared,
         * whatever sets it affects the guards of every instance at once, including objects that
         * were already built.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
