// Stand-in for the Tencent navigation SDK's feedback record store com.tencent.map.navi.report.feedback.util.FeedbackCache (not in the tree).
package com.tencent.map.navi.report.feedback.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.map.navi.feedback.upload.FeedbackSubmitter;

import java.io.File;

/**
 * Keeps one-key problem reports until the server has them: each record (its request JSON, built
 * when the report is made, and the recorded video's path) under a key in the app's preferences;
 * the last saved record is the pending one.
 */
public final class FeedbackCache {

    private static final String PREFS = "navisdk_feedback";
    private static final String PENDING = "pending_key";

    private FeedbackCache() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String saveRecord(Context context, int type, File file) {
        String key = String.valueOf(System.currentTimeMillis());
        String json;
        try {
            json = FeedbackSubmitter.buildRequest(type, file == null ? null : file.getName(), context).toString();
        } catch (Exception e) {
            json = "";
        }
        prefs(context).edit()
                .putString(key, json)
                .putString(key + "_path", file == null ? "" : file.getAbsolutePath())
                .putString(PENDING, key)
                .apply();
        return key;
    }

    public static String getPendingKey(Context context) {
        return prefs(context).getString(PENDING, "");
    }

    public static String getFilePath(Context context, String key) {
        return prefs(context).getString(key + "_path", "");
    }

    public static String load(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static synchronized void remove(Context context, String key) {
        if (context == null || key == null) {
            return;
        }
        SharedPreferences p = prefs(context);
        SharedPreferences.Editor editor = p.edit().remove(key).remove(key + "_path");
        if (key.equals(p.getString(PENDING, ""))) {
            editor.remove(PENDING);
        }
        editor.apply();
    }
}
