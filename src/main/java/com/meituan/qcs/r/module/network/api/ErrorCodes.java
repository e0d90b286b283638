/*
 * Named integer codes whose names each spell out their own value, such as CODE_NEG_2 for -2 and
 * CODE_3000 for 3000; the class holds no logic, and its blank-line groups are not in numeric
 * order.
 */
package com.meituan.qcs.r.module.network.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class ErrorCodes {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Negative values and zero form the first group.
     */
    public static final int CODE_NEG_2 = -2;
    public static final int CODE_NEG_1 = -1;
    public static final int CODE_0 = 0;

    public static final int CODE_3000 = 3000;
    /**
     * 8201 sits among the 3000-range codes, so find a code by its name rather than by its
     * position.
     */
    public static final int CODE_8201 = 8201;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3015 = 3015;

    public static final int CODE_4001 = 4001;
    public static final int CODE_4002 = 4002;
    public static final int CODE_4004 = 4004;
    public static final int CODE_8202 = 8202;
    public static final int CODE_8301 = 8301;

    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;

    public static final int CODE_7101 = 7101;
    public static final int CODE_7102 = 7102;

    public static final int CODE_6201 = 6201;
    public static final int CODE_6202 = 6202;
    public static final int CODE_6203 = 6203;

    /**
     * 3101 and 3102 sit in separate groups, and 3018 and 3019 are apart from 3016.
     */
    public static final int CODE_3101 = 3101;
    public static final int CODE_3018 = 3018;
    public static final int CODE_3028 = 3028;
    public static final int CODE_3019 = 3019;

    public static final int CODE_7206 = 7206;

    public static final int CODE_3102 = 3102;

    /**
     * This last group mixes values from 515 up to 8304.
     */
    public static final int CODE_3007 = 3007;
    public static final int CODE_3016 = 3016;
    public static final int CODE_3202 = 3202;
    public static final int CODE_3203 = 3203;
    public static final int CODE_6004 = 6004;
    public static final int CODE_6403 = 6403;
    public static final int CODE_7803 = 7803;
    public static final int CODE_8302 = 8302;
    public static final int CODE_8303 = 8303;
    public static final int CODE_8304 = 8304;
    public static final int CODE_515 = 515;
}
