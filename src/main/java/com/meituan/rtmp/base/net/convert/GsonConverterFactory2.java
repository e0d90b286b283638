/*
 * Connects Gson to Retrofit by handing out a GsonRequestBodyConverter for each request body type
 * and a GsonResponseBodyConverter for each response type. Both use one shared Gson instance.
 * Handing out a request converter stamps lastRequestTime with the elapsed-realtime clock. Each
 * response converter copies the value held when it is created and later uses it to time the API
 * result it reports.
 */
package com.meituan.rtmp.base.net.convert;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory2 extends Converter.Factory {
    /**
     * Checked at the top of every method here; a reported redirect sends the call to
     * PatchProxy.accessDispatch and skips the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime. It is zero until
     * requestBodyConverter first runs and is shared by everything this factory creates.
     */
    private long lastRequestTime;
    private Gson gson;

    public static GsonConverterFactory2 createDefault() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "7ef6838a3dc2c9b66cb3418bcb8859a2", 4611686018427387904L)) {
            return (GsonConverterFactory2) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "7ef6838a3dc2c9b66cb3418bcb8859a2");
        }
        // Uses a Gson with default settings; call create to supply a configured one.
        return create(new Gson());
    }

    public static GsonConverterFactory2 create(Gson gson) {
        if (PatchProxy.isSupport(new Object[]{gson}, null, patchRedirect, true, "cc3e54fa6cec55ef6988a45795620882", 4611686018427387904L)) {
            return (GsonConverterFactory2) PatchProxy.accessDispatch(new Object[]{gson}, null, patchRedirect, true, "cc3e54fa6cec55ef6988a45795620882");
        }
        return new GsonConverterFactory2(gson);
    }

    public GsonConverterFactory2(Gson gson) {
        if (PatchProxy.isSupport(new Object[]{gson}, this, patchRedirect, false, "39a4aef591ccdb8f9c410245e91e3d67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gson}, this, patchRedirect, false, "39a4aef591ccdb8f9c410245e91e3d67");
            return;
        }
        // Fails at construction, so the converters never receive a null Gson.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        if (PatchProxy.isSupport(new Object[]{type, annotationArr, retrofit}, this, patchRedirect, false, "6a73c4a83d5792c2903d8a9e8b3cb55e", 4611686018427387904L)) {
            return (Converter) PatchProxy.accessDispatch(new Object[]{type, annotationArr, retrofit}, this, patchRedirect, false, "6a73c4a83d5792c2903d8a9e8b3cb55e");
        }
        // The timestamp is passed by value, so a later requestBodyConverter call does not change
        // what this converter measures from.
        return new GsonResponseBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)), this.lastRequestTime);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        if (PatchProxy.isSupport(new Object[]{type, annotationArr, annotationArr2, retrofit}, this, patchRedirect, false, "0eee85652679334956720fbeb08dd552", 4611686018427387904L)) {
            return (Converter) PatchProxy.accessDispatch(new Object[]{type, annotationArr, annotationArr2, retrofit}, this, patchRedirect, false, "0eee85652679334956720fbeb08dd552");
        }
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        // The adapter lookup runs first, so if getAdapter throws for the type, the timestamp is
        // left as it was.
        this.lastRequestTime = SystemClock.elapsedRealtime();
        return new GsonRequestBodyConverter(this.gson, adapter);
    }
}
