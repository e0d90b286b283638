/*
 * Turns the outcome of one network call into a map and passes it to the stored callback's a
 * method. onSuccess puts a JSON object under "data" as a map or a JSON array as a list, and a null
 * reply becomes {"data": {"code": 0}}. onApiError builds {"error": {"code", "description"}} the
 * same way QcsrRequestHandler's error helpers do. Both paths end in deliver, which calls the
 * callback once for each event this ApiCallback receives, unless a gate takes over first.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.example.qcs_r_flutter_plugins.R;
import com.google.gson.JsonElement;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.plugins.jsonconvert.JsonConverter2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ResponseCallback extends ApiCallback<JsonElement> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only as the receiver object for QcsrRequestHandler's error-map gate in onApiError.
     */
    public final QcsrRequestHandler owner;
    /**
     * Receives every result map. deliver calls it without a null check, so it must be set for any
     * event to be delivered.
     */
    public final xservicekit.handler.e callback;

    /**
     * A JSON primitive or a JsonNull element matches none of the branches, so the result is an
     * empty map with no "data" key at all.
     */
    private Map<String, Object> toResultMap(JsonElement jsonElement) {
        Object[] objArr = new Object[1];
        objArr[0] = jsonElement;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "156c5b79ecdf0c36f4acbeda55f2cf7e", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "156c5b79ecdf0c36f4acbeda55f2cf7e");
        }
        HashMap result = new HashMap();
        if (jsonElement == null) {
            HashMap data = new HashMap();
            // A null body counts as success with code 0, giving {"data": {"code": 0}} instead of
            // an empty map.
            data.put("code", 0);
            result.put("data", data);
        } else if (jsonElement.isJsonObject()) {
            result.put("data", JsonConverter2.fromJson(jsonElement, JsonConverter2.MAP_TYPE));
        } else if (jsonElement.isJsonArray()) {
            result.put("data", JsonConverter2.fromJson(jsonElement, JsonConverter2.LIST_TYPE));
        }
        return result;
    }

    /**
     * Runs QcsrRequestHandler's gate under buildErrorMap's key, with owner as receiver. When that
     * gate declines, it builds the same error map here without calling buildErrorMap.
     */
    @Override
    public final void onApiError(@NonNull ApiException apiException) {
        Object[] objArr = {apiException};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15eeecff304c94c171fc176cab3bef3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15eeecff304c94c171fc176cab3bef3f");
            return;
        }
        QcsrRequestHandler qcsrRequestHandler = this.owner;
        Object[] objArr2 = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = QcsrRequestHandler.changeQuickRedirect;
        Map result;
        // When this gate accepts, whatever map accessDispatch returns is delivered as it is,
        // including null.
        if (PatchProxy.isSupport(objArr2, qcsrRequestHandler, changeQuickRedirect2, false, "c16731c81f64aae072c8ccb6fd2ebee0", 4611686018427387904L)) {
            result = (Map) PatchProxy.accessDispatch(objArr2, qcsrRequestHandler, changeQuickRedirect2, false, "c16731c81f64aae072c8ccb6fd2ebee0");
        } else {
            result = new HashMap();
            HashMap error = new HashMap();
            error.put("code", Integer.valueOf(apiException.code));
            error.put("description", TextUtils.isEmpty(apiException.msg) ? AppContextHolder.appContext.getString(R.string.default_network_error_msg) : apiException.msg);
            result.put("error", error);
        }
        deliver(result);
    }

    /**
     * Runs toResultMap's gate and body in place instead of calling that method, so changes made to
     * toResultMap alone do not affect this path.
     */
    @Override
    public final void onSuccess(@Nullable JsonElement jsonElement) {
        Object[] objArr = new Object[1];
        objArr[0] = jsonElement;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9eff88537c88faa352babd0342bcfd14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9eff88537c88faa352babd0342bcfd14");
            return;
        }
        Object[] objArr2 = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Map result;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "156c5b79ecdf0c36f4acbeda55f2cf7e", 4611686018427387904L)) {
            result = (Map) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "156c5b79ecdf0c36f4acbeda55f2cf7e");
        } else {
            result = new HashMap();
            if (jsonElement == null) {
                HashMap data = new HashMap();
                data.put("code", 0);
                result.put("data", data);
            } else if (jsonElement.isJsonObject()) {
                result.put("data", JsonConverter2.fromJson(jsonElement, JsonConverter2.MAP_TYPE));
            } else if (jsonElement.isJsonArray()) {
                result.put("data", JsonConverter2.fromJson(jsonElement, JsonConverter2.LIST_TYPE));
            }
        }
        deliver(result);
    }

    /**
     * Has no gate, unlike the other methods here, so both fields are always assigned.
     */
    public ResponseCallback(QcsrRequestHandler qcsrRequestHandler, xservicekit.handler.e resultCallback) {
        this.owner = qcsrRequestHandler;
        this.callback = resultCallback;
    }

    /**
     * The single way out for both result kinds: success and error maps both reach the caller only
     * through callback.a.
     */
    private void deliver(Map<String, Object> map) {
        Object[] objArr = new Object[1];
        objArr[0] = map;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23e1d1c6b88c43b4d0a9e8ae57a9c170", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23e1d1c6b88c43b4d0a9e8ae57a9c170");
        } else {
            this.callback.a(map);
        }
    }
}
