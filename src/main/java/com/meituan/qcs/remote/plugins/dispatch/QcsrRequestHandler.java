/*
 * Handles one incoming call that is described by the map's "method", "path", "params" and
 * "settings" entries. a(String, Map, e) strips the path, reads an optional timeout, picks a
 * BodyRequest, RiskRequest or DefaultRequest by path, and hands that request a ServiceRequest
 * carrying resultCallback. register() passes a fresh handler to ServiceBridge. c() and b() return
 * the fixed values "QcsrService" and ["request"]. The other helpers build an Rx network call
 * chosen by path and HTTP method, can fetch a risk fingerprint first, and subscribe a
 * ResponseCallback that turns the reply or an ApiException into a result map. Most methods begin
 * with a PatchProxy gate: when isSupport accepts the arguments, accessDispatch handles the call
 * and the body below it is skipped.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.example.qcs_r_flutter_plugins.R;
import com.google.gson.JsonElement;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.dispatch.request.BaseRequest;
import com.meituan.qcs.r.plugins.dispatch.request.BodyRequest;
import com.meituan.qcs.r.plugins.dispatch.request.DefaultRequest;
import com.meituan.qcs.r.plugins.dispatch.request.RequestFactory;
import com.meituan.qcs.r.plugins.dispatch.request.RiskRequest;
import com.meituan.qcs.r.plugins.dispatch.request.bean.ServiceRequest;
import com.meituan.qcs.r.plugins.inter.IFlutterMtRisk;
import com.meituan.qcs.r.plugins.network.IFlutterNetworkSerivce;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QcsrRequestHandler implements xservicekit.handler.c_2<Map<String, Object>> {
    private static final String LOG_TAG = "Flutter-Request";
    /**
     * Static, so every gate in every handler instance reads the same value; ResponseCallback also
     * reads it for its error-map gate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor to a fixed-size list holding only "trail/routing", and Arrays.asList
     * rejects add and remove on it.
     */
    public List<String> routingPaths;
    /**
     * Looked up once in the constructor through ServiceLocator. fetchWithFingerprint calls
     * fetchRisk on it, so the lookup must have produced a service before that method runs.
     */
    private IFlutterMtRisk riskService;

    /**
     * Static form of buildErrorMap that takes the handler explicitly and uses the same gate key.
     * It produces {"error": {"code": apiException.code, "description": text}}.
     */
    public static Map toErrorMap(QcsrRequestHandler qcsrRequestHandler, ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, qcsrRequestHandler, changeQuickRedirect2, false, "c16731c81f64aae072c8ccb6fd2ebee0", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, qcsrRequestHandler, changeQuickRedirect2, false, "c16731c81f64aae072c8ccb6fd2ebee0");
        }
        HashMap errorMap = new HashMap();
        HashMap error = new HashMap();
        error.put("code", Integer.valueOf(apiException.code));
        // TextUtils.isEmpty is true for both null and "", so either kind of msg is replaced by the
        // app's default_network_error_msg string.
        error.put("description", TextUtils.isEmpty(apiException.msg) ? AppContextHolder.appContext.getString(R.string.default_network_error_msg) : apiException.msg);
        errorMap.put("error", error);
        return errorMap;
    }

    /**
     * Static form of createObservable under the same key, with the scheduler calls in the usual
     * order: work subscribes on io and results arrive on the Android main thread.
     */
    public static rx.Observable createNetworkObservable(QcsrRequestHandler qcsrRequestHandler, String method, String path, Map map) {
        Object[] objArr = {method, path, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, qcsrRequestHandler, changeQuickRedirect2, false, "82413234e0692c6e569399c19eaa9413", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, qcsrRequestHandler, changeQuickRedirect2, false, "82413234e0692c6e569399c19eaa9413");
        }
        // The path is tested before the method, so a "trail/routing" call sent as GET still goes
        // through postBodyNetwork.
        if (TextUtils.equals("trail/routing", path)) {
            return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).postBodyNetwork(path, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        // equalsIgnoreCase accepts "get" or "Get" too, and it returns false for a null method, so
        // a null method falls through to the error branch.
        if ("GET".equalsIgnoreCase(method)) {
            return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).getNetwork(path, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        if ("POST".equalsIgnoreCase(method)) {
            return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).postNetwork(path, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        // Any other method is logged, reported to GlobalSniffer with the method in the key (a null
        // method gives "request_method_invalid_null"), and yields null instead of an Observable.
        Logger.error(LOG_TAG, "getNetworkObservableByRequestMethod,request method is invalid:" + method);
        GlobalSniffer.getInstance().report("qcs_r", "flutter_module_method_channel", "request_method_invalid_" + method, "method:" + method);
        return null;
    }

    /**
     * Subscribing is what starts the call. ResponseCallback then turns the reply or the error into
     * a map and passes it to resultCallback.a.
     */
    public static void subscribeResponse(QcsrRequestHandler qcsrRequestHandler, rx.Observable observable, xservicekit.handler.e resultCallback) {
        Object[] objArr = {observable, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, qcsrRequestHandler, changeQuickRedirect2, false, "dcb1e8e9ff177ad1d2155b6e5443cdeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, qcsrRequestHandler, changeQuickRedirect2, false, "dcb1e8e9ff177ad1d2155b6e5443cdeb");
        } else {
            observable.subscribe(new ResponseCallback(qcsrRequestHandler, resultCallback));
        }
    }

    /**
     * resultCallback is not called here. It is packed into the ServiceRequest given to the chosen
     * request. The name argument is never read, and true is returned once the first gate has been
     * passed.
     */
    @Override // xservicekit.handler.c_2
    public final boolean a(String name, Map map, xservicekit.handler.e<Map<String, Object>> resultCallback) {
        Object[] objArr = {name, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8645b67093398d832a83659d191d88ac", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8645b67093398d832a83659d191d88ac")).booleanValue();
        }
        // This second gate uses dispatchRequest's key, and its else branch repeats
        // dispatchRequest's body, so anything that takes over dispatchRequest through PatchProxy
        // also takes over here.
        Object[] objArr2 = {name, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "05df728c1453f1cfb9e17d5689508b4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "05df728c1453f1cfb9e17d5689508b4e");
        } else {
            String method = (String) map.get("method");
            // The path is normalized by FlutterUtils before both the request-type choice and the
            // ServiceRequest, so both of them see the same string.
            String path = FlutterUtils.stripLeadingSlash((String) map.get("path"));
            Map params = (Map) map.get("params");
            Map settings = (Map) map.get("settings");
            // -1 means no timeout was given. A timeout that arrives as an Integer or a Long is
            // read as a long.
            long timeout = (settings == null || !settings.containsKey("timeout")) ? -1L : ((Number) settings.get("timeout")).longValue();
            Object[] objArr3 = {path};
            ChangeQuickRedirect changeQuickRedirect4 = RequestFactory.changeQuickRedirect;
            // Picks the request type by path: routing, rider status change, or anything else
            BaseRequest baseRequest = PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "95470df5a52d692faa08d2303b054f37", 4611686018427387904L) ? (BaseRequest) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "95470df5a52d692faa08d2303b054f37") : (path.hashCode() == 252651965 && path.equals("trail/routing")) ? new BodyRequest() : (path.hashCode() == 1866187083 && path.equals("v1/rider/changeStatus")) ? new RiskRequest() : new DefaultRequest();
            // The ServiceRequest carries the path as method name and the HTTP method as channel
            // name. params is null when the map has no "params" entry.
            baseRequest.execute(new ServiceRequest.Builder().setMethodName(path).setChannelName(method).setArguments(params).setTimeout(timeout).setCallback(resultCallback).build());
        }
        return true;
    }

    /**
     * Builds a new list on each call, so a caller that changes the returned list does not affect
     * later calls.
     */
    @Override // xservicekit.handler.c_2
    public final List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28457d6f4a6734abff64675889d17241", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28457d6f4a6734abff64675889d17241");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add("request");
        return arrayList;
    }

    @Override // xservicekit.handler.c_2
    public final String c() {
        return "QcsrService";
    }

    /**
     * Returns null, and a(Object) below ignores its argument, so this handler keeps no value
     * through this pair.
     */
    @Override // xservicekit.handler.c_2
    public final Object a() {
        return null;
    }

    @Override // xservicekit.handler.c_2
    public final void a(Object obj) {
    }

    /**
     * The fields are set only in the ungated branch. When the gate accepts, routingPaths and
     * riskService stay null.
     */
    public QcsrRequestHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9505f9f5fe3d725a21d42d13fbcc9223", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9505f9f5fe3d725a21d42d13fbcc9223");
        } else {
            this.routingPaths = Arrays.asList("trail/routing");
            this.riskService = ServiceLocator.getDefaultService(IFlutterMtRisk.class);
        }
    }

    /**
     * Same routing as a(String, Map, e), but with no return value and under its own gate key.
     */
    private void dispatchRequest(String channelName, Map<String, Object> map, xservicekit.handler.e<Map<String, Object>> resultCallback) {
        Object[] objArr = {channelName, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05df728c1453f1cfb9e17d5689508b4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05df728c1453f1cfb9e17d5689508b4e");
            return;
        }
        String method = (String) map.get("method");
        String path = FlutterUtils.stripLeadingSlash((String) map.get("path"));
        Map params = (Map) map.get("params");
        Map settings = (Map) map.get("settings");
        // Unlike the Number read in a(String, Map, e), this unboxes through a Long cast, so a
        // "timeout" entry here must be a Long or a ClassCastException is thrown.
        long timeout = (settings == null || !settings.containsKey("timeout")) ? -1L : (Long) settings.get("timeout");
        Object[] objArr2 = {path};
        ChangeQuickRedirect changeQuickRedirect3 = RequestFactory.changeQuickRedirect;
        // The hashCode comparison is only a quick filter. equals then confirms the exact path, so
        // a different string that shares the hash still ends up as a DefaultRequest.
        BaseRequest baseRequest = PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "95470df5a52d692faa08d2303b054f37", 4611686018427387904L) ? (BaseRequest) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "95470df5a52d692faa08d2303b054f37") : (path.hashCode() == 252651965 && path.equals("trail/routing")) ? new BodyRequest() : (path.hashCode() == 1866187083 && path.equals("v1/rider/changeStatus")) ? new RiskRequest() : new DefaultRequest();
        baseRequest.execute(new ServiceRequest.Builder().setMethodName(path).setChannelName(method).setArguments(params).setTimeout(timeout).setCallback(resultCallback).build());
    }

    // Fetches the risk fingerprint first, then sends the request with it attached
    private void fetchWithFingerprint(String method, String path, Map<String, Object> map, xservicekit.handler.e<Map<String, Object>> resultCallback) {
        Object[] objArr = {method, path, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9e95e15ef70fff7c70d17be3aacaecc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9e95e15ef70fff7c70d17be3aacaecc");
            return;
        }
        // fetchRisk subscribes on io and emits on the main thread, so onNext below, and the change
        // it makes to the map, run on the main thread.
        rx.Observable fingerprintObservable = this.riskService.fetchRisk().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        fingerprintObservable.subscribe(new rx.Subscriber<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
            }

            // Each emitted fingerprint starts its own network call, so a source that emits twice
            // sends the request twice.
            @Override
            public final void onNext(String fingerprint) {
                Object[] objArr = {fingerprint};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "8ce2759b954f39e3cc0976a5fcbce2f3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "8ce2759b954f39e3cc0976a5fcbce2f3");
                    return;
                }
                // Writes into the caller's map itself, so the fingerprint entry is still in that
                // map afterwards and is sent as one of the request parameters.
                map.put("fingerprint", fingerprint);
                rx.Observable networkObservable = QcsrRequestHandler.createNetworkObservable(QcsrRequestHandler.this, method, path, map);
                QcsrRequestHandler qcsrRequestHandler = QcsrRequestHandler.this;
                xservicekit.handler.e callback = resultCallback;
                // This gate and subscribe repeat subscribeResponse under its key, using the outer
                // handler as receiver.
                Object[] objArr2 = {networkObservable, callback};
                ChangeQuickRedirect changeQuickRedirect2 = QcsrRequestHandler.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, qcsrRequestHandler, changeQuickRedirect2, false, "dcb1e8e9ff177ad1d2155b6e5443cdeb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, qcsrRequestHandler, changeQuickRedirect2, false, "dcb1e8e9ff177ad1d2155b6e5443cdeb");
                } else {
                    networkObservable.subscribe(new ResponseCallback(qcsrRequestHandler, callback));
                }
            }
        });
    }

    /**
     * Instance form of subscribeResponse under the same key. Each call subscribes a new
     * ResponseCallback, so each subscription starts its own call.
     */
    private void subscribeWith(rx.Observable<JsonElement> observable, xservicekit.handler.e<Map<String, Object>> resultCallback) {
        Object[] objArr = {observable, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcb1e8e9ff177ad1d2155b6e5443cdeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcb1e8e9ff177ad1d2155b6e5443cdeb");
        } else {
            observable.subscribe(new ResponseCallback(this, resultCallback));
        }
    }

    /**
     * Instance form of toErrorMap under the same key. ResponseCallback.onApiError repeats this
     * body.
     */
    private Map<String, Object> buildErrorMap(@NonNull ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c16731c81f64aae072c8ccb6fd2ebee0", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c16731c81f64aae072c8ccb6fd2ebee0");
        }
        HashMap errorMap = new HashMap();
        HashMap error = new HashMap();
        error.put("code", Integer.valueOf(apiException.code));
        error.put("description", TextUtils.isEmpty(apiException.msg) ? AppContextHolder.appContext.getString(R.string.default_network_error_msg) : apiException.msg);
        errorMap.put("error", error);
        return errorMap;
    }

    /**
     * Makes the same choice of call, with the same null result for other methods, as
     * createNetworkObservable. The two scheduler calls are the other way round here: emissions
     * move to io and subscription happens on the main thread.
     */
    private rx.Observable<JsonElement> createObservable(String method, String path, Map<String, Object> map) {
        Object[] objArr = {method, path, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82413234e0692c6e569399c19eaa9413", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82413234e0692c6e569399c19eaa9413");
        } else if (TextUtils.equals("trail/routing", path)) {
            return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).postBodyNetwork(path, map).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
        } else {
            if ("GET".equalsIgnoreCase(method)) {
                return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).getNetwork(path, map).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
            }
            if ("POST".equalsIgnoreCase(method)) {
                return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).postNetwork(path, map).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
            }
            Logger.error(LOG_TAG, "getNetworkObservableByRequestMethod,request method is invalid:" + method);
            GlobalSniffer.getInstance().report("qcs_r", "flutter_module_method_channel", "request_method_invalid_" + method, "method:" + method);
            return null;
        }
    }

    /**
     * Each call constructs a new handler, which loads riskService again, and passes it to
     * ServiceBridge.addHandler.
     */
    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fa7da0234534cfbc50b92b0a6c336d61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fa7da0234534cfbc50b92b0a6c336d61");
        } else {
            ServiceBridge.getInstance().addHandler(new QcsrRequestHandler());
        }
    }
}
