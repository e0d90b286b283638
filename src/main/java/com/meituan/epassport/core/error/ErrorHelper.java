/*
 * Turns server errors into verification requests and runs them through Yoda, and registers Yoda
 * plugins that set its level. toVerifyResult reads a ServerException's code and picks a token,
 * then returns a builder. The caller adds a callback, builds a VerifyResult, and passes it to
 * verify. verify starts Yoda verification with that token and forwards a successful response to
 * the callback. Each plugin setter registers a new plugin with the shared PluginManager.
 */
package com.meituan.epassport.core.error;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaManager;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.plugins.YodaPlugin;
import com.meituan.epassport.network.NetworkConstants;
import com.meituan.epassport.network.errorhanding.ServerException;

import rx.functions.Func2;

public final class ErrorHelper {

    /**
     * Needs a result whose callback is set, because a Yoda response calls it directly; the two
     * response strings are passed through unchanged.
     */
    public static void verify(final FragmentActivity activity, final VerifyResult result) throws Exception{
        YodaManager.create(activity, new YodaResponseListener() {
            @Override
            public void onYodaResponse(String s, String s1) {
                final Func2<String, String, Void> callback = result.callback;
                callback.call(s, s1);
            }

            @Override
            public void onCancel(String s) {
            }

            @Override
            public void onError(String s, com.meituan.android.yoda.retrofit.Error error) {
            }
        }).startVerify(result.getToken());
    }

    public static void setYodaPluginMode(final boolean enabled) {
        PluginManager.getInstance().register(new YodaPlugin() {
            @Override
            public int getLevel() {
                // Each call creates a new plugin object; enabled gives level 4 and disabled gives
                // level 1.
                return enabled ? 4 : 1;
            }
        });
    }

    public static void setYodaPluginIndex(int index) {
        // An out-of-range index falls back to 0, so with three host priorities an index of 3 or -1
        // uses entry 0.
        if (index < 0 || index >= NetworkConstants.HOST_PRIORITIES.length) {
            index= 0;
        }
        // The anonymous class can only capture an effectively final local, and index may have been
        // reassigned above.
        final int safeIndex = index;
        PluginManager.getInstance().register(new YodaPlugin() {
            @Override
            public int getLevel() {
                return NetworkConstants.HOST_PRIORITIES[safeIndex];
            }
        });
    }

    /**
     * Returns the builder unbuilt so the caller can attach a callback. For a listed code the
     * request code wins over the captcha token: code 2001 with an empty request code and captcha
     * token "abc" gives valid true and token "abc". A listed code with both empty leaves valid
     * false and token null.
     */
    public static VerifyResult.Builder toVerifyResult(ServerException e) {
        VerifyResult.Builder builder = new VerifyResult.Builder();
        int errorCode = e.code;
        // 需要安全验证的错误码
        if (errorCode == 2001 || errorCode == 2010 || errorCode == 2017 || errorCode == 2019
                || errorCode == 2003 || errorCode == 2004) {
            if (!TextUtils.isEmpty(e.getRequestCode())) {
                builder.setValid(true)
                        .setToken(e.getRequestCode());
            } else if (!TextUtils.isEmpty(e.getCaptchaToken())) {
                builder.setValid(true)
                        .setToken(e.getCaptchaToken());
            }
        } else {
            builder.setValid(false);
        }
        return builder;
    }

    /**
     * Immutable copy of a builder's valid flag, callback and token; verify reads the callback and
     * token fields directly.
     */
    public final static class VerifyResult {

        private boolean valid;

        Func2<String, String, Void> callback;

        String token;

        private VerifyResult(
                Builder builder
        ) {
            valid = builder.valid;
            callback = builder.callback;
            token = builder.token;
        }

        public boolean isValid() {
            return this.valid;
        }

        public Func2<String, String, Void> getCallback() {
            return callback;
        }

        public String getToken() {
            return token;
        }

        public final static class Builder {

            public boolean valid;

            String token;

            public Func2<String, String, Void> callback;

            public boolean isValid() {
                return this.valid;
            }

            public Builder setCallback(Func2<String, String, Void> callback) {
                this.callback = callback;
                return this;
            }

            public Builder setToken(String token) {
                this.token = token;
                return this;
            }

            public Builder setValid(boolean valid) {
                this.valid = valid;
                return this;
            }

            public VerifyResult build() {
                return new VerifyResult(Builder.this);
            }
        }

    }
}
