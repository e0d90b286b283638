/*
 * Holds a failed request's error category in code, an optional finer subCode and an optional
 * Throwable cause. Values are set only by the three constructors and read through getters, so an
 * instance does not change after construction. A constructor that omits subCode leaves it 0, and
 * one that omits the throwable leaves cause null.
 */
package com.meituan.android.mss.net.error;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These are the category values that getCode() returns; CODE_NONE equals the int default 0
     * that an unset code would hold.
     */
    public static final int CODE_NONE = 0;
    public static final int CODE_UNKNOWN = 1;
    public static final int CODE_CANCELLED = 100;
    public static final int CODE_TIMEOUT = 101;
    public static final int CODE_NETWORK = 102;
    public static final int CODE_SERVICE = 103;
    private int code;
    private int subCode;
    private Throwable cause;

    public final Throwable getCause() {
        return this.cause;
    }

    public ErrorInfo(int code, int subCode) {
        // If the call is dispatched through patchRedirect, the constructor returns before
        // assigning, so code and subCode stay 0 and cause stays null; the other constructors
        // behave the same way.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), Integer.valueOf(subCode)}, this, patchRedirect, false, "c5ae2a81b476fd00025fa0c44e087931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), Integer.valueOf(subCode)}, this, patchRedirect, false, "c5ae2a81b476fd00025fa0c44e087931");
            return;
        }
        this.code = code;
        this.subCode = subCode;
    }

    public ErrorInfo(int code, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), throwable}, this, patchRedirect, false, "6ae63e50c12cbe65edbac9aa6392e867", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), throwable}, this, patchRedirect, false, "6ae63e50c12cbe65edbac9aa6392e867");
            return;
        }
        this.code = code;
        this.cause = throwable;
    }

    public ErrorInfo(int code, int subCode, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), Integer.valueOf(subCode), throwable}, this, patchRedirect, false, "d309d6a5dca4127f0afb2c9d1692fb48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), Integer.valueOf(subCode), throwable}, this, patchRedirect, false, "d309d6a5dca4127f0afb2c9d1692fb48");
            return;
        }
        this.code = code;
        this.subCode = subCode;
        this.cause = throwable;
    }

    public final int getSubCode() {
        return this.subCode;
    }

    public final int getCode() {
        return this.code;
    }
}
