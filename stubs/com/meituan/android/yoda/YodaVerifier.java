// Stands in for the verification SDK's verifier (com.meituan.android.yoda.YodaVerifier): starts a verification and hands its outcome to a VerifyResultListener.
package com.meituan.android.yoda;

import android.content.Context;

import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaVerifyLauncher;

public final class YodaVerifier {
    private final Context context;
    private final VerifyResultListener listener;

    private YodaVerifier(Context context, VerifyResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static YodaVerifier with(Context context, VerifyResultListener listener) {
        return new YodaVerifier(context, listener);
    }

    public void startVerify(String requestCode) {
        YodaVerifyLauncher.startVerify(context, requestCode,
                PluginManager.getInstance().getNetEnvHook().getNetEnv(), 0, new YodaResponseListener() {
                    @Override
                    public void onYodaResponse(String code, String responseCode) {
                        listener.onSuccess(code, responseCode);
                    }

                    @Override
                    public void onError(String code, Error error) {
                        listener.onError(code, error);
                    }

                    @Override
                    public void onCancel(String code) {
                        listener.onCancel(code);
                    }
                });
    }
}
