package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;

/**
 * Base of the yoda verification dialogs (slider, nine-point, captcha, image selection): the request
 * code being verified, the listener its result goes to, and the listener told of dialog events.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected String requestCode;
    public YodaResultListener resultListener;
    public EventListener<Integer> eventListener;

    /** True once the dialog's screen is gone or going: nothing more is shown on it. */
    protected boolean isActivityFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || !isAdded();
    }

    /** Closes the dialog, also after its state was saved. */
    protected void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
