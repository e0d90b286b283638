/*
 * Builds a Retrofit client for a given base URL that sends requests through a URLConnection call
 * factory. Request and response bodies go first to JsonBodyConverterFactory and then to a Gson
 * converter backed by GsonProvider's shared Gson. The Gson converter factory is kept in a static
 * field and created on first use, so every client built here shares it.
 */
package com.sankuai.titans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class RetrofitProvider {
    public static ChangeQuickRedirect patchRedirect;
    static RawCall.Factory callFactory;
    /**
     * Null until initGsonConverter runs; createRetrofit reads it only after that call.
     */
    static GsonConverterFactory gsonConverterFactory;

    public static Retrofit createRetrofit(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6b2f318d895d9eb590dfb1dfe82c7255", 4611686018427387904L)) {
            return (Retrofit) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6b2f318d895d9eb590dfb1dfe82c7255");
        }
        if (callFactory == null) {
            callFactory = UrlConnectionCallFactory.create();
        }
        // Must come before building, otherwise a null converter factory would be registered on the
        // first call.
        initGsonConverter();
        // Retrofit queries converter factories in registration order, so JSONObject bodies are
        // handled by JsonBodyConverterFactory and everything else falls through to Gson.
        return new Retrofit.Builder().baseUrl(str).callFactory(callFactory).callFactory(UrlConnectionCallFactory.create()).addConverterFactory(new JsonBodyConverterFactory()).addConverterFactory(gsonConverterFactory).build();
    }

    private static void initGsonConverter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c4258f4db607d17c6e87b3b02988f8b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c4258f4db607d17c6e87b3b02988f8b9");
            return;
        }
        // Created once and reused by every later createRetrofit call.
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create(GsonProvider.getInstance().getGson());
        }
    }
}
