package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaConstants;
import com.meituan.android.yoda.util.YodaUtils;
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

    /** The request code, as newInstance left it in the arguments (a screen may read it again itself). */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (requestCode == null && getArguments() != null) {
            requestCode = getArguments().getString("request_code");
        }
    }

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

    /** True when the screen is still there to toast the error's message (the answer to submit was refused). */
    protected boolean shouldShowToast(String requestCode, Error error) {
        return !isPageInvalid() && error != null && !TextUtils.isEmpty(error.message);
    }

    /** True when the screen is shown inside a dialog, whose height is its own. */
    protected boolean isDialogMode() {
        return getParentFragment() instanceof DialogFragment;
    }

    /** The server's id of the way this screen verifies (e.g. 4 for an SMS code); none by default. */
    public int getVerifyType() {
        return YodaConstants.NO_VALUE;
    }

    /** What the step before left for this screen under its request code (the server's data), null when nothing. */
    protected Map<String, Object> getVerifyData() {
        CallerPackage callerPackage = DataStore.get(requestCode);
        return callerPackage == null || callerPackage.yodaResult == null ? null : callerPackage.yodaResult.data;
    }

    /**
     * The ways to verify the server offers for this verification ("typeList" in its data: each a
     * list of type ids), empty when it names none.
     */
    protected List<List<Integer>> getTypeList() {
        List<List<Integer>> types = new ArrayList<>();
        Map<String, Object> data = getVerifyData();
        Object list = data == null ? null : data.get("typeList");
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                List<Integer> ids = new ArrayList<>();
                if (item instanceof List) {
                    for (Object id : (List<?>) item) {
                        ids.add(YodaUtils.parseIntOrDefault(String.valueOf(id).replaceAll("\\.0$", ""), YodaConstants.errorCodeMin));
                    }
                }
                types.add(ids);
            }
        }
        return types;
    }

    /** The verification's action, as the step before left it under this screen's request code. */
    public String getAction() {
        CallerPackage callerPackage = DataStore.get(requestCode);
        if (callerPackage == null || callerPackage.yodaResult == null || callerPackage.yodaResult.data == null) {
            return null;
        }
        Object action = callerPackage.yodaResult.data.get(YodaConstants.actionKey);
        return action == null ? null : action.toString();
    }

    /** Asks the server for what this screen shows (its prompt); the answer goes to callback. */
    protected void requestInfo(HashMap<String, String> params, DetectionCallback<YodaResult> callback) {
        YodaNetworkClient.getInstance().sendRequestAsync(getClass().getSimpleName(), getVerifyType(), getAction(),
                requestCode, "0", params, callback);
    }

    /**
     * Submits the user's answer (params) for this screen's way of verifying. When the server names
     * a next way to verify (nextVerifyMethodId) the listener hears onFailure with it, otherwise
     * onYodaResponse with the server's response code ("" when it gives none); errors go to onError.
     */
    protected void verify(Map<String, String> params, final YodaResultListener listener) {
        HashMap<String, String> fields = params == null ? null : new HashMap<>(params);
        YodaNetworkClient.getInstance().submitVerify(getClass().getSimpleName(), getVerifyType(), getAction(),
                requestCode, "0", fields, answerTo(listener));
    }

    /**
     * The server's answer to a verify request, handed to listener: onFailure with the next way to
     * verify when the server names one, else onYodaResponse with its response code ("" when none);
     * errors go to onError.
     */
    protected DetectionCallback<YodaResult> answerTo(final YodaResultListener listener) {
        return new DetectionCallback<YodaResult>() {
            @Override
            public void onSuccess(String action, YodaResult result) {
                if (result.data != null) {
                    Object next = result.data.get(YodaConstants.nextVerifyMethodId);
                    if (next != null) {
                        int nextVerifyMethodId = YodaUtils.parseIntOrDefault(next.toString(), YodaConstants.errorCodeMin);
                        if (nextVerifyMethodId != YodaConstants.errorCodeMin) {
                            listener.onFailure(requestCode, nextVerifyMethodId, null);
                            return;
                        }
                    }
                    Object responseCode = result.data.get(YodaConstants.responseCode);
                    if (responseCode != null) {
                        listener.onYodaResponse(requestCode, responseCode.toString());
                        return;
                    }
                }
                listener.onYodaResponse(requestCode, "");
            }

            @Override
            public void onError(String action, Error error) {
                listener.onError(requestCode, error);
            }
        };
    }

    /** Tags a view with its statistics id (bid) and this screen's request code for the events it records. */
    protected void bindBid(View view, String bid) {
        if (view instanceof EventRecorder.PageInfoBuilder) {
            ((EventRecorder.PageInfoBuilder) view).setBid(bid).setRequestCode(requestCode);
        }
    }

    /** Event handed to eventListener when the user leaves this screen to verify another way. */
    public static final int EVENT_CHOOSE_OTHER_TYPE = 2;

    /**
     * Sets up the screen's "verify another way" link (view id in root): tags it with its bid; a tap
     * first runs callback (the screen's own clean-up, may be null), then tells eventListener.
     * Returns the link, or null when the layout has none.
     */
    protected View setupChooseOtherType(View root, int id, String bid, final ChooseTypeCallback callback) {
        View view = root == null ? null : root.findViewById(id);
        if (view == null) {
            return null;
        }
        bindBid(view, bid);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onEvent();
                }
                if (eventListener != null) {
                    eventListener.onEvent(EVENT_CHOOSE_OTHER_TYPE);
                }
            }
        });
        return view;
    }

    /** Runs the task on the main thread after the delay, unless the screen is gone by then. */
    protected void runDelayed(final Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPageInvalid()) {
                    task.run();
                }
            }
        }, delayMillis);
    }
}
