/*
 * Defines short type code constants, each named after the value it holds, so code can refer to
 * these numbers by name. As static final primitives with constant initializers they are
 * compile-time constants: callers inline the values and may use them as switch case labels, so a
 * changed value reaches other classes only when those are recompiled.
 */
package com.sankuai.xm.base.proto.protobase;

import com.meituan.robust.ChangeQuickRedirect;

public final class ProtoTypeCodes {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Each constant in this class holds a distinct value, so all of them can appear together in
     * one switch without a duplicate-label error.
     */
    public static final short PROTO_CODE_0 = 0;
    public static final short PROTO_CODE_1 = 1;
    public static final short PROTO_CODE_2 = 2;
    public static final short PROTO_CODE_3 = 3;
    public static final short PROTO_CODE_4 = 4;
    public static final short PROTO_CODE_5 = 5;
    public static final short PROTO_CODE_6 = 6;
    public static final short PROTO_CODE_7 = 7;
    public static final short PROTO_CODE_8 = 8;
    public static final short PROTO_CODE_9 = 9;
    public static final short PROTO_CODE_10 = 10;
    public static final short PROTO_CODE_11 = 11;
    public static final short PROTO_CODE_12 = 12;
    public static final short PROTO_CODE_13 = 13;
    public static final short PROTO_CODE_14 = 14;
    public static final short PROTO_CODE_15 = 15;
    public static final short PROTO_CODE_16 = 16;
    public static final short PROTO_CODE_17 = 17;
    public static final short PROTO_CODE_18 = 18;
    public static final short PROTO_CODE_19 = 19;
    public static final short PROTO_CODE_20 = 20;
    public static final short PROTO_CODE_21 = 21;
    public static final short PROTO_CODE_22 = 22;
    public static final short PROTO_CODE_23 = 23;
    public static final short PROTO_CODE_24 = 24;
    public static final short PROTO_CODE_25 = 25;
    public static final short PROTO_CODE_26 = 26;
    public static final short PROTO_CODE_27 = 27;
    public static final short PROTO_CODE_28 = 28;
    public static final short PROTO_CODE_32 = 32;
    public static final short PROTO_CODE_33 = 33;
    public static final short PROTO_CODE_34 = 34;
    public static final short PROTO_CODE_35 = 35;
    public static final short PROTO_CODE_36 = 36;
    public static final short PROTO_CODE_38 = 38;
    public static final short PROTO_CODE_99 = 99;
    public static final short PROTO_CODE_100 = 100;
    public static final short PROTO_CODE_101 = 101;
    public static final short PROTO_CODE_102 = 102;
    public static final short PROTO_CODE_200 = 200;
    /**
     * PROTO_CODE_401 holds the same number as ProtoStatusCodes.PROTO_STATUS_401, and 2, 3 and 12
     * likewise repeat there; a bare short does not say which set it belongs to, so the field it
     * was read from decides.
     */
    public static final short PROTO_CODE_401 = 401;
    public static final short PROTO_CODE_404 = 404;
    /**
     * Declaration order here runs 950, 949, 948, then 984; order carries no meaning for constants,
     * so lookups must go by value, not position.
     */
    public static final short PROTO_CODE_950 = 950;
    public static final short PROTO_CODE_949 = 949;
    public static final short PROTO_CODE_948 = 948;
    public static final short PROTO_CODE_984 = 984;
    public static final short PROTO_CODE_987 = 987;
    public static final short PROTO_CODE_988 = 988;
    public static final short PROTO_CODE_989 = 989;
    public static final short PROTO_CODE_990 = 990;
    public static final short PROTO_CODE_991 = 991;
    public static final short PROTO_CODE_992 = 992;
    public static final short PROTO_CODE_993 = 993;
    public static final short PROTO_CODE_994 = 994;
    public static final short PROTO_CODE_995 = 995;
    public static final short PROTO_CODE_996 = 996;
    public static final short PROTO_CODE_997 = 997;
    public static final short PROTO_CODE_998 = 998;
    public static final short PROTO_CODE_999 = 999;
    public static final short PROTO_CODE_1000 = 1000;
    /**
     * 161 and 162 sit after 1000 in the source though smaller, so sorted order cannot be inferred
     * from declaration order.
     */
    public static final short PROTO_CODE_161 = 161;
    public static final short PROTO_CODE_162 = 162;
    public static final short PROTO_CODE_1001 = 1001;
    public static final short PROTO_CODE_1002 = 1002;
    public static final short PROTO_CODE_1003 = 1003;
    public static final short PROTO_CODE_3001 = 3001;
    public static final short PROTO_CODE_3002 = 3002;
    public static final short PROTO_CODE_4001 = 4001;
    public static final short PROTO_CODE_4002 = 4002;
    public static final short PROTO_CODE_4003 = 4003;
    public static final short PROTO_CODE_4004 = 4004;
    public static final short PROTO_CODE_4005 = 4005;
    /**
     * 4006 is the largest value here, well under the short maximum of 32767, so every literal fits
     * without a cast.
     */
    public static final short PROTO_CODE_4006 = 4006;
}
