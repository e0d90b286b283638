/*
 * Forwards a click on the dialog's cancel button to the builder's positive listener, tagged
 * DialogInterface.BUTTON_NEGATIVE so the listener can tell the buttons apart, and then dismisses
 * the dialog.
 */
package com.meituan.qcs.uicomponents.widgets.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final QcsDialog dialog;
    public final QcsDialog.Builder builder;

    public CancelClickListener(QcsDialog dialog, QcsDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        if (builder.positiveListener != null)
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.dismiss();
    }
}
