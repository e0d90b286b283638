/*
 * Defines a fixed set of named dynamic-reroute result codes, each with a text name and a numeric
 * value, in the style of an enum. The static block builds every constant once at class load. Each
 * constructor call records its instance in a private array, indexed by its position.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import java.io.Serializable;

public final class DynamicRetCode
        implements Serializable {

    /**
     * Sized to 36 to hold indices 0 through 35, one slot per constant. A new constant needs both a
     * new index and a larger array, or the constructor throws ArrayIndexOutOfBoundsException.
     */
    private static DynamicRetCode[] byCode;
    public static final DynamicRetCode DEFAULT;
    public static final DynamicRetCode SUCCESS;
    public static final DynamicRetCode NO_NEED;
    public static final DynamicRetCode DIST_FROM_START_SHORT;
    public static final DynamicRetCode DIST_TO_END_SHORT;
    public static final DynamicRetCode DIST_SHORT_2_PUSH_LEN;
    public static final DynamicRetCode TIME_DIFF_SMALL;
    public static final DynamicRetCode ETA_SMALL;
    public static final DynamicRetCode NEW_ETA_SMALL;
    public static final DynamicRetCode NO_FORK;
    public static final DynamicRetCode NO_JAM;
    public static final DynamicRetCode IN_JAM;
    public static final DynamicRetCode FAR_2_JAM;
    public static final DynamicRetCode JAM_LEN_SMALL;
    public static final DynamicRetCode REMAIN_DIST_LONG;
    public static final DynamicRetCode FORK_TOO_CLOSE;
    public static final DynamicRetCode NEW_ROUTE_JAM;
    public static final DynamicRetCode NOT_SUPPORT_CITY;
    public static final DynamicRetCode SELF_END_CITY_DIFF;
    public static final DynamicRetCode NOT_REMEET;
    public static final DynamicRetCode PASS_FORK_JAM_SHORT;
    public static final DynamicRetCode ERR_SELFXY;
    public static final DynamicRetCode ERR_GET_TRACK;
    public static final DynamicRetCode ERR_GET_NEW_TRACK;
    public static final DynamicRetCode ERR_GET_TIME;
    public static final DynamicRetCode ERR_GET_NEW_TIME;
    public static final DynamicRetCode ERR_ROUTE_ID;
    public static final DynamicRetCode ERR_CALC_GLOBAL;
    public static final DynamicRetCode ERR_CALC_LOCAL;
    public static final DynamicRetCode ERR_HTTPCODE;
    public static final DynamicRetCode ERR_HTTP_DATA;
    public static final DynamicRetCode ERR_LONG_JSON;
    public static final DynamicRetCode ERR_EVENT_COOR;
    public static final DynamicRetCode ERR_JAM_LEN;
    public static final DynamicRetCode ERR_GET_LINK;
    public static final DynamicRetCode ERR_OTHER;
    private String     __T;
    private int        __value;

    /**
     * The index only chooses the slot in byCode; the code is the value that value() reports. The
     * two differ: ERR_SELFXY sits at index 21 but has code 1100, because the codes jump from 1019
     * straight to 1100.
     */
    private DynamicRetCode(int index, int code, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = code;
        DynamicRetCode.byCode[index] = this;
    }

    /**
     * Returns the stored name, for example "DYN_SUCCESS" for SUCCESS, not the constant's field
     * name.
     */
    public final String toString() {
        return this.__T;
    }

    /**
     * Returns the numeric code, for example 0 for DEFAULT, 1000 for SUCCESS and 1114 for
     * ERR_OTHER.
     */
    public final int value() {
        return this.__value;
    }

    static {
        // This allocation must run before any constant is constructed, because the constructor
        // writes into byCode and would throw NullPointerException on a null array. Indices run 0
        // to 35 in declaration order. Codes 1000 to 1019 and 1100 to 1114 are each consecutive.
        byCode = new DynamicRetCode[36];
        DEFAULT = new DynamicRetCode(0, 0, "DYN_DEFAULT");
        SUCCESS = new DynamicRetCode(1, 1000, "DYN_SUCCESS");
        NO_NEED = new DynamicRetCode(2, 1001, "DYN_NO_NEED");
        DIST_FROM_START_SHORT = new DynamicRetCode(3, 1002, "DYN_DIST_FROM_START_SHORT");
        DIST_TO_END_SHORT = new DynamicRetCode(4, 1003, "DYN_DIST_TO_END_SHORT");
        DIST_SHORT_2_PUSH_LEN = new DynamicRetCode(5, 1004, "DYN_DIST_SHORT_2_PUSH_LEN");
        TIME_DIFF_SMALL = new DynamicRetCode(6, 1005, "DYN_TIME_DIFF_SMALL");
        ETA_SMALL = new DynamicRetCode(7, 1006, "DYN_ETA_SMALL");
        NEW_ETA_SMALL = new DynamicRetCode(8, 1007, "DYN_NEW_ETA_SMALL");
        NO_FORK = new DynamicRetCode(9, 1008, "DYN_NO_FORK");
        NO_JAM = new DynamicRetCode(10, 1009, "DYN_NO_JAM");
        IN_JAM = new DynamicRetCode(11, 1010, "DYN_IN_JAM");
        FAR_2_JAM = new DynamicRetCode(12, 1011, "DYN_FAR_2_JAM");
        JAM_LEN_SMALL = new DynamicRetCode(13, 1012, "DYN_JAM_LEN_SMALL");
        REMAIN_DIST_LONG = new DynamicRetCode(14, 1013, "DYN_REMAIN_DIST_LONG");
        FORK_TOO_CLOSE = new DynamicRetCode(15, 1014, "DYN_FORK_TOO_CLOSE");
        NEW_ROUTE_JAM = new DynamicRetCode(16, 1015, "DYN_NEW_ROUTE_JAM");
        NOT_SUPPORT_CITY = new DynamicRetCode(17, 1016, "DYN_NOT_SUPPORT_CITY");
        SELF_END_CITY_DIFF = new DynamicRetCode(18, 1017, "DYN_SELF_END_CITY_DIFF");
        NOT_REMEET = new DynamicRetCode(19, 1018, "DYN_NOT_REMEET");
        PASS_FORK_JAM_SHORT = new DynamicRetCode(20, 1019, "DYN_PASS_FORK_JAM_SHORT");
        ERR_SELFXY = new DynamicRetCode(21, 1100, "DYN_ERR_SELFXY");
        ERR_GET_TRACK = new DynamicRetCode(22, 1101, "DYN_ERR_GET_TRACK");
        ERR_GET_NEW_TRACK = new DynamicRetCode(23, 1102, "DYN_ERR_GET_NEW_TRACK");
        ERR_GET_TIME = new DynamicRetCode(24, 1103, "DYN_ERR_GET_TIME");
        ERR_GET_NEW_TIME = new DynamicRetCode(25, 1104, "DYN_ERR_GET_NEW_TIME");
        ERR_ROUTE_ID = new DynamicRetCode(26, 1105, "DYN_ERR_ROUTE_ID");
        ERR_CALC_GLOBAL = new DynamicRetCode(27, 1106, "DYN_ERR_CALC_GLOBAL");
        ERR_CALC_LOCAL = new DynamicRetCode(28, 1107, "DYN_ERR_CALC_LOCAL");
        ERR_HTTPCODE = new DynamicRetCode(29, 1108, "DYN_ERR_HTTPCODE");
        ERR_HTTP_DATA = new DynamicRetCode(30, 1109, "DYN_ERR_HTTP_DATA");
        ERR_LONG_JSON = new DynamicRetCode(31, 1110, "DYN_ERR_LONG_JSON");
        ERR_EVENT_COOR = new DynamicRetCode(32, 1111, "DYN_ERR_EVENT_COOR");
        ERR_JAM_LEN = new DynamicRetCode(33, 1112, "DYN_ERR_JAM_LEN");
        ERR_GET_LINK = new DynamicRetCode(34, 1113, "DYN_ERR_GET_LINK");
        ERR_OTHER = new DynamicRetCode(35, 1114, "DYN_ERR_OTHER");
    }
}
