/*
 * Builds the call for the config endpoint. config first has preInject add key, uuid, sig and
 * timestamp query values to the caller's map, then addHeaders derives identity headers from that
 * same map and MapConfigStore, and both go to the shared Retrofit interface. The caller's map is
 * changed in place, so it must be mutable and does not stay as passed.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.network.RetrofitService;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapConfigStore;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapKeyUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

public class CommonManager {
    public static final String IDENTITY_CLIENT = "X-Identity-Client";
    public static final String IDENTITY_DEVICE = "X-Identity-Device";
    public static final String IDENTITY_REQUEST = "X-Identity-Request";
    public static final String IDENTITY_USER = "X-Identity-User";
    public static final String KEY = "key";
    public static final String SIG = "sig";
    public static final String TIMESTAMP = "timestamp";
    public static final String UUID = "uuid";
    /**
     * Created once when the class loads and reused by every config call.
     */
    private static final CommonApi SEARCH_API = RetrofitService.INSTANCE.create(CommonApi.class);
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Call<BaseBean<Config>> config(@NonNull Context context, @NonNull Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, true, "f33479f88f9f1e9d7609389265abf6be", 4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, true, "f33479f88f9f1e9d7609389265abf6be");
        }
        // preInject must run first: it fills key when absent, and addHeaders reads that key for
        // the X-Identity-Client header.
        preInject(context, params);
        return SEARCH_API.config(params, addHeaders(context, params));
    }

    public static void preInject(@NonNull Context context, @NonNull Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, true, "0ef0fdc3b4f782f4c00600ec29087471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, true, "0ef0fdc3b4f782f4c00600ec29087471");
            return;
        }
        MapConfigStore mapConfigStore = MapConfigStore.getInstance(context);
        // An existing key, even an empty one, is kept; uuid, sig and timestamp are always
        // overwritten.
        if (!params.containsKey("key")) {
            params.put("key", MapKeyUtils.getMapKey(context));
        }
        params.put("uuid", mapConfigStore.getUuid());
        params.put("sig", mapConfigStore.getSig());
        // Decimal milliseconds; X-Identity-Request in addHeaders takes its own clock reading, so
        // the two values can differ slightly.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
    }

    public static Map addHeaders(@NonNull Context context, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, true, "357c683d2c66eb2bddf9cbdc53ce8311", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, true, "357c683d2c66eb2bddf9cbdc53ce8311");
        }
        // A null map, a missing key or an empty key all fall back to MapKeyUtils.getMapKey; for
        // example params {key=""} keeps the empty query key but sends the map key from MapKeyUtils
        // as the header.
        String key = params == null ? null : params.containsKey("key") ? params.get("key") : null;
        Map<String, String> headers = new HashMap<>();
        MapConfigStore mapConfigStore = MapConfigStore.getInstance(context);
        if (TextUtils.isEmpty(key)) {
            headers.put("X-Identity-Client", MapKeyUtils.getMapKey(context));
        } else {
            headers.put("X-Identity-Client", key);
        }
        headers.put("X-Identity-User", mapConfigStore.getIdentityUserKey());
        headers.put("X-Identity-Device", mapConfigStore.getIdentityDeviceKey());
        // Current milliseconds written in hexadecimal rather than decimal.
        headers.put("X-Identity-Request", Long.toHexString(System.currentTimeMillis()));
        return headers;
    }

    /**
     * Retrofit interface for GET config relative to the base URL that RetrofitService sets; config
     * above uses the overload that also takes a header map.
     */
    interface CommonApi {
        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> params);

        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);
    }
}
