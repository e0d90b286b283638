/*
 * Holds integer codes as constants and nothing else: the status codes are positive (100, 101, 1000
 * to 1003) and the error codes are negative (-2001, -2002, -3001 to -3007), so the sign alone
 * separates the two groups.
 */
package com.meituan.rtmp;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 状态码/错误码信息。
 */
public final class ErrorCodes {

    /**
     * Robust patch slot; this class has no methods, so nothing here reads it.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final int STATUS_100 = 100;
    public static final int STATUS_101 = 101;
    public static final int ERROR_CODE_2001 = -2001;
    public static final int ERROR_CODE_2002 = -2002;
    public static final int STATUS_CODE_1000 = 1000;
    public static final int STATUS_CODE_1001 = 1001;
    public static final int STATUS_CODE_1002 = 1002;
    public static final int STATUS_CODE_1003 = 1003;
    public static final int ERROR_CODE_3001 = -3001;
    public static final int ERROR_CODE_3002 = -3002;
    public static final int ERROR_CODE_3003 = -3003;
    public static final int ERROR_CODE_3004 = -3004;
    public static final int ERROR_CODE_3005 = -3005;
    public static final int ERROR_CODE_3006 = -3006;
    public static final int ERROR_CODE_3007 = -3007;
}
