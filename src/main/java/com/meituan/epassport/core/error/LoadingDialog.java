/*
 * Wraps one indeterminate ProgressDialog that a caller toggles on and off with setLoadingShown.
 */
package com.meituan.epassport.core.error;

import android.app.ProgressDialog;
import android.content.Context;

import com.meituan.epassport.R;

public final class LoadingDialog {
    private ProgressDialog progressDialog;

    public LoadingDialog(Context context) {
        initDialog(context);
    }

    private void initDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // The back key can cancel it, but touching outside cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.epassport_dialog_loading));
    }

    /**
     * Each branch checks the current state first, so repeated calls with the same flag do nothing.
     * Synchronized keeps two callers from interleaving the check and the change.
     */
    public synchronized void setLoadingShown(final boolean shown) {
        if (shown && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (!shown && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
