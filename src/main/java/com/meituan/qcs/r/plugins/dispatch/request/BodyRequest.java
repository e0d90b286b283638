/*
 * Sends a ServiceRequest as a POST with its parameters in the body, reusing BaseRequest's field
 * setup and result handling and adding an optional timeout.
 */
package com.meituan.qcs.r.plugins.dispatch.request;

import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.plugins.dispatch.request.bean.ServiceRequest;
import com.meituan.qcs.r.plugins.network.IFlutterNetworkSerivce;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class BodyRequest extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void execute(@NonNull ServiceRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = BodyRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15fe9c0619773ca93fdde1bac7ede7ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15fe9c0619773ca93fdde1bac7ede7ff");
            return;
        }
        // Must run first, because the url, method, params and timeout fields read below are set
        // here.
        applyConfig(request);
        // The override below ignores its first argument, so the channel name in url plays no part
        // and the method name becomes the path.
        Observable<JsonElement> observable = request(this.url, this.method, this.params);
        // A timeout of 5, for example, makes the observable fail with a timeout error if no item
        // arrives within 5 seconds; zero or negative leaves it unbounded.
        if (this.timeout > 0) {
            observable = observable.timeout(this.timeout, TimeUnit.SECONDS);
        }
        subscribeResult(observable);
    }

    @Override
    public final Observable<JsonElement> request(String httpMethod, String path, Map<String, Object> map) {
        Object[] objArr = {httpMethod, path, map};
        ChangeQuickRedirect changeQuickRedirect = BodyRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5952063a5d510200fd70f57fb3a2724b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5952063a5d510200fd70f57fb3a2724b");
        }
        // Always posts, which skips the GET/POST check and the GlobalSniffer report in
        // BaseRequest.request; the work runs on io and results arrive on the main thread.
        return NetworkServiceImpl.getInstance().create(IFlutterNetworkSerivce.class).postBodyNetwork(path, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
