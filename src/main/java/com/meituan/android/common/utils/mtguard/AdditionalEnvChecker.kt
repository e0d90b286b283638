/*
 * Answers the a_2 environment checks by querying detection processors and MTGuard on each call,
 * keeping no state besides the context, which only accStatus uses. Four checks share the flags
 * from RuntimeDetectProcessor.getIsUnsafe, each testing its own bit, while the rest compare
 * counters with zero or pass values through.
 */
package com.meituan.android.common.utils.mtguard

import android.content.Context

import com.meituan.android.common.dfingerprint.interfaces.a_2
import com.meituan.android.common.emulatordetection.EmulatorDetectionProcessor
import com.meituan.android.common.mtguard.MTGuard
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env
import com.meituan.android.common.mtguard.wtscore.plugin.detection.EnvCheck
import com.meituan.android.common.pmsprotector.PMSProtector
import com.meituan.android.common.rootdetection.RootDetectionProcessor
import com.meituan.android.common.runtimestatus.RuntimeDetectProcessor

internal class AdditionalEnvChecker(private val context: Context) : a_2 {
    override fun isProxy(): Boolean {
        // The proxy answer comes from a_2.a() in the proxydetection package, not from the a_2
        // interface this class implements.
        val  oldProxy =  com.meituan.android.common.proxydetection.a_2.a()

        return oldProxy
    }

    override fun rom(): Boolean {
        // Tests bit 4; for example, flags of 5 set bits 1 and 4, so rom and sig are true while
        // hook and loader are false.
        return (RuntimeDetectProcessor.getIsUnsafe() and 4) > 0
    }

    override fun loader(): Boolean {
        return (RuntimeDetectProcessor.getIsUnsafe() and 0x10) > 0
    }

    override fun hook(): Boolean {
        return (RuntimeDetectProcessor.getIsUnsafe() and 8) > 0
    }

    override fun sandbox(): Boolean {
        // Any nonzero result from the VIRTUAL_APP check counts as a sandbox.
        return EnvCheck.checkEnv(Env.VIRTUAL_APP) != 0
    }

    override fun debug(): Boolean {
        // Always false; no check is made.
        return false
    }

    override fun sig(): Boolean {
        return (RuntimeDetectProcessor.getIsUnsafe() and 1) > 0
    }

    override fun pms(): Boolean {
        // Only a positive pmsinfo value counts as detected.
        return PMSProtector.pmsinfo > 0
    }

    override fun emu(): Boolean {
        return EmulatorDetectionProcessor.getIsEmulator() > 0
    }

    override fun uiAutomatorCounts(): Int {
        return MTGuard.uiAutomatorClickCount()
    }

    override fun accInfos(): String {
        // Falls back to "unknown" when MTGuard returns no accessibility info.
        return MTGuard.getAccessibilityInfos() ?: "unknown"
    }

    override fun accStatus(): Boolean {
        return com.meituan.android.common.dfingerprint.collection.utils.a_2.b(context)
    }

    override fun hasMal(): Int {
        // The malware value is passed through as is, not reduced to a Boolean.
        return RootDetectionProcessor.getHasMalWare()
    }

    override fun root(): Boolean {
        return MTGuard.isrootDetect()
    }
}
