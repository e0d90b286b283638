package com.meituan.android.paybase.common.activity;

import android.support.v7.app.AppCompatActivity;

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
