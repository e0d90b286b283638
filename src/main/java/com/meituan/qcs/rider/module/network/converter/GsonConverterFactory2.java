/*
 * Supplies the converter factory that turns request parameters into JSON bodies and JSON response
 * bodies into typed objects, both through one Gson instance. The static create methods build the
 * factory with either a new default Gson or a supplied one, and the constructor rejects null. For
 * each endpoint type, both converter methods ask Gson for a TypeAdapter of that type. They then
 * pass the same Gson and adapter to GsonRequestBodyConverter or GsonResponseBodyConverter, which
 * do the encoding and decoding. Every method first asks PatchProxy.isSupport whether to dispatch
 * the call elsewhere and, if so, returns PatchProxy.accessDispatch's result instead of running its
 * body.
 */
package com.meituan.qcs.rider.module.network.converter;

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
     * Static hook read at the start of every method here and passed to PatchProxy together with
     * the call's arguments and an id string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory2 create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Uses a plain new Gson(), not the configured instance from GsonHolder, so Gson's defaults
        // apply: NaN or infinite doubles throw on serialization and HTML characters are escaped.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d4ea4db8f20b9008f8bcc5eeb5fdeefc", 4611686018427387904L) ? (GsonConverterFactory2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d4ea4db8f20b9008f8bcc5eeb5fdeefc") : create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory2 create(Gson gson) {
        Object[] objArr = {gson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The null check happens in the constructor, so create(null) fails there with
        // NullPointerException.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2929f8e77ba6fffd2c4dc3afab15dfe0", 4611686018427387904L) ? (GsonConverterFactory2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2929f8e77ba6fffd2c4dc3afab15dfe0") : new GsonConverterFactory2(gson);
    }

    /**
     * Set once in the constructor and handed to every converter this factory creates, so its
     * configuration governs both directions.
     */
    private Gson gson;

    public GsonConverterFactory2(Gson gson) {
        Object[] objArr = {gson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b546c538e07ffeebb3c2832fc64ee50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b546c538e07ffeebb3c2832fc64ee50");
            return;
        }
        // Failing here at build time keeps a null Gson from surfacing later as a
        // NullPointerException during the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Object[] objArr = {type, annotations, retrofit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de816f374f80ed7ca10c137ad852624e", 4611686018427387904L)) {
            return (Converter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de816f374f80ed7ca10c137ad852624e");
        }
        // The annotations and Retrofit arguments are ignored and null is never returned, so a
        // converter is produced for any type Gson can adapt; getAdapter keeps full generic
        // information, e.g. List<String> yields an adapter that reads string elements.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Object[] objArr = {type, parameterAnnotations, methodAnnotations, retrofit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e1973b6197a7f4a003521a6032e846d", 4611686018427387904L)) {
            return (Converter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e1973b6197a7f4a003521a6032e846d");
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Same lookup as for responses, so a type encoded here and decoded by the response
        // converter uses the same adapter.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
