/*
 * Groups integer status codes as public constants whose names repeat their values, so callers can
 * refer to each code by name. Nothing here maps a code to a meaning.
 */
package com.meituan.rtmp.report;

import com.meituan.robust.ChangeQuickRedirect;

public final class ReportCodes {
    /**
     * The only four-digit code; the others fall in 101–103, 120–127 and 201–207.
     */
    public static final int STATUS_1010 = 1010;
    public static final int STATUS_101 = 101;
    public static final int STATUS_102 = 102;
    public static final int STATUS_103 = 103;
    public static final int STATUS_120 = 120;
    public static final int STATUS_121 = 121;
    public static final int STATUS_122 = 122;
    public static final int STATUS_123 = 123;
    public static final int STATUS_124 = 124;
    public static final int STATUS_125 = 125;
    public static final int STATUS_126 = 126;
    public static final int STATUS_127 = 127;
    public static final int STATUS_201 = 201;
    public static final int STATUS_202 = 202;
    public static final int STATUS_203 = 203;
    public static final int STATUS_204 = 204;
    public static final int STATUS_205 = 205;
    public static final int STATUS_206 = 206;
    public static final int STATUS_207 = 207;
    public static ChangeQuickRedirect changeQuickRedirect;
}
