/*
 * Handles a call from the web page by reading a city name and id from the call's JSON arguments
 * and passing them to the Flutter side through the selectChangeCity method channel. The result
 * handler is built once in the constructor and reused by every exec. Failures, a missing method
 * and a missing bridge are only logged. The page is answered with jsCallback right after the
 * channel call is made, without waiting for the Flutter result.
 */
package com.meituan.qcs.r.module.homepage.provider;

import android.support.annotation.Nullable;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.flutter.api.IFlutterBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/*
处理首页前端跳转flutter换城市js方法
 */
public class SelectChangeCityJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reused across calls; success does nothing, while error and notImplemented write log events.
     */
    private IFlutterBridge.MethodResult methodResult;  //换城市方法回调

    public SelectChangeCityJsHandler(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "945da88cc38f57996298f42f2b2c8978", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "945da88cc38f57996298f42f2b2c8978");
            return;
        }
        methodResult = new IFlutterBridge.MethodResult() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void success(@Nullable Object result) {

            }

            @Override
            public final void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                Object[] args = {errorCode, errorMessage, errorDetails};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "546a9b9bbfbcbae48a193ad00fcd8601", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "546a9b9bbfbcbae48a193ad00fcd8601");
                    return;
                }
                // The details are appended as text, so null details log as errorMsg null.
                Carrier.logEvent("SelectChangeCityJsHandler", "errorCode", "errorMsg " + errorDetails);
            }

            @Override
            public final void notImplemented() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "20a5d8db87c8f45cdd4ac04106dbd63a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "20a5d8db87c8f45cdd4ac04106dbd63a");
                    return;
                }
                Carrier.logEvent("SelectChangeCityJsHandler", "notImplemented", "");
            }
        };
    }
    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c31b32f93943d305322550329884fe17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c31b32f93943d305322550329884fe17");
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        // optString and optInt return defaults instead of throwing when a key is missing or has
        // the wrong type, so both map entries are always put.
        String cityName = jsBean().argsJson.optString("cityName");
        int cityId = jsBean().argsJson.optInt("cityId");
        paramsMap.put("cityName", cityName);
        paramsMap.put("cityId", cityId);
        // The bridge is looked up on each call and may be null, a case handled by the else branch
        // below.
        IFlutterBridge iFlutterBridge = ServiceLocator.getDefaultService(IFlutterBridge.class);
        if (iFlutterBridge != null) {
            iFlutterBridge.invokeMethodChannel("selectChangeCity", paramsMap, methodResult);
        } else {
            Carrier.logEvent("SelectChangeCityJsHandler", "iFlutterBridge == null", "");
        }
        // Runs whether or not the bridge was found, so the page callback fires on both paths.
        jsCallback();
    }

    @Override
    public String getSignature()               {
        return "s/tWEcIXHdrh1A4avFSHcsaZhf9FKGdk5iF3+v9idfLHEOdEz+io9RwkMBEEBaJB7g0W5H1mW+SV1VzRbjpZFQ==";
    }
}
