package com.meituan.android.paybase.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The payment pages' message dialog: a message with up to two buttons; a button closes the dialog
 * and then tells its listener, if it has one.
 */
public class BasePayDialog extends AlertDialog {

    /** Told which dialog a button was pressed on. */
    public interface PayDialogListener {
        void onClick(Dialog dialog);
    }

    protected BasePayDialog(Context context) {
        super(context);
    }

    private void addButton(int which, String text, final PayDialogListener listener) {
        if (text == null) {
            return;
        }
        setButton(which, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int w) {
                if (listener != null) {
                    listener.onClick(BasePayDialog.this);
                }
            }
        });
    }

    /** Builds a BasePayDialog; the left button is the negative one, the right the positive one. */
    public static class Builder {
        private final Context context;
        private String message;
        private String negativeText;
        private PayDialogListener negativeListener;
        private String positiveText;
        private PayDialogListener positiveListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, PayDialogListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, PayDialogListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setLeftButton(String text, PayDialogListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setRightButton(String text, PayDialogListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BasePayDialog create() {
            BasePayDialog dialog = new BasePayDialog(context);
            dialog.setMessage(message);
            dialog.addButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            dialog.addButton(BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        public BasePayDialog build() {
            return create();
        }
    }

    /** The builder the camera page uses. */
    public static class BasePayDialogView extends Builder {
        public BasePayDialogView(Context context) {
            super(context);
        }
    }
}
