/*
 * Forwards a click on the dialog's continue button to the builder's positive listener as
 * DialogInterface.BUTTON_POSITIVE; unlike the cancel path it does not dismiss, so the dialog stays
 * open unless the listener closes it.
 */
package com.meituan.qcs.uicomponents.widgets.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class ContinueClickListener implements View.OnClickListener {
    public final QcsDialog dialog;
    public final QcsDialog.Builder builder;

    public ContinueClickListener(QcsDialog dialog, QcsDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        if (builder.positiveListener != null)
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
