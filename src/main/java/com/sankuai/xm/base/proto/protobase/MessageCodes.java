/*
 * Defines the numeric message codes as int constants, each named after its own hex value so a name
 * shows exactly what is compared or sent. Read as two 16-bit halves, the values share a few upper
 * halves such as 0x0191, 0x019A, 0x019F and 0x0003, with the lower half counting within each.
 * Declaration order is not numeric order, and the counting has gaps, so never derive a code by
 * arithmetic on a neighbour; look it up here. Every value is positive, since the largest top byte
 * is 0x75, below the 0x80 sign bit.
 */
package com.sankuai.xm.base.proto.protobase;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Being public static final with constant initialisers, every code is a compile-time constant that
 * the Java compiler copies into each class that reads it, so a changed value here reaches a caller
 * only after that caller is recompiled.
 */
public final class MessageCodes {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This run picks up the 0x0191 codes where the block at the end of the class stops: 0x0191001B
     * follows 0x0191001A there, and the 15 codes up to 0x01910029 are consecutive.
     */
    public final static int CODE_0191001B = 0x0191001B;
    public final static int CODE_0191001C = 0x0191001C;
    public final static int CODE_0191001D = 0x0191001D;
    public final static int CODE_0191001E = 0x0191001E;
    public final static int CODE_0191001F = 0x0191001F;
    public final static int CODE_01910020 = 0x01910020;
    public final static int CODE_01910021 = 0x01910021;
    public final static int CODE_01910022 = 0x01910022;
    public final static int CODE_01910023 = 0x01910023;
    public final static int CODE_01910024 = 0x01910024;
    public final static int CODE_01910025 = 0x01910025;
    public final static int CODE_01910026 = 0x01910026;
    public final static int CODE_01910027 = 0x01910027;
    public final static int CODE_01910028 = 0x01910028;
    public final static int CODE_01910029 = 0x01910029;
    /**
     * The sequence jumps here from 0x01910029 to 0x01910035; 0x0191002C to 0x01910034 are declared
     * in the next blocks, and no constant has the value 0x0191002A or 0x0191002B.
     */
    public final static int CODE_01910035 = 0x01910035;
    public final static int CODE_01910036 = 0x01910036;
    public final static int CODE_01910037 = 0x01910037;
    public final static int CODE_01910038 = 0x01910038;
    public final static int CODE_01910039 = 0x01910039;
    public final static int CODE_0191003A = 0x0191003A;
    public final static int CODE_0191003B = 0x0191003B;

    /**
     * Four consecutive codes, 0x0191002C to 0x0191002F, declared apart from the run above that
     * they fall inside numerically.
     */
    public final static int CODE_0191002C = 0x0191002C;
    public final static int CODE_0191002D = 0x0191002D;
    public final static int CODE_0191002E = 0x0191002E;
    public final static int CODE_0191002F = 0x0191002F;

    /**
     * This block mixes upper halves: 0x01910030 and 0x01910031 bracket four 0x019A codes, which
     * are themselves out of order (0x003C before 0x0038), so group codes by value, not by their
     * place in the file.
     */
    public final static int CODE_01910030 = 0x01910030;
    public final static int CODE_019A003C = 0x019A003C;
    public final static int CODE_019A0038 = 0x019A0038;
    public final static int CODE_019A0039 = 0x019A0039;
    public final static int CODE_019A003A = 0x019A003A;
    public final static int CODE_01910031 = 0x01910031;

    /**
     * 0x01910032 to 0x01910034 close the 0x0191 range just below 0x01910035, which is declared
     * near the top.
     */
    public final static int CODE_01910032 = 0x01910032;
    public final static int CODE_01910033 = 0x01910033;
    public final static int CODE_01910034 = 0x01910034;

    /**
     * 0x0191012D to 0x01910130 sit far above the low 0x0191 codes; the 0x019F codes follow,
     * starting at 0x019F0001.
     */
    public final static int CODE_0191012D = 0x0191012D;
    public final static int CODE_0191012E = 0x0191012E;
    public final static int CODE_0191012F = 0x0191012F;
    public final static int CODE_01910130 = 0x01910130;
    public final static int CODE_019F0001 = 0x019F0001;
    public final static int CODE_019F0002 = 0x019F0002;
    public final static int CODE_019F0003 = 0x019F0003;
    public final static int CODE_019F0004 = 0x019F0004;
    public final static int CODE_019F0005 = 0x019F0005;
    public final static int CODE_019F0006 = 0x019F0006;
    public final static int CODE_019F0007 = 0x019F0007;
    public final static int CODE_019F0008 = 0x019F0008;
    /**
     * Same value as CODE_019F0004: both names compare equal, and a switch cannot list both as case
     * labels because Java rejects duplicate case constants.
     */
    public final static int CODE_019F0004_ALIAS = 0x019F0004;
    public final static int CODE_019F0009 = 0x019F0009;
    /**
     * 0x019F0015 to 0x019F0017 resume after 0x019F0009; no constant here takes 0x019F000A to
     * 0x019F0014.
     */
    public final static int CODE_019F0015 = 0x019F0015;
    public final static int CODE_019F0016 = 0x019F0016;
    public final static int CODE_019F0017 = 0x019F0017;

