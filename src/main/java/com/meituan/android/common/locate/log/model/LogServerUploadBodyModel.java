/*
 * Wraps a message string in the outer JSON envelope sent to the log server. The key is chosen by
 * log type: 0 uses KEY and 1 uses KEY2BLE. Both types share the code and "type" fields.
 */
package com.meituan.android.common.locate.log.model;

import com.meituan.android.common.locate.util.LogUtils;

import org.json.JSONObject;

public class LogServerUploadBodyModel {
    private static final String CODE = "YOUR_LOG_CODE";
    private static final String KEY = "YOUR_LOG_KEY";
    private static final String KEY2BLE = "YOUR_BLE_LOG_KEY";
    private String message;

    public LogServerUploadBodyModel(String message) {
        this.message = message;
    }

    /**
     * For example, logType 1 gives {"code":CODE,"key":KEY2BLE,"message":message,"type":"Android"}.
     * Any other logType, or an exception while building, falls through to return null.
     */
    public String getJson(int logType) {
        JSONObject jsonObject = new JSONObject();
        switch (logType) {
            case 0: {
                try {
                    jsonObject.putOpt("code", CODE);
                    jsonObject.putOpt("key", KEY);
                    // putOpt skips a null message, so the envelope can then lack "message".
                    jsonObject.putOpt("message", message);
                    jsonObject.putOpt("type", "Android");
                    LogUtils.d("locate holder : " + jsonObject.toString());
                    return jsonObject.toString();
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }
                break;
            }
            case 1: {
                try {
                    jsonObject.putOpt("code", CODE);
                    jsonObject.putOpt("key", KEY2BLE);
                    jsonObject.putOpt("message", message);
                    jsonObject.putOpt("type", "Android");
                    LogUtils.d("bles holder : " + jsonObject.toString());
                    return jsonObject.toString();
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }
                break;
            }
        }
        return null;
    }
}
