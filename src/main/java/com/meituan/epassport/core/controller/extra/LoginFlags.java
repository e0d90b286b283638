/*
 * Packs login options into an int bit set and reads them back. buildFlags and buildDefaultFlags
 * build a value from the shared ThemeHolder.theme. withLoginType writes the theme's login type
 * into bits 4 and 5, toLoginType decodes those bits, and each has/isNot method tests one bit. Both
 * builders read ThemeHolder.theme, so it must be set before either of them is called.
 */
package com.meituan.epassport.core.controller.extra;

import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.theme.ThemeHolder;

/**
 * 登录标志位帮助类
 */
public final class LoginFlags {
    public static final int FLAG_BIT_1 = 1;
    public static final int FLAG_BIT_2 = 1 << 1;
    public static final int FLAG_BIT_4 = 1 << 2;
    public static final int FLAG_BIT_8 = 1 << 3;
    /**
     * Covers bits 4 and 5 (16 and 32), which together hold the login type as one of four
     * combinations.
     */
    public static final int LOGIN_TYPE_MASK = 0x30;
    public static final int FLAG_BIT_1024 = 1 << 10;
    /**
     * Same value as FLAG_BIT_1024, so a test with either constant checks the same bit.
     */
    public static final int FLAG_BIT_1024_B = 1 << 10;
    public static final int FLAG_BIT_2048 = 1 << 11;
    public static final int FLAG_BIT_4096 = 1 << 12;
    public static final int FLAG_BIT_8192 = 1 << 13;
    public static final String EMPTY_TEXT = "";

    /**
     * Sets bits 21, 22 and 23, which equals 0xE00000, the value getHighBits ORs in.
     */
    public static final int DEFAULT_FLAGS = (1 << 21) | (1 << 22) | (1 << 23);
    public static final int[] flagValues = {0, 1, 10, 11, 12, 13, 103};

    public static EPassportTheme.LoginType toLoginType(int flags) {
        // After masking only 0, 16, 32 or 48 can remain; e.g. flags 1049 (1|8|16|1024) masks to 16
        // and yields MOBILE.
        switch (flags & LOGIN_TYPE_MASK) {
            case 0:
                return EPassportTheme.LoginType.ACCOUNT;
            case 16:
                return EPassportTheme.LoginType.MOBILE;
            case 32:
                return EPassportTheme.LoginType.ACCOUNT_MOBILE;
            case 48:
                return EPassportTheme.LoginType.MOBILE_ACCOUNT;
            default:
                return EPassportTheme.LoginType.ACCOUNT_MOBILE;
        }
    }

    public static int withLoginType(int flags) {
        // MOBILE and ACCOUNT_MOBILE only OR their own bit in and do not clear the other one, so
        // the result decodes back through toLoginType only when bits 4 and 5 start clear; e.g.
        // flags 32 with MOBILE gives 48, which reads as MOBILE_ACCOUNT.
        switch (ThemeHolder.theme.loginType) {
            case ACCOUNT:
                return flags & ~LOGIN_TYPE_MASK;
            case MOBILE:
                return flags | (1 << 4);
            case ACCOUNT_MOBILE:
                return flags | (1 << 5);
            case MOBILE_ACCOUNT:
                return flags | LOGIN_TYPE_MASK;
            default:
                return flags | (1 << 5);
        }
    }

    public static int buildFlags() {
        int flags = 0;
        EPassportTheme theme = ThemeHolder.theme;
        if (theme.isFlagOne) {
            flags |= FLAG_BIT_1;
        }
        if (theme.isFlagFour) {
            flags |= FLAG_BIT_4;
        }
        if (theme.isFlagTwo) {
            flags |= FLAG_BIT_2;
        }
        if (theme.isFlagEight) {
            flags |= FLAG_BIT_8;
        }
        flags |= FLAG_BIT_1024;
        // Applied last, to a value whose bits 4 and 5 are still clear, so the type decodes back
        // exactly; isFlagOne, isFlagEight and MOBILE give 1|8|1024|16 = 1049.
        flags = withLoginType(flags);
        return flags;
    }

    /**
     * Ignores theme.loginType and always sets bit 5, so toLoginType reads ACCOUNT_MOBILE;
     * FLAG_BIT_1024 stays clear, so isNotBit400 returns true; the result is 10272, or 10276 with
     * isFlagFour.
     */
    public static int buildDefaultFlags() {
        EPassportTheme theme = ThemeHolder.theme;
        int flags = 0;
        if (theme.isFlagFour) {
            flags |= FLAG_BIT_4;
        }
        flags |= FLAG_BIT_2048;
        flags |= FLAG_BIT_8192;
        flags |= (1 << 5);
        return flags;
    }

    public static boolean hasBit1(int flags) {
        return (flags & FLAG_BIT_1) != 0;
    }

    public static boolean hasBit4(int flags) {
        return (flags & FLAG_BIT_4) != 0;
    }

    public static boolean hasBit8(int flags) {
        return (flags & FLAG_BIT_8) != 0;
    }

    /**
     * Tests FLAG_BIT_8192, bit 13.
     */
    public static boolean hasBit2000(int flags) {
        return (flags & FLAG_BIT_8192) != 0;
    }

    /**
     * Returns true when bit 10 is clear, the reverse of the other checks.
     */
    public static boolean isNotBit400(int flags) {
        return (flags & FLAG_BIT_1024) == 0;
    }

    public static boolean hasBit800(int flags) {
        return (flags & FLAG_BIT_2048) != 0;
    }

    public static boolean hasBit1000(int flags) {
        return (flags & FLAG_BIT_4096) != 0;
    }

    public static int getHighBits(int flags) {
        // Bits 21 to 23 are forced on before the shift, so the low three bits of the result are
        // always 1; e.g. flags 0 gives 7. The shift is arithmetic, so a negative flags stays
        // negative.
        return (flags | 0xE00000) >> 21;
    }
}
