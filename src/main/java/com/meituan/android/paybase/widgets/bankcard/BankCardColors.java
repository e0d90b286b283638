package com.meituan.android.paybase.widgets.bankcard;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * The gradient colors of a bank card's background: the card's own colors ("#RRGGBB" or
 * "#RRGGBB,#RRGGBB") when they parse, else the given default start and end colors.
 */
public final class BankCardColors {
    private BankCardColors() {
    }

    public static int[] gradientColors(String colors, int defaultStart, int defaultEnd) {
        int[] result = {defaultStart, defaultEnd};
        if (TextUtils.isEmpty(colors)) {
            return result;
        }
        String[] parts = colors.split(",");
        try {
            int start = Color.parseColor(parts[0].trim());
            int end = parts.length > 1 ? Color.parseColor(parts[1].trim()) : start;
            result[0] = start;
            result[1] = end;
        } catch (IllegalArgumentException e) {
            // not a color: the defaults stay
        }
        return result;
    }
}
