/*
 * Wraps one log message in a small JSON envelope whose key field selects the destination channel.
 * buildHolderJson maps the int channel to one of two key names, writes the fixed code, key,
 * message and type fields, logs the result through LogUtils.d and returns it. An unknown channel
 * or any exception gives null instead.
 */
package com.meituan.android.common.locate.log.model;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class LogHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String dataKeyName = "mobikedata";
    private static final String sdkKeyName = "LogDroidSDK";
    private static final String codeValue = "YOUR_LOG_CODE";
    /**
     * May be null; putOpt then leaves out the message field.
     */
    private String message;

    public LogHolder(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2133437dac554745a523135b0d891029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2133437dac554745a523135b0d891029");
            return;
        }
        this.message = msg;
    }

    public final String buildHolderJson(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d7864e0081fb50e397222cd37af5149", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d7864e0081fb50e397222cd37af5149");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // Channels 0 and 2 share the SDK key name and channel 1 uses the data key name; for
            // example, buildHolderJson(1) on message m yields an object with key mobikedata and
            // message m.
            switch (i) {
                case 0:
                case 2:
                    jSONObject.putOpt("code", codeValue);
                    jSONObject.putOpt("key", sdkKeyName);
                    jSONObject.putOpt("message", this.message);
                    jSONObject.putOpt("type", "Android");
                    LogUtils.d("locate holder : " + jSONObject.toString());
                    return jSONObject.toString();
                case 1:
                    jSONObject.putOpt("code", codeValue);
                    jSONObject.putOpt("key", dataKeyName);
                    jSONObject.putOpt("message", this.message);
                    jSONObject.putOpt("type", "Android");
                    LogUtils.d("bles holder : " + jSONObject.toString());
                    return jSONObject.toString();
                // Any other value, such as 3 or -1, returns null without logging anything.
                default:
                    return null;
            }
        } catch (Throwable th) {
            LogUtils.log(getClass(), th);
            return null;
        }
    }
}
