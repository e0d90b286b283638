/*
 * Declares the environment checks that collectDeviceInfo passes to FingerprintCollector when
 * building the device JSON.
 */
package com.meituan.android.common.dfingerprint.interfaces

/**
 * Results of the runtime environment checks.
 */
interface EnvironmentChecker {
    fun hook(): Boolean
    fun debug(): Boolean
    fun emu(): Boolean
    fun sandbox(): Boolean
    fun root(): Boolean
    fun rom(): Boolean
    fun sig(): Boolean
    fun loader(): Boolean
    fun isProxy(): Boolean
    fun accStatus(): Boolean
    /**
     * Unlike the boolean flags, accInfos returns text and the last two return counts.
     */
    fun accInfos(): String
    fun uiAutomatorCounts(): Int
    fun hasMal(): Int
}
