package com.dianping.titans.js.jshandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titansmodel.JsBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the JS handlers: keeps the host and the call, and sends the answer back to the page as
 * {"status":"success"|"fail", ...} under the call's callback id.
 */
public abstract class BaseJsHandler implements JsHandler {

    protected JsHost mJsHost;
    private JsBean mJsBean;

    /** The work of the call. */
    public abstract void exec();

    @Override
    public void doExec(JsHost host, JsBean bean) {
        this.mJsHost = host;
        this.mJsBean = bean;
        exec();
    }

    public JsHost jsHost() {
        return mJsHost;
    }

    public JsBean jsBean() {
        return mJsBean;
    }

    /** Whether the API can work in this app (what it needs is there). */
    public boolean isApiSupported() {
        return true;
    }

    @Override
    public int jsHandlerType() {
        return 0;
    }

    /** The signature the method was registered with in JsHandlerFactory, or null. */
    @Override
    public String getSignature() {
        return mJsBean == null ? null : JsHandlerFactory.getSignature(mJsBean.method);
    }

    public void jsCallback() {
        jsCallback(new JSONObject());
    }

    public void jsCallback(JSONObject result) {
        JSONObject answer = result == null ? new JSONObject() : result;
        put(answer, "status", "success");
        sendToPage(answer);
    }

    /** Answers with a JSON text; text that is not a JSON object is sent as {"result": text}. */
    public void jsCallback(String json) {
        JSONObject answer;
        try {
            answer = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            answer = new JSONObject();
            put(answer, "result", json);
        }
        if (!answer.has("status")) {
            put(answer, "status", "success");
        }
        sendToPage(answer);
    }

    public void jsCallbackError(int code, String message) {
        JSONObject answer = new JSONObject();
        put(answer, "status", "fail");
        put(answer, "errorCode", code);
        put(answer, "errorMsg", message);
        sendToPage(answer);
    }

    public void jsCallbackErrorMsg(String message) {
        jsCallbackError(-1, message);
    }

    /** Version of the handler's API that answers carry; null when the handler states none. */
    public String getApiVersion() {
        return null;
    }

    protected static boolean isPermissionGranted(Context context, String permission) {
        return context != null
            && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /** The page went to the background. */
    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // key is never null
        }
    }

    /** Hands the answer to the page's callback for this call; a call without a host or id gets none. */
    private void sendToPage(JSONObject answer) {
        if (mJsHost == null || mJsBean == null || mJsBean.callbackId == null) {
            return;
        }
        String script = "javascript:window.KNB_callback&&window.KNB_callback("
            + JSONObject.quote(mJsBean.callbackId) + "," + answer + ")";
        mJsHost.loadUrl(script);
    }
}
