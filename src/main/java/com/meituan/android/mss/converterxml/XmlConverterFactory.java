/*
 * Builds the XML converters that Retrofit uses for request and response bodies, all sharing one
 * Serializer and one strictness flag held by the factory. The four static creators differ only in
 * whether they make a new Persister and whether strict is true (createDefault, createWith) or
 * false (createLenient, createLenientWith). responseBodyConverter gives an XmlConverter bound to
 * the requested class, and requestBodyConverter gives an XmlRequestBodyConverter that writes with
 * the same Serializer. Every method except isStrict first offers the call to PatchProxy, which may
 * replace its whole body.
 */
package com.meituan.android.mss.converterxml;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Retrofit 转换器工厂
 */
@Deprecated
public final class XmlConverterFactory extends Converter.Factory {
    /**
     * When set, PatchProxy.isSupport may route the static and instance methods below to a
     * replacement through accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call makes a new Persister, so factories from separate calls share no Serializer.
     */
    public static XmlConverterFactory createDefault() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "06b6a4a5d6da227286a5f896125ca1bb", 4611686018427387904L)) {
            return (XmlConverterFactory) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "06b6a4a5d6da227286a5f896125ca1bb");
        }
        Serializer serializer = new Persister();
        return createWith(serializer);
    }

    /**
     * Strict mode: a response must map onto the target class exactly, or reading fails.
     */
    public static XmlConverterFactory createWith(Serializer serializer) {
        Object[] args = {serializer};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "37f9064e2a22302f26d2fbee93f9a482", 4611686018427387904L)) {
            return (XmlConverterFactory) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "37f9064e2a22302f26d2fbee93f9a482");
        }
        return new XmlConverterFactory(serializer, true);
    }

    public static XmlConverterFactory createLenient() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "61f20108096709454119f7dc91b59d34", 4611686018427387904L)) {
            return (XmlConverterFactory) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "61f20108096709454119f7dc91b59d34");
        }
        Serializer serializer = new Persister();
        return createLenientWith(serializer);
    }

    /**
     * Lenient counterpart of createWith; the given serializer is used as is.
     */
    public static XmlConverterFactory createLenientWith(Serializer serializer) {
        Object[] args = {serializer};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "453ed8f5c1cc1b92d50d40095b86a339", 4611686018427387904L)) {
            return (XmlConverterFactory) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "453ed8f5c1cc1b92d50d40095b86a339");
        }
        return new XmlConverterFactory(serializer, false);
    }

    private Serializer serializer;
    private boolean strict;

    /**
     * If PatchProxy takes the call, serializer and strict are left at their defaults of null and
     * false.
     */
    public XmlConverterFactory(Serializer serializer, boolean strict) {
        Object[] args = {serializer, strict ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c6752064069ea4784a63f4c7a0bd2929", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c6752064069ea4784a63f4c7a0bd2929");
            return;
        }
        this.serializer = serializer;
        this.strict = strict;
    }

    /**
     * Reports the mode fixed in the constructor; nothing in the class changes it later.
     */
    public final boolean isStrict() {
        return strict;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                  Retrofit retrofit) {
        Object[] args = {type, annotations, retrofit};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fcad43c7e7fbfec05390a082b80f3596", 4611686018427387904L)) {
            return (Converter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fcad43c7e7fbfec05390a082b80f3596");
        }

        // Only raw classes are handled. A generic type such as List<String> is not a Class, so
        // null is returned and Retrofit tries other factories.
        if (!(type instanceof Class)) {
            return null;
        }
        // Unchecked cast; the resulting converter deserialises into exactly this class.
        Class<Object> c = (Class<Object>) type;
        return new XmlConverter<Object>(c, serializer, strict);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Object[] args = {type, parameterAnnotations, methodAnnotations, retrofit};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "11167b77c44243f89ea328d0ef0ce80c", 4611686018427387904L)) {
            return (Converter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "11167b77c44243f89ea328d0ef0ce80c");
        }
        // The same Class-only rule as for responses applies here.
        if (!(type instanceof Class)) {
            return null;
        }
        // Writing uses the shared serializer; the strict flag plays no part in request bodies.
        return new XmlRequestBodyConverter<>(serializer);
    }
}
