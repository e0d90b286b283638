/*
 * Routes the outcome of a behavior verification request to the YodaResultListener held by the
 * BehaviorSender that BehaviorForwardListener exposes. The routing is decided by the YodaResult
 * captured at construction, not by the response body. A parsable nextVerifyMethodId in its data
 * map becomes onFailure with that id. Otherwise a response_code entry becomes onYodaResponse with
 * its text, and anything else becomes onYodaResponse with an empty string. Network errors pass
 * straight to the listener's onError, and each callback method first offers the call to
 * PatchProxy.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

public final class BehaviorResponseListener implements DetectionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to behaviorSender, whose listener is read afresh on each callback, so a null
     * listener at that moment silently drops the result.
     */
    public final BehaviorForwardListener outer;
    /**
     * Its data map alone decides the routing; the ResponseBody handed to onSuccess is used only as
     * a patch argument.
     */
    public final YodaResult result;

    public BehaviorResponseListener(BehaviorForwardListener behaviorForwardListener, YodaResult yodaResult) {
        this.outer = behaviorForwardListener;
        this.result = yodaResult;
    }

    @Override
    public final void onSuccess(String str, @NonNull Object obj) {
        // This overload casts to ResponseBody, so any other payload type throws ClassCastException
        // before routing starts.
        ResponseBody responseBody = (ResponseBody) obj;
        Object[] objArr = new Object[]{str, responseBody};
        ChangeQuickRedirect changeQuickRedirect = BehaviorResponseListener.changeQuickRedirect;
        // When PatchProxy reports a patch for this method, accessDispatch runs it with the same
        // arguments and the logic below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc99453c8cb06ad055a9caac82f504a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc99453c8cb06ad055a9caac82f504a3");
            return;
        }
        // nextVerifyMethodId takes precedence over response_code, and a null data map skips both
        // checks and ends in an empty response.
        if (this.result.data != null) {
            Object value = this.result.data.get("nextVerifyMethodId");
            if (value != null) {
                // -2147483647 marks a missing or unparsable method id
                int methodId = YodaUtils.parseInt(value.toString(), -2147483647);
                // When parsing yields the default, routing falls through to the response_code
                // check instead of reporting a next method.
                if (methodId != -2147483647) {
                    if (this.outer.behaviorSender.listener == null) {
                        return;
                    }
                    this.outer.behaviorSender.listener.onFailure(str, methodId, null);
                    return;
                }
            }
            value = this.result.data.get("response_code");
            if (value != null) {
                if (this.outer.behaviorSender.listener == null) {
                    return;
                }
                // Any non-null value is sent as its toString(), so an Integer 0 arrives as "0".
                this.outer.behaviorSender.listener.onYodaResponse(str, value.toString());
                return;
            }
        }
        // Reached when data is null, holds neither key, or holds only an unparsable id.
        if (this.outer.behaviorSender.listener != null) {
            this.outer.behaviorSender.listener.onYodaResponse(str, "");
        }
    }

    /**
     * Same routing as the Object overload, for callers that already hold a ResponseBody; both
     * overloads pass the same PatchProxy key.
     */
    public final void onSuccess(String str, @NonNull ResponseBody responseBody) {
        Object[] objArr = new Object[]{str, responseBody};
        ChangeQuickRedirect changeQuickRedirect = BehaviorResponseListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc99453c8cb06ad055a9caac82f504a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc99453c8cb06ad055a9caac82f504a3");
            return;
        }
        if (this.result.data != null) {
            Object obj = this.result.data.get("nextVerifyMethodId");
            if (obj != null) {
                // -2147483647 marks a missing or unparsable method id
                int methodId = YodaUtils.parseInt(obj.toString(), -2147483647);
                if (methodId != -2147483647) {
                    if (this.outer.behaviorSender.listener == null) {
                        return;
                    }
                    this.outer.behaviorSender.listener.onFailure(str, methodId, null);
                    return;
                }
            }
            obj = this.result.data.get("response_code");
            if (obj != null) {
                if (this.outer.behaviorSender.listener == null) {
                    return;
                }
                this.outer.behaviorSender.listener.onYodaResponse(str, obj.toString());
                return;
            }
        }
        if (this.outer.behaviorSender.listener != null) {
            this.outer.behaviorSender.listener.onYodaResponse(str, "");
        }
    }

    @Override
    public final void onError(String str, @NonNull Error error) {
        Object[] objArr = new Object[]{str, error};
        ChangeQuickRedirect changeQuickRedirect = BehaviorResponseListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77a6fe56e51451617f49e0c88513d30b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77a6fe56e51451617f49e0c88513d30b");
        } else if (this.outer.behaviorSender.listener != null) {
            this.outer.behaviorSender.listener.onError(str, error);
        }
    }
}
