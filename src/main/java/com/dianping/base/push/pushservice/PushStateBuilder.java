/*
 * Turns a push state code, the current time from TimeUtil and a caller's parameter object into one
 * JSON string. A Robust patch hook at the start of the method can replace the whole result at run
 * time.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

import android.util.Log;

import com.dianping.base.push.pushservice.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PushStateBuilder {
    /**
     * Robust patch slot read at the start of buildStateJson; it stays null unless the patch
     * framework assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_11 = 11;
    public static final int STATE_100 = 100;
    public static final int STATE_101 = 101;
    public static final int STATE_102 = 102;
    public static final int STATE_103 = 103;
    public static final int STATE_104 = 104;
    public static final int STATE_105 = 105;
    public static final int STATE_201 = 201;
    public static final int STATE_301 = 301;
    public static final int STATE_401 = 401;
    public static final int STATE_402 = 402;
    public static final int STATE_403 = 403;
    public static final int STATE_404 = 404;
    private static final String TAG = "m";

    /**
     * Static and synchronized, so all calls lock on the class object and run one at a time.
     */
    public static synchronized String buildStateJson(Context context, int state, JSONObject params) {
        Object[] objArr = {context, Integer.valueOf(state), params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch claims this method, its returned string is used and the JSON building below
        // never runs.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bdc54643cfc23e5b868d23034dbbf7ba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bdc54643cfc23e5b868d23034dbbf7ba");
        }
        try {
            JSONObject stateJson = new JSONObject();
            stateJson.put("state", state);
            stateJson.put("time", TimeUtil.getCurrentTime(context));
            // Android's JSONObject.put removes the key when given null, so a null params leaves no
            // "params" entry.
            stateJson.put("params", params);
            return stateJson.toString();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            // Any failure during building, including the time lookup, yields an empty string
            // rather than null.
            return "";
        }
    }
}