    /**
     * Ten consecutive codes, 0x019F0018 to 0x019F0021, continuing straight on from 0x019F0017,
     * then 0x019F0024 on its own.
     */
    public final static int CODE_019F0018 = 0x019F0018;
    public final static int CODE_019F0019 = 0x019F0019;
    public final static int CODE_019F001A = 0x019F001A;
    public final static int CODE_019F001B = 0x019F001B;
    public final static int CODE_019F001C = 0x019F001C;
    public final static int CODE_019F001D = 0x019F001D;
    public final static int CODE_019F001E = 0x019F001E;
    public final static int CODE_019F001F = 0x019F001F;
    public final static int CODE_019F0020 = 0x019F0020;
    public final static int CODE_019F0021 = 0x019F0021;
    public final static int CODE_019F0024 = 0x019F0024;

    /**
     * The 0x019A codes open with seven consecutive values, 0x019A0001 to 0x019A0007; no constant
     * takes 0x019A0008.
     */
    public final static int CODE_019A0001 = 0x019A0001;
    public final static int CODE_019A0002 = 0x019A0002;
    public final static int CODE_019A0003 = 0x019A0003;
    public final static int CODE_019A0004 = 0x019A0004;
    public final static int CODE_019A0005 = 0x019A0005;
    public final static int CODE_019A0006 = 0x019A0006;
    public final static int CODE_019A0007 = 0x019A0007;

    /**
     * Eight consecutive codes, 0x019A0009 to 0x019A0010; in hex 0x019A000F is followed directly by
     * 0x019A0010.
     */
    public final static int CODE_019A0009 = 0x019A0009;
    public final static int CODE_019A000A = 0x019A000A;
    public final static int CODE_019A000B = 0x019A000B;
    public final static int CODE_019A000C = 0x019A000C;
    public final static int CODE_019A000D = 0x019A000D;
    public final static int CODE_019A000E = 0x019A000E;
    public final static int CODE_019A000F = 0x019A000F;
    public final static int CODE_019A0010 = 0x019A0010;

    /**
     * Carries on with 0x019A0011 and 0x019A0012, then a run of sixteen from 0x019A0015 to
     * 0x019A0024, and 0x019A0033 out of sequence at the end.
     */
    public final static int CODE_019A0011 = 0x019A0011;
    public final static int CODE_019A0012 = 0x019A0012;
    public final static int CODE_019A0015 = 0x019A0015;
    public final static int CODE_019A0016 = 0x019A0016;
    public final static int CODE_019A0017 = 0x019A0017;
    public final static int CODE_019A0018 = 0x019A0018;
    public final static int CODE_019A0019 = 0x019A0019;
    public final static int CODE_019A001A = 0x019A001A;
    public final static int CODE_019A001B = 0x019A001B;
    public final static int CODE_019A001C = 0x019A001C;
    public final static int CODE_019A001D = 0x019A001D;
    public final static int CODE_019A001E = 0x019A001E;
    public final static int CODE_019A001F = 0x019A001F;
    public final static int CODE_019A0020 = 0x019A0020;
    public final static int CODE_019A0021 = 0x019A0021;
    public final static int CODE_019A0022 = 0x019A0022;
    public final static int CODE_019A0023 = 0x019A0023;
    public final static int CODE_019A0024 = 0x019A0024;
    public final static int CODE_019A0033 = 0x019A0033;

    /**
     * Another out-of-order 0x019A block: 0x019A003D and 0x019A0036 first, then ten consecutive
     * codes 0x019A0029 to 0x019A0032, then 0x019A003E, 0x019A003F and 0x019A0041 to 0x019A0045.
     */
    public final static int CODE_019A003D = 0x019A003D;
    public final static int CODE_019A0036 = 0x019A0036;
    public final static int CODE_019A0029 = 0x019A0029;
    public final static int CODE_019A002A = 0x019A002A;
    public final static int CODE_019A002B = 0x019A002B;
    public final static int CODE_019A002C = 0x019A002C;
    public final static int CODE_019A002D = 0x019A002D;
    public final static int CODE_019A002E = 0x019A002E;
    public final static int CODE_019A002F = 0x019A002F;
    public final static int CODE_019A0030 = 0x019A0030;
    public final static int CODE_019A0031 = 0x019A0031;
    public final static int CODE_019A0032 = 0x019A0032;
    public final static int CODE_019A003E = 0x019A003E;
    public final static int CODE_019A003F = 0x019A003F;
    public final static int CODE_019A0041 = 0x019A0041;
    public final static int CODE_019A0042 = 0x019A0042;
    public final static int CODE_019A0043 = 0x019A0043;
    public final static int CODE_019A0044 = 0x019A0044;
    public final static int CODE_019A0045 = 0x019A0045;

