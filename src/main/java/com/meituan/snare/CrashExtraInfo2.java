/*
 * Mutable holder for two extra strings attached to a crash. CrashReport reads the package-private
 * fields directly, and ExceptionHandlerManager gets instances from a handler's ExtraInfoProvider.
 */
package com.meituan.snare;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 用于表示给当前Crash分析增加额外信息.
 */
public final class CrashExtraInfo2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    String primaryInfo;

    String secondaryInfo;

    public final void setPrimaryInfo(String primaryInfo) {
        this.primaryInfo = primaryInfo;
    }

    public final void setSecondaryInfo(String secondaryInfo) {
        this.secondaryInfo = secondaryInfo;
    }

    public final String getPrimaryInfo() {
        return primaryInfo;
    }

    public final String getSecondaryInfo() {
        return secondaryInfo;
    }
}
