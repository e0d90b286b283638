/*
 * Base for building one Retrofit per factory object: the constructor keeps the application context
 * and at once assembles Retrofit from the subclass's base URL, call factory, call adapter factory,
 * converter factory and optional interceptors, and create turns a service interface into a proxy
 * from that Retrofit. Because the build runs inside the base constructor, the subclass overrides
 * are called before the subclass's own field initializers run, so they must not depend on those
 * fields.
 */
package com.meituan.qcs.r.module.network.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.List;

public abstract class RetrofitFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    protected Retrofit retrofit;
    @NonNull
    private Context context;

    @NonNull
    public abstract String getBaseUrl();

    @NonNull
    public abstract Converter.Factory createConverterFactory();

    @Nullable
    public abstract List<Interceptor> createInterceptors();

    @NonNull
    public abstract CallAdapter.Factory createCallAdapterFactory();

    @NonNull
    public abstract RawCall.Factory createCallFactory(Context context);

    public RetrofitFactory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f5243d4335cde3a484d96bcbd0d6d9af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f5243d4335cde3a484d96bcbd0d6d9af");
            return;
        }
        // Stored before buildRetrofit, because createCallFactory receives this field.
        this.context = context.getApplicationContext();

        this.retrofit = buildRetrofit();
    }

    private Retrofit buildRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98ac2e4e26fe4ae9f493803a2e0bcb30", 4611686018427387904L)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98ac2e4e26fe4ae9f493803a2e0bcb30");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getBaseUrl())
                .callFactory(createCallFactory(context))
                .addCallAdapterFactory(createCallAdapterFactory())
                .addConverterFactory(createConverterFactory());

        // A null or empty list adds nothing; only a non-empty list reaches the builder.
        final List<Interceptor> interceptors = createInterceptors();
        if (interceptors != null && !interceptors.isEmpty()) {
            builder.addInterceptors(interceptors);
        }
        return builder.build();
    }

    public <T> T create(Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, "5b3dd385e98b2c39f1864cf272642ea1", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, "5b3dd385e98b2c39f1864cf272642ea1");
        }
        // Delegates to the Retrofit built once in the constructor, so every service from this
        // factory shares its base URL, converters and interceptors.
        return retrofit.create(clazz);
    }
}
