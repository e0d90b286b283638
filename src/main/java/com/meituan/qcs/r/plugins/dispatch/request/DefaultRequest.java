/*
 * Handles every path the factory does not single out, using the base request to choose GET or POST
 * from the channel name and then subscribing the result to the callback, with an optional timeout
 * in seconds.
 */
package com.meituan.qcs.r.plugins.dispatch.request;

import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.meituan.qcs.r.plugins.dispatch.request.bean.ServiceRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class DefaultRequest extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void execute(@NonNull ServiceRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = DefaultRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4ecdca7b3d700cb0f907ec4dc526540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4ecdca7b3d700cb0f907ec4dc526540");
            return;
        }
        // Must come first, since request reads url, method and params, and subscribeResult reads
        // callback.
        applyConfig(request);
        Observable<JsonElement> observable = request(this.url, this.method, this.params);
        // Only positive values add a limit; for example 10 makes the call fail if no result
        // arrives within 10 seconds.
        if (this.timeout > 0) {
            observable = observable.timeout(this.timeout, TimeUnit.SECONDS);
        }
        subscribeResult(observable);
    }
}
