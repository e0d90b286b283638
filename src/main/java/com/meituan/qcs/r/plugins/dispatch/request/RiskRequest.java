/*
 * Sends a ServiceRequest only after obtaining a risk fingerprint, which is added to the parameters
 * before BaseRequest.request runs. The constructor looks up the IFlutterMtRisk service. execute
 * copies the request fields with applyConfig and starts requestWithFingerprint, whose subscriber
 * either sends the real request for each fingerprint or forwards the lookup error to
 * subscribeResult. The channel name serves as the HTTP verb and the method name as the path, so
 * only GET and POST produce a request.
 */
package com.meituan.qcs.r.plugins.dispatch.request;

import android.support.annotation.NonNull;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.plugins.dispatch.request.bean.ServiceRequest;
import com.meituan.qcs.r.plugins.inter.IFlutterMtRisk;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RiskRequest extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor from ServiceLocator's default IFlutterMtRisk implementation and
     * used for the fingerprint lookup.
     */
    public IFlutterMtRisk riskService;

    public RiskRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect ChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, ChangeQuickRedirect, false, "5dbbe7f883dc05bec7c3ace0bace82b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, ChangeQuickRedirect, false, "5dbbe7f883dc05bec7c3ace0bace82b5");
            return;
        }
        this.riskService = ServiceLocator.getDefaultService(IFlutterMtRisk.class);
    }

    @Override
    public final void execute(@NonNull ServiceRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = RiskRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e11e7625ba9c61138774698365eba861", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e11e7625ba9c61138774698365eba861");
            return;
        }
        applyConfig(request);
        requestWithFingerprint(this.url, this.method, this.params, this.callback);
    }

    // Fetches the risk fingerprint first, adds it to the parameters, then sends the request.
    private void requestWithFingerprint(String url, String method, Map<String, Object> map, xservicekit.handler.e<Map<String, Object>> resultCallback) {
        Object[] objArr = {url, method, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = RiskRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad47694383bb8708c6cf47835d57d2b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad47694383bb8708c6cf47835d57d2b6");
            return;
        }
        // The lookup runs on the io scheduler while the subscriber below is called on the main
        // thread, so onNext and onError touch the fields and the map from that thread.
        Observable riskObservable = this.riskService.fetchRisk().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        riskObservable.subscribe(new Subscriber<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // If the lookup completes without emitting a fingerprint, no request is sent and the
            // callback receives nothing.
            @Override
            public final void onCompleted() {
            }

            // A failed fingerprint lookup sends no request; the error is passed on as the result so
            // the callback is still completed.
            @Override
            public final void onError(Throwable e) {
                subscribeResult((Observable) Observable.error(e));
            }

            @Override
            public final void onNext(String fingerprint) {
                Object[] objArr = {fingerprint};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "247ce01a0875d9d7af9a90d18de2e779", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "247ce01a0875d9d7af9a90d18de2e779");
                    return;
                }
                // Writes into the same map that applyConfig took from request.arguments, so the
                // caller's arguments also gain the fingerprint key; each emitted fingerprint
                // triggers its own request.
                map.put("fingerprint", fingerprint);
                // Calls BaseRequest.request with the channel name as the verb and the method name
                // as the path, so the GET/POST choice there decides the call.
                subscribeResult(RiskRequest.this.request(url, method, map));
            }
        });
    }
}
