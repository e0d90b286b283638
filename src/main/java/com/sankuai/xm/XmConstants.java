/*
 * Collects short-typed message type codes in MessageTypes, where each constant's name states its
 * own value. The values between 1001 and 1036 are not dense: 1003, 1007, 1009, 1010, 1012, 1017,
 * 1019 and 1031 to 1035 have no constant. Code that maps incoming shorts to these constants must
 * therefore expect values that match nothing.
 */
package com.sankuai.xm;

import com.meituan.robust.ChangeQuickRedirect;

public final class XmConstants {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MessageTypes {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 0 and -1 lie outside the 1001 to 1036 band used by the other codes.
         */
        public static final short CODE_0 = 0;

        public static final short CODE_NEG_1 = -1;

        /**
         * Each literal fits in the short range of -32768 to 32767, so it needs no cast.
         */
        public static final short CODE_1001 = 1001;

        public static final short CODE_1002 = 1002;
        public static final short CODE_1004 = 1004;
        public static final short CODE_1005 = 1005;
        public static final short CODE_1006 = 1006;
        public static final short CODE_1008 = 1008;
        public static final short CODE_1011 = 1011;
        public static final short CODE_1013 = 1013;
        public static final short CODE_1014 = 1014;
        public static final short CODE_1015 = 1015;
        public static final short CODE_1016 = 1016;
        public static final short CODE_1018 = 1018;
        public static final short CODE_1020 = 1020;
        public static final short CODE_1021 = 1021;
        
        /**
         * 1022 to 1027 form an unbroken run.
         */
        public static final short CODE_1022 = 1022;
        public static final short CODE_1023 = 1023;
        public static final short CODE_1024 = 1024;
        public static final short CODE_1025 = 1025;
        public static final short CODE_1026 = 1026;
        public static final short CODE_1027 = 1027;
        
        /**
         * 1028 to 1030 continue that run without a gap.
         */
        public static final short CODE_1028 = 1028;
        public static final short CODE_1029 = 1029;
        public static final short CODE_1030 = 1030;
        
        /**
         * 1036 stands alone after the gap from 1031 to 1035.
         */
        public static final short CODE_1036 = 1036;
    }
}
