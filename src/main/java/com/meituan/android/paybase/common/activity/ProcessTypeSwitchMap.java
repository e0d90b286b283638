/*
 * Builds a lookup table that turns each PayBaseActivity.ProcessType ordinal into a small case
 * number, so other code can branch on the type by integer.
 */
package com.meituan.android.paybase.common.activity;

import com.meituan.robust.ChangeQuickRedirect;

// Switch table mapping ProcessType ordinals to case indexes
public final class ProcessTypeSwitchMap {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized by values().length so every ordinal is a valid index; constants not assigned below
     * keep the default 0.
     */
    public static final int[] $SwitchMap$com$meituan$android$paybase$common$activity$PayBaseActivity$ProcessType = new int[PayBaseActivity.ProcessType.values().length];

    static {
        // Each assignment is wrapped on its own so a NoSuchFieldError for one constant leaves its
        // slot at 0 without skipping the rest; CASHIER, for example, still maps to 3.
        try {
            $SwitchMap$com$meituan$android$paybase$common$activity$PayBaseActivity$ProcessType[PayBaseActivity.ProcessType.HELLO_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$paybase$common$activity$PayBaseActivity$ProcessType[PayBaseActivity.ProcessType.COMMON_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$paybase$common$activity$PayBaseActivity$ProcessType[PayBaseActivity.ProcessType.CASHIER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
