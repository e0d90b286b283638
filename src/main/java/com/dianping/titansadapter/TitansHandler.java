/*
 * Declares what a host handler must serve: requests arriving as raw JSON with an int type code, or
 * as typed request models. Each request is answered through a JsCallback typed to its result
 * model. Listener setters register callbacks for later results, and isBlocked and isSupported
 * answer permission queries per type code.
 */
package com.dianping.titansadapter;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.JsResult;
import com.dianping.titansmodel.CityResult;
import com.dianping.titansmodel.CloseResult;
import com.dianping.titansmodel.FingerPrintResult;
import com.dianping.titansmodel.FourResult;
import com.dianping.titansmodel.OneResult;
import com.dianping.titansmodel.ShareResult;
import com.dianping.titansmodel.StateResult;
import com.dianping.titansmodel.ThreeResult;
import com.dianping.titansmodel.UploadResult;
import com.dianping.titansmodel.apimodel.OneRequest;
import com.dianping.titansmodel.apimodel.ShareRequest;
import com.dianping.titansmodel.apimodel.ThreeRequest;
import com.dianping.titansmodel.apimodel.TwoRequest;
import com.dianping.titansmodel.apimodel.UploadParams;

import org.json.JSONObject;

public interface TitansHandler {
    /**
     * These are the type codes for the int type parameters. Code 5 has no constant, so callers may
     * pass values outside this set.
     */
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_12 = 12;
    int CODE_13 = 13;
    int CODE_14 = 14;
    int CODE_15 = 15;
    int CODE_16 = 16;
    int CODE_17 = 17;
    int CODE_18 = 18;
    int CODE_19 = 19;
    int CODE_20 = 20;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_23 = 23;

    //任意请求
    void invokeMethod(int type, JSONObject jsObj, JsCallback<JsResult> callback);


    /**
     * Each typed request pairs a request model with a callback of a fixed result type. For
     * example, TwoRequest is answered with FingerPrintResult and ShareRequest with ShareResult.
     */
    void requestOne(OneRequest param, JsCallback<OneResult> callback);

    void requestTwo(TwoRequest param, JsCallback<FingerPrintResult> callback);

    void requestThree(ThreeRequest param, JsCallback<ThreeResult> callback);

    void requestFour(ShareRequest param, JsCallback<ShareResult> callback);

    void requestFive(UploadParams param, JsCallback<UploadResult> callback);

    void handleRequest(JSONObject jsObj, JsCallback<JsResult> callback);

    /**
     * Unlike the other JSON entry points, its callback carries a FourResult rather than a
     * JsResult.
     */
    void handleCallback(JSONObject jsObj, JsCallback<FourResult> callback);

    //监听请求回调

    void setCloseListener(JsCallback<CloseResult> callback);

    /**
     * Uses the same CloseResult callback type as setCloseListener.
     */
    void setDataListener(JsCallback<CloseResult> callback);

    void setStateListener(JsCallback<StateResult> callback);

    /**
     * Its callback receives CityResult values.
     */
    void setErrorListener(JsCallback<CityResult> callback);

    //权限方法

    boolean isBlocked(int type);


    boolean isSupported(int type);

    void release();
}
