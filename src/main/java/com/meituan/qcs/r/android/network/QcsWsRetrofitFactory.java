/*
 * Builds Retrofit for the two socket APIs registered in NetworkBootstrap, using protobuf bodies,
 * calls sent through XChannelCallFactory, its own pair of interceptors and an RxJava adapter.
 * Unlike the JSON factories, it does not start from a parent interceptor list. It holds no state,
 * so each create call returns new components.
 */
package com.meituan.qcs.r.android.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.metrics.traffic.TrafficInterceptor;
import com.meituan.qcs.r.android.network.interceptors.WsInterceptor;
import com.meituan.qcs.r.module.network.api.RetrofitFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.xchannel.XChannelCallFactory;
import com.sankuai.meituan.retrofit2.converter.protobuf.ProtoBufConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * 通过http+protobuff协议建立与服务端长链接
 */
public class QcsWsRetrofitFactory extends RetrofitFactory {
    public static ChangeQuickRedirect changeQuickRedirect34;

    public QcsWsRetrofitFactory(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect34, false, "832da481ff02c4ecdff45797ff4f274d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect34, false, "832da481ff02c4ecdff45797ff4f274d");
            return;
        }
    }

    @Override
    public final Converter.Factory createConverterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect34, false, "06f175fec4534c1365297af7a4ed41fb", 4611686018427387904L)) {
            return (Converter.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect34, false, "06f175fec4534c1365297af7a4ed41fb");
        }
        // Request and response types for services on this factory have to be protobuf messages;
        // JSON services belong on the other factories.
        return ProtoBufConverterFactory.create();
    }

    @NonNull
    @Override
    public final RawCall.Factory createCallFactory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect34, false, "52e2f6374aea6d0a8cbac7708ceca7a5", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect34, false, "52e2f6374aea6d0a8cbac7708ceca7a5");
        }
        // Unlike the image bridge, this call factory is built from the context passed in.
        return XChannelCallFactory.create(context);
    }

    @Override
    public final List<Interceptor> createInterceptors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect34, false, "7d1d2d15d6cd8d3c365e874262905a78", 4611686018427387904L)) {
            return (List<Interceptor>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect34, false, "7d1d2d15d6cd8d3c365e874262905a78");
        }

        // A fresh list is built each call, with WsInterceptor first and TrafficInterceptor second,
        // and they are handed over in that order.
        final List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new WsInterceptor());
        interceptors.add(new TrafficInterceptor());
        return interceptors;
    }

    @NonNull
    @Override
    public final CallAdapter.Factory createCallAdapterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect34, false, "ad39648d1b55fff09795646631b65798", 4611686018427387904L)) {
            return (CallAdapter.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect34, false, "ad39648d1b55fff09795646631b65798");
        }
        // Subscriptions run on the Schedulers.io() scheduler, the same one used by the image upload
        // factory.
        return RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
    }

    @Override
    public final String getBaseUrl() {
        // Fixed host. The qcs.api.host property that NetworkBootstrap applies to the default
        // factory does not affect it, and it does not go through the PatchProxy check.
        return "https://api.example";
    }
}
