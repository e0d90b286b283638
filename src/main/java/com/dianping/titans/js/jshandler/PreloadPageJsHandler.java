/*
 * Starts a page preload that the page asks for, after checking its arguments. The handler reads
 * level, minLevel, name and an optional query object. Any missing or bad value sends one error
 * message and ends the call before anything is preloaded. Valid input goes to the shared preload
 * manager with the application context. Its success or error then becomes the page's callback.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.sankuai.meituan.android.knb.preload.PreloadManager2;
import com.sankuai.meituan.android.knb.preload.PreloadTaskBase;

import org.json.JSONObject;

public class PreloadPageJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        JSONObject data = jsBean().argsJson;
        if (data == null) {
            jsCallbackErrorMsg("no args");
            return;
        }

        int level;
        try {
            // optString turns a JSON number into its text, so both 3 and "3" are accepted; "3.5"
            // fails parseInt and reports "level error".
            String levelStr = data.optString("level");
            if (TextUtils.isEmpty(levelStr)) {
                jsCallbackErrorMsg("no level");
                return;
            }
            level = Integer.parseInt(levelStr);
        } catch (Exception e) {
            jsCallbackErrorMsg("level error");
            return;
        }

        int minLevel;
        try {
            String minLevelStr = data.optString("minLevel");
            if (TextUtils.isEmpty(minLevelStr)) {
                jsCallbackErrorMsg("no minLevel");
                return;
            }
            minLevel = Integer.parseInt(minLevelStr);
        } catch (Exception e) {
            jsCallbackErrorMsg("minLevel error");
            return;
        }

        String name = data.optString("name");
        if (TextUtils.isEmpty(name)) {
            jsCallbackErrorMsg("no name");
            return;
        }

        // May be null when absent; it is passed through as is.
        JSONObject query = data.optJSONObject("query");

        // The application context is used rather than the page's own context.
        PreloadManager2.InstanceHolder.INSTANCE.getOrCreate(jsHost().getContext().getApplicationContext(), level, minLevel, name, false, query, new PreloadManager2.PreloadCallback() {

            @Override
            public final void onSuccess(PreloadTaskBase task) {
                // Success returns an empty callback; nothing from the task is sent back to the
                // page.
                jsCallback();
            }

            @Override
            public final void onError(String error) {
                jsCallbackErrorMsg(error);
            }
        });
    }
}
