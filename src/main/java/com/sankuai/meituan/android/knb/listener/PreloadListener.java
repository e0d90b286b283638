package com.sankuai.meituan.android.knb.listener;

import org.json.JSONObject;

/**
 * Hears what a preloading page's script reports: a call from the page under the listener's name
 * ({@code KNBJsBridge.sendMessage({method: name, args: {...}})}) reaches onPreloadResult with its
 * arguments.
 */
public interface PreloadListener {

    void onPreloadResult(JSONObject msg);

    String getName();
}
