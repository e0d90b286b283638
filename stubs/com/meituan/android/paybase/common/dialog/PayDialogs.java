// Stands in for the payment SDK's dialog factory (com.meituan.android.paybase.common.dialog.PayDialogs): the builder of its message dialog.
package com.meituan.android.paybase.common.dialog;

import android.content.Context;

import com.meituan.android.paybase.dialog.BasePayDialog;

public final class PayDialogs {
    private PayDialogs() {
    }

    public static class BasePayDialogBuilder extends BasePayDialog.Builder {
        public BasePayDialogBuilder(Context context) {
            super(context);
        }
    }
}
