package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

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
    /** Request code of the step this dialog follows (ActionLauncher passes it), null for the first. */
    protected String preRequestCode;
    /** The verification's action, read when the dialog is created (a follow-up step drops its entry). */
    protected String action;

    /** The request code and the step before, as newInstance and ActionLauncher left them in the arguments, and the action. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (requestCode == null) {
                requestCode = args.getString("request_code");
            }
            preRequestCode = args.getString(YodaConstants.preRequestCode);
        }
        action = getAction();
    }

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

    /** The user closed the dialog: it goes away and the result listener hears the cancel. */
    protected void cancelVerify() {
        dismissDialog();
        if (resultListener != null) {
            resultListener.onCancel(requestCode);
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

    /** The listeners the dialog's outcome goes to: its result listener, held weakly. */
    protected List<WeakReference<YodaResultListener>> resultListeners() {
        List<WeakReference<YodaResultListener>> list = new ArrayList<>(1);
        if (resultListener != null) {
            list.add(new WeakReference<>(resultListener));
        }
        return list;
    }

    /** A verified step's outcome from the network callbacks, handed on to the result listener. */
    public void onSuccess(String requestCode, int action, Bundle result) {
        if (resultListener != null) {
            resultListener.onSuccess(requestCode, action, result);
        }
    }

    /** The server names another way to verify (action): handed on to the result listener. */
    public void onFailure(String requestCode, int action, Bundle result) {
        if (resultListener != null) {
            resultListener.onFailure(requestCode, action, result);
        }
    }

    public void onCancel(String requestCode) {
        if (resultListener != null) {
            resultListener.onCancel(requestCode);
        }
    }
}
