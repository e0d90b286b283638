/*
 * Turns a ServiceRequest into a network call and sends its outcome back as a map. A subclass's
 * execute first calls applyConfig to copy the request's fields into this object. It then builds an
 * Observable through request and passes it to subscribeResult, which turns the success JSON or the
 * ApiException into a map and hands it to the stored callback. Because these fields are instance
 * state written by applyConfig, applyConfig must run before request or subscribeResult use them.
 * Every implemented method first asks PatchProxy whether a replacement is installed; if so, it
 * delegates to that replacement and returns its result instead of running the body.
 */
package com.meituan.qcs.r.plugins.dispatch.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.example.qcs_r_flutter_plugins.R;
import com.google.gson.JsonElement;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.plugins.dispatch.request.bean.ServiceRequest;
import com.meituan.qcs.r.plugins.jsonconvert.JsonConverter2;
import com.meituan.qcs.r.plugins.network.IFlutterNetworkSerivce;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the channel name, which subclasses pass as the httpMethod argument of request, so this
     * is the value compared against GET and POST.
     */
    protected String url;
    /**
     * Holds the method name, which subclasses pass to request as the path.
     */
    protected String method;
    protected Map<String, Object> params;
    /**
     * Receives the result or error map built inside subscribeResult; it is set by applyConfig.
     */
    protected xservicekit.handler.e<Map<String, Object>> callback;
    /**
     * BodyRequest applies a value above zero as a timeout in seconds; zero or less adds no
     * timeout.
     */
    protected long timeout;

    /**
     * BodyRequest and RiskRequest both call applyConfig first, then build the request and report
     * its outcome through subscribeResult.
     */
    public abstract void execute(@NonNull ServiceRequest serviceRequest);

    public final void applyConfig(@NonNull ServiceRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = BaseRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02b7e7ab6f34d110803ff26b22e361be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02b7e7ab6f34d110803ff26b22e361be");
            return;
        }
        // The arguments map is stored by reference, so later additions, such as RiskRequest's
        // fingerprint key, also land in the request's own map.
        params = request.arguments;
        method = request.methodName;
        url = request.channelName;
        callback = request.callback;
        timeout = request.timeout;
    }

    public final void subscribeResult(Observable<JsonElement> observable) {
        Object[] objArr = {observable};
        ChangeQuickRedirect changeQuickRedirect = BaseRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0c6348be28c51581a2e3ab455d25189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0c6348be28c51581a2e3ab455d25189");
        } else {
            // These callbacks run on whatever thread the observable emits on; observables built by
            // request emit on the Android main thread.
            observable.subscribe(new ApiCallback<JsonElement>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(@Nullable JsonElement jsonElement) {
                    Object[] objArr = {jsonElement};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "d4bc90789d2640b492d46b8cefd421d7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "d4bc90789d2640b492d46b8cefd421d7");
                    } else {
                        dispatch(buildResultMap(jsonElement));
                    }
                }

                // Wraps a success under a data key. A null element gives data as a map holding
                // code 0. A JSON object becomes a map and an array becomes a list through
                // JsonConverter2. Any other element, such as a primitive or JSON null, yields an
                // empty map with no data key.
                private Map<String, Object> buildResultMap(@Nullable JsonElement jsonElement) {
                    Object[] objArr = {jsonElement};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "b639817c66a84b9f9113d6e40a80149a", 4611686018427387904L)) {
                        return (Map) PatchProxy.accessDispatch(objArr, this, redirect, false, "b639817c66a84b9f9113d6e40a80149a");
                    }
                    Map<String, Object> result = new HashMap();
                    Map data;
                    if (jsonElement == null) {
                        data = new HashMap();
                        data.put("code", 0);
                        result.put("data", data);
                    } else if (jsonElement.isJsonObject()) {
                        result.put("data", JsonConverter2.fromJson(jsonElement, JsonConverter2.MAP_TYPE));
                    } else if (jsonElement.isJsonArray()) {
                        result.put("data", JsonConverter2.fromJson(jsonElement, JsonConverter2.LIST_TYPE));
                    }
                    return result;
                }

                @Override
                public final void onApiError(@NonNull ApiException apiException) {
                    Object[] objArr = {apiException};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "402a400230bbae5d94f7ef2b5ce26d2f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "402a400230bbae5d94f7ef2b5ce26d2f");
                    } else {
                        dispatch(buildErrorMap(apiException));
                    }
                }

                // Both the success and the error paths end here, passing the finished map to the
                // callback stored by applyConfig.
                private void dispatch(Map<String, Object> map) {
                    Object[] objArr = {map};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "f7c97f80604d317ed260094f312e251e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "f7c97f80604d317ed260094f312e251e");
                    } else {
                        callback.a(map);
                    }
                }
            });
        }
    }

    /**
     * Matches the verb case-insensitively, so "get" and "Get" both issue a GET, and the call runs
     * on the io scheduler while emitting on the main thread. Any other verb, for example "PUT", is
     * reported to GlobalSniffer under request_method_invalid_PUT, and null is returned instead of
     * an Observable.
     */
    public Observable<JsonElement> request(String httpMethod, String path, Map<String, Object> map) {
        Object[] objArr = {httpMethod, path, map};
        ChangeQuickRedirect changeQuickRedirect = BaseRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7def71abd563b01fee528e2d5d10052a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7def71abd563b01fee528e2d5d10052a");
        } else if ("GET".equalsIgnoreCase(httpMethod)) {
            return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).getNetwork(path, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            if ("POST".equalsIgnoreCase(httpMethod)) {
                return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).postNetwork(path, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            GlobalSniffer.getInstance().report("qcs_r", "flutter_module_method_channel", "request_method_invalid_" + httpMethod, "method:" + httpMethod);
            return null;
        }
    }

    /**
     * Builds a map whose error entry holds code, description and, when parsing succeeds, data. An
     * empty or null message falls back to the default_network_error_msg string resource.
     */
    final Map<String, Object> buildErrorMap(@NonNull ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect = BaseRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31f2c9785250bd1199560bed1280cf6f", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31f2c9785250bd1199560bed1280cf6f");
        }
        Map<String, Object> result = new HashMap();
        Map error = new HashMap();
        error.put("code", apiException.code);
        error.put("description", TextUtils.isEmpty(apiException.msg) ? AppContextHolder.appContext.getString(R.string.default_network_error_msg) : apiException.msg);
        // The error map is put into the result before data is added; because it is the same map
        // object, the later data entry still shows up in the result.
        result.put("error", error);
        // If parsing apiException.data throws, the error map is returned without a data entry
        // instead of failing the whole error report.
        try {
            error.put("data", parseJson(apiException.data));
        } catch (Exception unused) {
        }
        return result;
    }

    /**
     * Parses a JSON object string into a map using JsonConverter2's MAP_TYPE; any exception
     * reaches buildErrorMap, which drops the data entry.
     */
    private Map<String, Object> parseJson(String json) {
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect = BaseRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92ca9e68ed1b042e41b8f65b4fd262c2", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92ca9e68ed1b042e41b8f65b4fd262c2");
        }
        return JsonConverter2.fromJson(json, JsonConverter2.MAP_TYPE);
    }
}