    /**
     * Two more upper halves share this block: 0x044D with lower halves 0x0001, 0x000A, 0x000B,
     * 0x0015 and 0x0064, and 0x0321 with 0x0064 and 0x0065; the lower half 0x0064 occurs under
     * both, so only the full 32-bit value tells such codes apart.
     */
    public final static int CODE_044D0001 = 0x044D0001;
    public final static int CODE_044D000A = 0x044D000A;
    public final static int CODE_044D000B = 0x044D000B;
    public final static int CODE_044D0015 = 0x044D0015;
    public final static int CODE_044D0064 = 0x044D0064;
    public final static int CODE_03210064 = 0x03210064;
    public final static int CODE_03210065 = 0x03210065;

    /**
     * 0x00020015 is the only code with upper half 0x0002; the four 0x7530 codes after it are
     * consecutive, 0x7530001A to 0x7530001D.
     */
    public final static int CODE_00020015 = 0x00020015;
    public final static int CODE_7530001A = 0x7530001A;
    public final static int CODE_7530001B = 0x7530001B;
    public final static int CODE_7530001C = 0x7530001C;
    public final static int CODE_7530001D = 0x7530001D;

    /**
     * Eighteen consecutive codes, 0x0003006F to 0x00030080.
     */
    public final static int CODE_0003006F = 0x0003006F;
    public final static int CODE_00030070 = 0x00030070;
    public final static int CODE_00030071 = 0x00030071;
    public final static int CODE_00030072 = 0x00030072;
    public final static int CODE_00030073 = 0x00030073;
    public final static int CODE_00030074 = 0x00030074;
    public final static int CODE_00030075 = 0x00030075;
    public final static int CODE_00030076 = 0x00030076;
    public final static int CODE_00030077 = 0x00030077;
    public final static int CODE_00030078 = 0x00030078;
    public final static int CODE_00030079 = 0x00030079;
    public final static int CODE_0003007A = 0x0003007A;
    public final static int CODE_0003007B = 0x0003007B;
    public final static int CODE_0003007C = 0x0003007C;
    public final static int CODE_0003007D = 0x0003007D;
    public final static int CODE_0003007E = 0x0003007E;
    public final static int CODE_0003007F = 0x0003007F;
    public final static int CODE_00030080 = 0x00030080;

    /**
     * Lower 0x0003 codes declared after the higher run: 0x00030065, 0x00030069 and 0x0003006B to
     * 0x0003006D; no constant takes 0x00030066 to 0x00030068, 0x0003006A or 0x0003006E.
     */
    public final static int CODE_00030065 = 0x00030065;
    public final static int CODE_00030069 = 0x00030069;
    public final static int CODE_0003006B = 0x0003006B;
    public final static int CODE_0003006C = 0x0003006C;
    public final static int CODE_0003006D = 0x0003006D;


    /**
     * The lowest 0x0191 codes close the class although numerically they come first: 0x01910001 to
     * 0x01910005, then 0x01910007 to 0x0191001A, with no constant at 0x01910006.
     */
    public final static int CODE_01910001 = 0x01910001;
    public final static int CODE_01910002 = 0x01910002;
    public final static int CODE_01910003 = 0x01910003;
    public final static int CODE_01910004 = 0x01910004;
    public final static int CODE_01910005 = 0x01910005;
    public final static int CODE_01910007 = 0x01910007;
    public final static int CODE_01910008 = 0x01910008;
    public final static int CODE_01910009 = 0x01910009;
    public final static int CODE_0191000A = 0x0191000A;
    public final static int CODE_0191000B = 0x0191000B;
    public final static int CODE_0191000C = 0x0191000C;
    public final static int CODE_0191000D = 0x0191000D;
    public final static int CODE_0191000E = 0x0191000E;
    public final static int CODE_0191000F = 0x0191000F;
    public final static int CODE_01910010 = 0x01910010;
    public final static int CODE_01910011 = 0x01910011;
    public final static int CODE_01910012 = 0x01910012;
    public final static int CODE_01910013 = 0x01910013;
    public final static int CODE_01910014 = 0x01910014;
    public final static int CODE_01910015 = 0x01910015;
    public final static int CODE_01910016 = 0x01910016;
    public final static int CODE_01910017 = 0x01910017;
    public final static int CODE_01910018 = 0x01910018;
    public final static int CODE_01910019 = 0x01910019;
    public final static int CODE_0191001A = 0x0191001A;
}
