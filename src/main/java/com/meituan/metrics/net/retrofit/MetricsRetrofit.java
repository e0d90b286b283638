/*
 * Keeps one lazily built Retrofit client for uploading metrics, configured with the factory from
 * CallFactoryProvider and a Gson converter. getInstance builds it on first use. postMetricsData
 * then makes a MetricsRetrofitService proxy and returns a Call that posts the body to the base
 * URL. The call factory is captured only at build time, so later setCallFactory calls leave this
 * client unchanged.
 */
package com.meituan.metrics.net.retrofit;

import com.meituan.metrics.net.report.PolylineClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Body;

public class MetricsRetrofit {
    public static ChangeQuickRedirect quickRedirect;
    private static volatile MetricsRetrofit instance;
    private static final String baseUrl = "https://metrics-report.example/";
    private Retrofit retrofit;

    public MetricsRetrofit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When Robust reports a patch for the constructor it runs instead, and the build below is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ee6f6b37ca87a2ad2884b4f74e4950a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ee6f6b37ca87a2ad2884b4f74e4950a");
        } else {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).callFactory(CallFactoryProvider.getCallFactory()).addConverterFactory(GsonConverterFactory.create()).build();
        }
    }

    public static MetricsRetrofit getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "03fac4ce6f7377b54537f81c571bfa53", 5188146770730811392L)) {
            return (MetricsRetrofit) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "03fac4ce6f7377b54537f81c571bfa53");
        }
        // The second check under the lock, together with volatile on instance, keeps concurrent
        // first calls to one client.
        if (instance == null) {
            synchronized (MetricsRetrofit.class) {
                if (instance == null) {
                    instance = new MetricsRetrofit();
                }
            }
        }
        return instance;
    }

    public Call<PolylineClickListener> postMetricsData(@Body RequestBody requestBody) {
        Object[] objArr = {requestBody};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6f32acf460067f37d02e03aa317de24", 5188146770730811392L)) {
            return (Call) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6f32acf460067f37d02e03aa317de24");
        }
        // A fresh service proxy is made on each call; the returned Call is not yet sent, so the
        // caller must execute or enqueue it.
        return retrofit.create(MetricsRetrofitService.class).postMetricsData(baseUrl, requestBody);
    }
}
