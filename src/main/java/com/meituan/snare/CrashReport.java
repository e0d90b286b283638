/*
 * Describes one crash handed to a CrashReporter: its type code, stack trace text, a guid, optional
 * extra info, strategy text and process details. The two shorter constructors chain down to the
 * seven-argument one. That constructor fills in a null strategy info, a process origin of -1 and
 * an empty process name when the shorter forms are used. The extra-info getters return an empty
 * string when no CrashExtraInfo2 was supplied.
 */
package com.meituan.snare;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用来说明返回给用户的Crash数据
 */
public final class CrashReport {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Type codes that CrashReportLimiter and ExceptionHandlerManager switch on to pick their
     * per-type preference keys.
     */
    public final static int TYPE_JAVA = 0x01;
    public final static int TYPE_JNI = 0x02;
    public final static int TYPE_ANR = 0x03;

    private int type;


    public String stackTrace;

    private CrashExtraInfo2 extraInfo;

    private String strategyInfo;

    /**
     * Chains with a null strategy info. The PatchProxy check here runs only after the delegated
     * constructor has already assigned the fields, because this() must come first.
     */
    public CrashReport(int type, String stackTrace, String guid, CrashExtraInfo2 extraInfo) {
        this(type, stackTrace, guid, extraInfo, null);
        Object[] args = {type, stackTrace, guid, extraInfo};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0981e89a002e3a41fdff466f13037fc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0981e89a002e3a41fdff466f13037fc7");
            return;
        }
    }

    public CrashReport(int type, String stackTrace, String guid, CrashExtraInfo2 extraInfo, String strategyInfo) {
        this(type, stackTrace, guid, extraInfo, strategyInfo, -1, "");
        Object[] args = {type, stackTrace, guid, extraInfo, strategyInfo};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cc5076a6789643b5c5b17f9f4ce56565", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cc5076a6789643b5c5b17f9f4ce56565");
            return;
        }
    }

    /**
     * Every field is assigned here. When PatchProxy.isSupport returns true, the dispatch replaces
     * these assignments and the fields keep their default values.
     */
    public CrashReport(int type, String stackTrace, String guid, CrashExtraInfo2 extraInfo, String strategyInfo, int processFrom, String processName) {
        Object[] args = {type, stackTrace, guid, extraInfo, strategyInfo, processFrom, processName};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ba6e53d9e62df9a323e65e355fe47e9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ba6e53d9e62df9a323e65e355fe47e9c");
            return;
        }
        this.type = type;
        this.stackTrace = stackTrace;
        this.guid = guid;
        this.extraInfo = extraInfo;
        this.strategyInfo = strategyInfo;
        // processName is stored in message and processFrom in code, so getMessage returns the
        // process name and getCode returns the process origin.
        this.message = processName;
        this.code = processFrom;
    }


    public final int getType() {
        return type;
    }

    public final String getStackTrace() {
        return stackTrace;
    }

    public String guid;

    public final String getGuid() {
        return guid;
    }

    /**
     * Returns an empty string rather than null when no extra info was attached. When extra info
     * exists, its primaryInfo may still be null if it was never set.
     */
    public final String getExtraPrimaryInfo() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d3374aab50da94875dc317988f527d8a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d3374aab50da94875dc317988f527d8a");
        }
        if (extraInfo == null)
            return "";
        return extraInfo.primaryInfo;
    }

    public String message;

    public final String getMessage() {
        return message;
    }

    public int code;

    public final int getCode() {
        return code;
    }

    public final String getExtraSecondaryInfo() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e24bb529aac9278375cbbd80ea599980", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e24bb529aac9278375cbbd80ea599980");
        }
        if (extraInfo == null)
            return "";
        return extraInfo.secondaryInfo;
    }


    /**
     * Null when the report was built through the four-argument constructor.
     */
    @Nullable
    public final String getStrategyInfo() {
        return strategyInfo;
    }

}
