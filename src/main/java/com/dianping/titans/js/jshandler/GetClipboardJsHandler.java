/*
 * Reads the text of the first clipboard item and returns it to the JavaScript caller as a JSON
 * object under "data". exec passes getClipBoardText a callback that builds that reply. On Android
 * Q and later with a host activity, the read is deferred by posting a runnable to the activity's
 * decor view, and a lifecycle listener cancels it and unregisters itself when the host activity is
 * destroyed. Otherwise the text is read at once, and missing clip data yields an empty string.
 */
package com.dianping.titans.js.jshandler;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 默认调用该方法会获取剪贴板文字内容
 */
public class GetClipboardJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        getClipBoardText(jsHost().getActivity(), new ClipboardTextCallback() {
            @Override
            public void onTextReceived(String text) {
                JSONObject result = new JSONObject();
                try {
                    result.put("data", text);
                    jsCallback(result);
                } catch (Exception e) {
                    // Reached only if building or sending the JSON result throws; the caller then
                    // gets error code 3200 with the exception message.
                    jsCallbackError(3200, e.getMessage());
                }
            }
        });
    }

    /**
     * Three outcomes: Q or later with an activity takes the deferred path, a null activity answers
     * "" immediately, and older versions read synchronously through the application context.
     */
    public void getClipBoardText(@Nullable Activity activity, ClipboardTextCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity != null) {
            getTextFroClipFromAndroidQ(activity, callback);
        } else {
            callback.onTextReceived(activity == null ? "" : getTextFromClip(activity.getApplicationContext()));
        }

    }

    /**
     * Implementations may be called synchronously from getClipBoardText or later from the posted
     * runnable on the view's thread.
     */
    interface ClipboardTextCallback {
        void onTextReceived(String text);
    }

    private void getTextFroClipFromAndroidQ(@NonNull Activity activity, ClipboardTextCallback callback) {
        // The casts below need an Application; if the context is anything else, the method returns
        // without ever invoking the callback.
        if (!(activity.getApplicationContext() instanceof Application)) {
            return;
        }
        // Read the clipboard once the window is attached, since Android Q only allows focused apps to access it
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CharSequence charSequence = getTextFromClip(activity.getApplicationContext());
                if (TextUtils.isEmpty(charSequence)) {
                    callback.onTextReceived("");
                } else {
                    callback.onTextReceived(charSequence.toString());
                }
            }
        };
        final Activity hostActivity = activity;
        Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Runs for every destroyed activity, but the listener unregisters only when the
                // host itself is destroyed, so other activities' destruction leaves it registered.
                activity.getWindow().getDecorView().removeCallbacks(runnable);
                if (activity == hostActivity) {
                    ((Application) hostActivity.getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
                }
            }
        };
        ((Application) activity.getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // Registration happens before posting, so a destroy event can always cancel a runnable
        // that has not run yet.
        activity.getWindow().getDecorView().post(runnable);
    }

    /**
     * Only item 0 is inspected, and a missing manager, absent clip, zero items, a null item or an
     * item with no text all give "".
     */
    private String getTextFromClip(Context context) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item == null) {
                    return "";
                }
                CharSequence text = item.getText();
                if (TextUtils.isEmpty(text)) {
                    return "";
                }
                return text.toString();
            }
            return "";
        }
        return "";
    }
}
