/*
 * Starts the verification screen for a request and passes its result back to a listener.
 * startVerify supplies the built-in verify URI and hands off to startVerifyWithUrl. That method
 * builds a view intent carrying the request code, environment and theme, registers a receiver for
 * the result broadcast, then starts the activity. The receiver turns the broadcast's errorCode
 * into a listener callback and unregisters itself, so each launch is answered once.
 */
package com.meituan.android.yoda.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.model.behavior.tool.ToolInitializer;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaVerifyLauncher {

    private static final String verifyUri = "yoda://www.yoda-host.example/v2/verify";
    /**
     * The verification screen must broadcast this action for the receiver registered in
     * startVerifyWithUrl to see it.
     */
    private static final String resultAction = "com.meituan.android.yoda.result";
    public static ChangeQuickRedirect quickRedirect;

    /**
     * @param theme       yoda主题,可以是已经存在的theme,也可以是用户自行定义的theme.必须是style的资源id.<p>如果希望自定义主题,需要app里面有自己对应的theme文件.
     */
    public static void startVerify(Context context, String requestCode, int env, int theme, YodaResponseListener listener) {
        // When PatchProxy.isSupport returns true, accessDispatch handles the call and the normal
        // body below is skipped; the same pattern guards every method here.
        if (PatchProxy.isSupport(
                new Object[]{context, requestCode, env, theme, listener}, null, quickRedirect, true,
                "6aa7c408d9fc7ecf4cf0e04c40078235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, requestCode, env, theme, listener}, null,
                    quickRedirect, true, "6aa7c408d9fc7ecf4cf0e04c40078235");
        } else {
            startVerifyWithUrl(context, verifyUri, requestCode, env, theme, listener);
        }
    }

    /**
     * @param url       The yoda verify url.<p>It should be scheme+host+path
     * @param theme     yoda主题,可以是已经存在的theme,也可以是用户自行定义的theme.必须是style的资源id.<p>如果希望自定义主题,需要app里面有自己对应的theme文件.
     */
    public static void startVerifyWithUrl(Context context, String url, String requestCode, int env, int theme, final YodaResponseListener listener) {
        if (PatchProxy.isSupport(
                new Object[]{context, url, requestCode, env, theme, listener}, null, quickRedirect, true,
                "6150cd1b15855d030a3901f5fa8926ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, url, requestCode, env, theme, listener}, null,
                    quickRedirect, true, "6150cd1b15855d030a3901f5fa8926ea");
        } else {
            // the behaviour token sent with each request names the page on top: follow the pages from here on
            ToolInitializer.init(context);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The caller's URL keeps its scheme, host and path, and gets three query parameters.
            // For example, requestCode "abc", env 1 and theme 2131820800 give
            // url?requestCode=abc&env=1&themeResId=2131820800.
            intent.setData(Uri.parse(url).buildUpon()
                    .appendQueryParameter("requestCode", requestCode)
                    .appendQueryParameter("env", String.valueOf(env))
                    .appendQueryParameter("themeResId", String.valueOf(theme))
                    .build());
            // Limits resolution to this app's own activities, so no other app can take the verify
            // intent.
            intent.setPackage(context.getPackageName());
            // Needed because the context may be an Application or Service rather than an Activity,
            // and those cannot start an activity without a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Each launch registers its own receiver, which captures requestCode and listener;
            // listener must be non-null, or the first callback throws.
            BroadcastReceiver resultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy
                            .isSupport(new Object[]{context, intent}, this, quickRedirect, false,
                                    "3ad70be126486c3846c275afbc4d0019", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{context, intent}, this, quickRedirect, false,
                                "3ad70be126486c3846c275afbc4d0019");
                    } else {
                        // 1: success, 0: cancelled, -1: error attached, -2: missing result
                        int errorCode = intent.getIntExtra("errorCode", -2);
                        // An errorCode other than 1, 0, -1 or -2 triggers no callback, but the
                        // receiver still unregisters.
                        switch (errorCode) {
                            case 1:
                                String yodaResponse = intent.getStringExtra("responseCode");
                                listener.onYodaResponse(requestCode, yodaResponse);
                                break;
                            case 0:
                                listener.onCancel(requestCode);
                                break;
                            case -1:
                                Error error;
                                try {
                                    // If the extra is absent or not an Error, the listener gets
                                    // onError with a null error.
                                    error = (Error) intent.getSerializableExtra("error");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    error = null;
                                }
                                listener.onError(requestCode, error);
                                break;
                            case -2:
                                listener.onError(requestCode, new Error(-2, "内部错误"));
                                break;
                        }
                        // Unregistering after the first broadcast makes the receiver one-shot, so
                        // later result broadcasts reach no listener.
                        context.unregisterReceiver(this);
                    }
                }
            };
            IntentFilter resultFilter = new IntentFilter(resultAction);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(resultReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // below API 33 a runtime receiver is exported: only senders holding this app's
                // signature permission (this app) may answer
                context.registerReceiver(resultReceiver, resultFilter,
                        context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }

            // Started only after registration, so a result sent right away still finds the
            // receiver.
            context.startActivity(intent);
        }
    }
}
