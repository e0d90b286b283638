/*
 * Groups small protocol constants into nested classes named for their role, so a value is written
 * as ProtoConstants.Priority.PRIORITY_10 or ProtoConstants.Category.Kind.KIND_1. All are
 * compile-time constants, copied into callers when those are compiled. The groups reuse small
 * numbers such as 1 and 2, so a bare value carries no group; only the constant named at the call
 * site does.
 */
package com.sankuai.xm.base.proto.protobase;

import com.meituan.robust.ChangeQuickRedirect;

public final class ProtoConstants {

    public static ChangeQuickRedirect changeQuickRedirect;
 
    public static final int DEFAULT_FLAG = 1;
    /**
     * Distinct from Header2.HEADER_SIZE, which is 10.
     */
    public static final int HEADER_SIZE_CODE = 4;

    public final class Code {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Holds -1 alongside 0 to 4; CODE_MINUS_1 is the only negative constant in this class.
         */
        public final static int CODE_MINUS_1 = -1;
        public final static int CODE_0 = 0;
        public final static int CODE_1 = 1;
        public final static int CODE_2 = 2;
        public final static int CODE_3 = 3;
        public final static int CODE_4 = 4;
    }
    /**
     * Action, tag, packet-type, priority and category values are typed short, so they assign to
     * short variables without a cast; Mode and Direction values are bytes.
     */
    public final class Action2 {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static short ACTION_0 = 0;
        public final static short ACTION_1 = 1;

        public final static short ACTION_2 = 2;

        public final static short ACTION_3 = 3;
        public final static short ACTION_4 = 4;
    }

    public final class Tag2 {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static short TAG_0 = 0;
    }

    public final class PacketType {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static short PACKET_TYPE_1 = 1;
        public final static short PACKET_TYPE_2 = 2;
        public final static short PACKET_TYPE_4 = 4;
        public final static short PACKET_TYPE_7 = 7;
    }

    public final class Switch2 {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static int SWITCH_0 = 0;
        public final static int SWITCH_1 = 1;

    }

    public final class Priority {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static short PRIORITY_1 = 1;
        public final static short PRIORITY_10 = 10;
        public final static short PRIORITY_50 = 50;
        public final static short PRIORITY_100 = 100;
    }

    public final class Mode {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static byte MODE_1 = 1;
        public final static byte MODE_2 = 2;
    }

    public final class Limit {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * SECOND_LIMIT_1, SECOND_LIMIT_2 and SECOND_LIMIT_100 equal LIMIT_1, LIMIT_2 and LIMIT_100
         * value for value, so the two sets compare equal; LIMIT_3 has no second counterpart.
         */
        public final static int LIMIT_1 = 1;
        public final static int LIMIT_2 = 2;
        public final static int LIMIT_3 = 3;
        public final static int LIMIT_100 = 100;

        public final static int SECOND_LIMIT_1 = 1;
        public final static int SECOND_LIMIT_2 = 2;
        public final static int SECOND_LIMIT_100 = 100;

    }

    public final class Direction {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static byte DIRECTION_1 = 1;
        public final static byte DIRECTION_2 = 2;
    }

    public final class Channel {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static int CHANNEL_1 = 1;
        public final static int CHANNEL_2 = 2;
        public final static int CHANNEL_3 = 3;
    }

    public final class Phase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static int PHASE_0 = 0;
        public final static int PHASE_1 = 1;
        public final static int PHASE_2 = 2;
        public final static int PHASE_3 = 3;
        public final static int PHASE_4 = 4;
    }

    /**
     * Both values fit in a byte, so the casts leave them at 1 and 4.
     */
    public static final byte FLAG_BYTE_ONE = (byte) 1;
    public static final byte FLAG_BYTE_FOUR = (byte)4;

    public final class Role {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final static int ROLE_1 = 1;
        public final static int ROLE_2 = 2;
    }

    /**
     * Category only nests Kind, Level2 and State; each of them defines 1 and 2, so the nested
     * class name is what tells their values apart.
     */
    public final class Category {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final class Kind {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final static short KIND_1 = 1;
            public final static short KIND_2 = 2;
            public final static short KIND_3 = 3;
        }

        public final class Level2 {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final static short LEVEL_1 = 1;
            public final static short LEVEL_2 = 2;
        }

        public final class State {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final static short STATE_1 = 1;
            public final static short STATE_2 = 2;
        }
    }

    public static final int VERSION = 5;

    /**
     * 1 << 17 is 131072 bytes and 1 << 18 is 262144, so the large buffer is exactly twice the
     * small one.
     */
    public static final int SMALL_BUFFER_SIZE = (1 << 17);// 128k
    public static final int LARGE_BUFFER_SIZE = (1 << 18);// 256k
}
