package com.meituan.android.paybase.common.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.dialog.progressdialog.MtProgressDialog;

/**
 * Base of the payment module's screens: the progress dialog they show while a request runs and
 * the page name their analytics events carry.
 */
public abstract class PayBaseActivity extends AppCompatActivity {

    /** Which payment flow the screen runs in. */
    public enum ProcessType {
        HELLO_PAY,
        COMMON_PAY,
        CASHIER
    }

    public MtProgressDialog mtProgressDialog;
    /** Set once the screen is destroyed; a dialog must not be shown after that. */
    public boolean isDestroyed;

    /** A screen sets its own theme here, before its views are made. */
    public void customTheme() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        customTheme();
        super.onCreate(savedInstanceState);
    }

    /** Shows the loading dialog (once) until hideProgress. */
    public void showProgress() {
        if (isFinishing() || isDestroyed) {
            return;
        }
        if (mtProgressDialog == null) {
            mtProgressDialog = new MtProgressDialog(this, R.drawable.paybase__ocr_authentication_loading, getString(R.string.paybase__progress_dialog_text_1));
            mtProgressDialog.setCancelable(false);
        }
        if (!mtProgressDialog.isShowing()) {
            mtProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mtProgressDialog != null && mtProgressDialog.isShowing()) {
            mtProgressDialog.dismiss();
        }
        mtProgressDialog = null;
    }

    /** The name the screen's analytics events carry: its class name. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        hideProgress();
        super.onDestroy();
    }
}
