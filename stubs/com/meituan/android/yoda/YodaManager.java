// Stands in for the verification SDK's entry (com.meituan.android.yoda.YodaManager): starts the verification pages for a request code through YodaVerifyLauncher and hands their result to the listener.
package com.meituan.android.yoda;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.util.YodaVerifyLauncher;

public class YodaManager {
    private final FragmentActivity activity;
    private final YodaResponseListener listener;
    public YodaConfig config;

    private YodaManager(FragmentActivity activity, YodaResponseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static YodaManager create(FragmentActivity activity, YodaResponseListener listener) {
        return new YodaManager(activity, listener);
    }

    public void startVerify(String requestCode) {
        YodaVerifyLauncher.startVerify(activity, requestCode,
                PluginManager.getInstance().getNetEnvHook().getNetEnv(), 0, listener);
    }

    public void start(String requestCode) {
        startVerify(requestCode);
    }
}
