/*
 * Lets Retrofit send org.json JSONObject parameters as request bodies. requestBodyConverter
 * returns a converter only when the declared type is exactly JSONObject; for other types it
 * returns null, so Retrofit moves on to the next factory. The converter serializes the object with
 * toString, encodes the text as UTF-8 and wraps the bytes with a JSON content type.
 * RetrofitProvider registers this factory before the Gson one, so JSONObject bodies are claimed
 * here first.
 */
package com.sankuai.titans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONObject;

public final class JsonBodyConverterFactory extends Converter.Factory {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Converter<JSONObject, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        Object[] objArr = {type, annotationArr, annotationArr2, retrofit};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a patch redirect supports this method, PatchProxy supplies the converter and the
        // checks below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad617b9f10affed76274bdcdf4abed66", 4611686018427387904L)) {
            return (Converter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad617b9f10affed76274bdcdf4abed66");
        } else if (type != JSONObject.class) {
            return null;
        } else {
            return new Converter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object convert(Object obj) throws IOException {
                    // The untyped convert casts and then repeats the typed body; an argument that
                    // is not a JSONObject throws ClassCastException here.
                    JSONObject jSONObject = (JSONObject) obj;
                    Object[] objArr = {jSONObject};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d91c61f372a891e5497420bbb8db4b0", 4611686018427387904L)) {
                        return (RequestBody) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d91c61f372a891e5497420bbb8db4b0");
                    }
                    // A null object becomes an empty body rather than the text null; for example
                    // {"a":1} becomes 7 UTF-8 bytes sent as application/json.
                    return RequestBodyBuilder.build(jSONObject == null ? new byte[0] : jSONObject.toString().getBytes("UTF-8"), "application/json; charset=UTF-8");
                }

                // Typed overload with the same behaviour; it uses the same patch key as the
                // untyped convert.
                public final RequestBody convert(JSONObject jSONObject) throws IOException {
                    Object[] objArr = {jSONObject};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d91c61f372a891e5497420bbb8db4b0", 4611686018427387904L)) {
                        return (RequestBody) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d91c61f372a891e5497420bbb8db4b0");
                    }
                    return RequestBodyBuilder.build(jSONObject == null ? new byte[0] : jSONObject.toString().getBytes("UTF-8"), "application/json; charset=UTF-8");
                }
            };
        }
    }
}
