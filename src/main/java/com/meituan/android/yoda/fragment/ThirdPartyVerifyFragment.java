package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.retrofit.Error;

import java.util.HashMap;

/**
 * Verification through another app the user is signed in to (the third party): what that app
 * answers (ThirdPartyBean, through a BeanCallback such as ThirdPartyBeanListener) is sent as this
 * screen's answer, and the outcome goes to the result listener on the main thread.
 */
public class ThirdPartyVerifyFragment extends BaseFragment {

    /** Told what the third party answered. */
    public interface BeanCallback {
        void onBean(ThirdPartyBean bean);
    }

    /** The third party's answer: which party, and the token it gave for the user. */
    public static final class ThirdPartyBean {
        public String party;
        public String token;
    }

    /** Sends the third party's token as the answer to this screen's verification. */
    static void handleBean(ThirdPartyVerifyFragment fragment, ThirdPartyBean bean) {
        if (bean == null || fragment.isPageInvalid()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("party", bean.party);
        params.put("token", bean.token);
        fragment.showLoading();
        fragment.verify(params, new VerifyCallback(fragment));
    }

    /** The outcome of the verification: a response code goes on from the main thread (ThirdPartyRunnable). */
    public static final class VerifyCallback implements YodaResultListener {
        private final ThirdPartyVerifyFragment fragment;
        private final Handler handler = new Handler(Looper.getMainLooper());

        VerifyCallback(ThirdPartyVerifyFragment fragment) {
            this.fragment = fragment;
        }

        /** The verification passed: the screen's result listener hears the response code. */
        static void handleResult(VerifyCallback callback, String requestCode, String responseCode) {
            callback.fragment.hideLoading();
            if (callback.fragment.resultListener != null) {
                callback.fragment.resultListener.onYodaResponse(requestCode, responseCode);
            }
        }

        @Override
        public void onYodaResponse(String requestCode, String responseCode) {
            handler.post(ThirdPartyRunnable.create(this, requestCode, responseCode));
        }

        @Override
        public void onSuccess(String requestCode, int action, Bundle result) {
            fragment.hideLoading();
            if (fragment.resultListener != null) {
                fragment.resultListener.onSuccess(requestCode, action, result);
            }
        }

        @Override
        public void onFailure(String requestCode, int action, Bundle result) {
            fragment.hideLoading();
            if (fragment.resultListener != null) {
                fragment.resultListener.onFailure(requestCode, action, result);
            }
        }

        @Override
        public void onCancel(String requestCode) {
            fragment.hideLoading();
            if (fragment.resultListener != null) {
                fragment.resultListener.onCancel(requestCode);
            }
        }

        @Override
        public void onError(String requestCode, Error error) {
            fragment.hideLoading();
            if (!fragment.handleError(requestCode, error, true) && fragment.resultListener != null) {
                fragment.resultListener.onError(requestCode, error);
            }
        }
    }
}
