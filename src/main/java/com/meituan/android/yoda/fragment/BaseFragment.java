package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.widget.view.BaseButton;

/**
 * Base of the yoda verification screens: the request code a screen verifies, the listener its
 * verify result goes to, the listener told of screen events (newInstance sets the listeners), and
 * the loading indicator shown while a request is out.
 */
public abstract class BaseFragment extends Fragment {
    protected String requestCode;
    public YodaResultListener resultListener;
    public EventListener<Integer> eventListener;
    private ProgressDialog loadingDialog;
    /** True from beginRequest until endRequest: a verify request is out. */
    protected boolean requestInProgress;

    /** True once the screen can no longer show anything: detached, or its activity gone or finishing. */
    protected boolean isPageInvalid() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || !isAdded();
    }

    protected void showLoading() {
        if (isPageInvalid()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Enables or disables a screen's action button. */
    protected void setButtonEnabled(BaseButton button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /** Marks a request as sent and shows the loading indicator until endRequest. */
    protected void beginRequest() {
        requestInProgress = true;
        showLoading();
    }

    /** Marks the pending request as answered and hides the loading indicator. */
    protected void endRequest() {
        requestInProgress = false;
        hideLoading();
    }

    /**
     * Takes over an error the screen can no longer show: once the page is gone the error goes to
     * resultListener (marked as following a user action when userAction is set) and true is
     * returned. Otherwise false, and the caller shows the error itself.
     */
    protected boolean handleError(String requestCode, Error error, boolean userAction) {
        if (!isPageInvalid()) {
            return false;
        }
        if (error != null && userAction) {
            error.YODErrorUserInteractionKey = 1;
        }
        if (resultListener != null) {
            resultListener.onError(requestCode, error);
        }
        return true;
    }
}
