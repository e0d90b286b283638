/*
 * Stores a digit string with one 0/1 flag for each digit 1 to 4, telling whether that digit occurs
 * anywhere in the string.
 */
package com.meituan.android.yoda.bean;

import com.meituan.robust.ChangeQuickRedirect;

public final class DigitFlags {

    public static ChangeQuickRedirect quickRedirect;

    public String digits;

    public int hasOne;
    public int hasTwo;
    public int hasThree;
    public int hasFour;

    /**
     * A null input throws NullPointerException at the first contains call.
     */
    public DigitFlags(String input) {
        digits = input;
        this.hasOne = input.contains("1") ? 1 : 0;
        this.hasTwo = input.contains("2") ? 1 : 0;
        this.hasThree = input.contains("3") ? 1 : 0;
        this.hasFour = input.contains("4") ? 1 : 0;
    }
}
