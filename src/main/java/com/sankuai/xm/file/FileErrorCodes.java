/*
 * Defines integer error codes for the file package. Each ERROR_CODE_n equals 11000 plus n, so
 * ERROR_CODE_1 is 11001 and ERROR_CODE_17 is 11017, and SUCCESS is 0.
 */
package com.sankuai.xm.file;

import com.meituan.robust.ChangeQuickRedirect;

public final class FileErrorCodes {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ERROR_CODE_1 = 11001;
    public static final int ERROR_CODE_10 = 11010;
    public static final int ERROR_CODE_11 = 11011;
    public static final int ERROR_CODE_12 = 11012;
    public static final int ERROR_CODE_13 = 11013;
    public static final int ERROR_CODE_14 = 11014;
    public static final int ERROR_CODE_15 = 11015;
    public static final int ERROR_CODE_16 = 11016;
    public static final int ERROR_CODE_17 = 11017;
    public static final int ERROR_CODE_2 = 11002;
    public static final int ERROR_CODE_3 = 11003;
    public static final int ERROR_CODE_4 = 11004;
    public static final int ERROR_CODE_5 = 11005;
    public static final int ERROR_CODE_6 = 11006;
    public static final int ERROR_CODE_7 = 11007;
    public static final int ERROR_CODE_8 = 11008;
    public static final int ERROR_CODE_9 = 11009;
    public static final int SUCCESS = 0;

    /**
     * Ignores its argument and returns the same text for every input, SUCCESS and unknown codes
     * included, so only the numeric code tells one failure from another.
     */
    public static String getErrorMessage(int i) {
        return "File error";
    }
}
