/*
 * Supplies the Retrofit pieces for the image-upload bridge service: a base URL from the KNB
 * environment's upload URL, a Gson converter, a call factory over the shared RealCallClient, one
 * request interceptor and an RxJava adapter. The only state is the Gson instance, which
 * createConverterFactory fills through buildRetrofit the first time and reuses afterwards. Every
 * other create method builds a new component on each call.
 */
package com.meituan.qcs.r.android.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.common.candy.MtRetrofitInterceptor;
import com.meituan.qcs.r.module.knb.KnbEnvironment;
import com.meituan.qcs.r.module.knb.deserializer.ImageUploadDataDeserializer;
import com.meituan.qcs.r.module.network.api.RetrofitFactory;
import com.meituan.qcs.r.module.network.realcall.RealCallClient;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Retrofit factory for the image upload bridge: JSON with a custom ImageUploadServiceData
 * deserializer, NV network calls and RxJava on the Schedulers.io() scheduler.
 */
public class BridgeImageRetrofitFactory extends RetrofitFactory {
    /**
     * Static patch hook checked at the start of every method here. While no replacement is
     * registered for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect31;

    private Gson gson;

    /**
     * The superclass constructor runs before the PatchProxy check, so base setup happens even when
     * a replacement handles the rest. Nothing else is set up here.
     */
    public BridgeImageRetrofitFactory(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect31, false, "abfe0492d891625f417773a6993755a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect31, false, "abfe0492d891625f417773a6993755a7");
            return;
        }
    }

    @NonNull
    @Override
    public final String getBaseUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect31, false, "071b9764331659eed1e529f83ac54908", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect31, false, "071b9764331659eed1e529f83ac54908");
        }
        // Read on each call, so the URL follows whatever environment is current at that moment.
        return KnbEnvironment.getEnvironment().uploadUrl;
    }

    @NonNull
    @Override
    public final Converter.Factory createConverterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect31, false, "b5bb5cc0bc462b4191a3087f432468e4", 4611686018427387904L)) {
            return (Converter.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect31, false, "b5bb5cc0bc462b4191a3087f432468e4");
        }
        // Makes sure the shared Gson exists before it is wrapped. Repeated calls reuse it, so
        // every converter made here shares one Gson configuration.
        buildRetrofit();

        return GsonConverterFactory.create(gson);
    }

    private void buildRetrofit(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect31, false, "1024b57592ce9c4016fe35d7c0f0b4ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect31, false, "1024b57592ce9c4016fe35d7c0f0b4ab");
            return;
        }

        if (gson == null) {
            // Serializing special floating-point values writes NaN and Infinity as literals
            // instead of making Gson throw. Disabling HTML escaping keeps characters such as < > &
            // = ' literal instead of unicode escapes. The registered deserializer handles each
            // ImageUploadServiceData found in a response.
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().registerTypeAdapter(ImageUploadServiceData.class, new ImageUploadDataDeserializer()).create();
        }
    }

    @NonNull
    @Override
    public final RawCall.Factory createCallFactory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect31, false, "9eb7c83a6ad39ff1186b402627fdca3a", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect31, false, "9eb7c83a6ad39ff1186b402627fdca3a");
        }
        // The context argument is ignored; calls go through the client held by the RealCallClient
        // singleton.
        return NVNetworkCallFactory.create(RealCallClient.getInstance().getClient());
    }

    @Nullable
    @Override
    public final List<Interceptor> createInterceptors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect31, false, "ec46548318d0d7d7300198a748ae02fc", 4611686018427387904L)) {
            return (List<Interceptor>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect31, false, "ec46548318d0d7d7300198a748ae02fc");
        }
        // A fresh mutable list is built per call, holding only an MtRetrofitInterceptor bound to
        // the application context.
        final List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new MtRetrofitInterceptor(AppContextHolder.appContext));
        return interceptors;
    }

    @NonNull
    @Override
    public final CallAdapter.Factory createCallAdapterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect31, false, "d985a76cdc0ec23af110b690648a9692", 4611686018427387904L)) {
            return (CallAdapter.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect31, false, "d985a76cdc0ec23af110b690648a9692");
        }
        return RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
    }
}
