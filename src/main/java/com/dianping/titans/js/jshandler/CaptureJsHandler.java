package com.dianping.titans.js.jshandler;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands what a page captured to the native callback registered under the "name" the page gives
 * (a host registers it through JsHost.registerCaptureHandler).
 */
public class CaptureJsHandler extends BaseJsHandler {

    private static final Map<String, CaptureCallback> CALLBACKS = new ConcurrentHashMap<>();

    public static void register(String name, CaptureCallback callback) {
        if (name == null) {
            return;
        }
        if (callback == null) {
            CALLBACKS.remove(name);
        } else {
            CALLBACKS.put(name, callback);
        }
    }

    @Override
    public void exec() {
        JSONObject args = jsBean().args;
        String name = args.optString("name", null);
        CaptureCallback callback = name == null ? null : CALLBACKS.get(name);
        if (callback == null) {
            jsCallbackErrorMsg("no capture handler: " + name);
            return;
        }
        callback.onCapture(args);
        jsCallback();
    }

    /** Receives one capture. */
    public interface CaptureCallback {
        void onCapture(JSONObject result);
    }
}
