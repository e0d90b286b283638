package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.util.YodaConstants;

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

    /** Tags a view with its statistics id (bid) and this screen's request code for the events it records. */
    protected void bindBid(View view, String bid) {
        if (view instanceof EventRecorder.PageInfoBuilder) {
            ((EventRecorder.PageInfoBuilder) view).setBid(bid).setRequestCode(requestCode);
        }
    }

    /** The verification's action, as the step before left it under this dialog's request code. */
    public String getAction() {
        CallerPackage callerPackage = DataStore.get(requestCode);
        if (callerPackage == null || callerPackage.yodaResult == null || callerPackage.yodaResult.data == null) {
            return null;
        }
        Object action = callerPackage.yodaResult.data.get(YodaConstants.actionKey);
        return action == null ? null : action.toString();
    }
}
