package com.meituan.android.yoda.callbacks;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaConstants;

import java.util.HashMap;

/**
 * Sends the answer typed into the captcha dialog (through CaptchaCallback) and hands the outcome
 * to the dialog's VerifyCallback.
 */
public final class CaptchaVerifyCallback {
    private final FragmentActivity activity;
    private final VerifyCallback callback;
    private final String answer;

    /** extraParams: the extra fields the captcha was loaded with; the answer is checked without them. */
    public CaptchaVerifyCallback(FragmentActivity activity, VerifyCallback callback, String answer,
                                 HashMap<String, String> extraParams) {
        this.activity = activity;
        this.callback = callback;
        this.answer = answer;
    }

    /**
     * Checks the answer for requestCode, under the action the step before (preRequestCode, or this
     * step itself when there is none) left in DataStore.
     */
    public void verify(String preRequestCode, String requestCode) {
        CallerPackage callerPackage = DataStore.get(preRequestCode != null ? preRequestCode : requestCode);
        Object action = callerPackage == null || callerPackage.yodaResult == null || callerPackage.yodaResult.data == null
                ? null : callerPackage.yodaResult.data.get(YodaConstants.actionKey);
        new CaptchaCallback(activity, new YodaResultListener() {
            @Override
            public void onYodaResponse(String code, String responseCode) {
                callback.onVerifySuccess(code, responseCode);
            }

            @Override
            public void onError(String code, Error error) {
                callback.onVerifyError(code, error);
            }

            @Override
            public void onCancel(String code) {
            }

            @Override
            public void onSuccess(String code, int nextAction, Bundle result) {
            }

            /** The server asks for another way to verify: the dialog hears it as an error naming that way. */
            @Override
            public void onFailure(String code, int nextAction, Bundle result) {
                callback.onVerifyError(code, new Error(nextAction, null));
            }
        }, answer, action == null ? null : action.toString()).handleResult(requestCode);
    }
}
