/*
 * Encodes a request parameter object into a JSON RequestBody using the Gson and TypeAdapter chosen
 * by the factory. Both convert and toRequestBody stream the adapter's output through a JsonWriter
 * into an in-memory okio Buffer as UTF-8. They then copy the bytes into a body labelled
 * application/json; charset=UTF-8. toRequestBody runs the same steps as convert and can be called
 * directly. Each method first checks PatchProxy and returns its dispatched result when one is
 * supported.
 */
package com.meituan.qcs.rider.module.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;

/**
 * Description: 使用Gson把请求参数转换成JSON请求体
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared media type of every body built here; its charset must stay in step with UTF8 below,
     * which is the encoding the writer actually uses.
     */
    private static final String MEDIA_TYPE_JSON = "application/json; charset=UTF-8";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Gson gson;
    private TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        Object[] objArr = {gson, adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5ff4b64e85e9fe73c984cdc374e1679", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5ff4b64e85e9fe73c984cdc374e1679");
        } else {
            this.gson = gson;
            this.adapter = adapter;
        }
    }

    @Override
    public RequestBody convert(T t) throws IOException {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "36f1d7ea6b921fe109372966e407a34b", 4611686018427387904L)) {
            return (RequestBody) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "36f1d7ea6b921fe109372966e407a34b");
        }
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        // newJsonWriter carries over this Gson's writer settings, such as HTML escaping and null
        // serialization, so the output matches that Gson's own toJson.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, t);
        // Closing flushes the OutputStreamWriter's buffered characters into the Buffer and checks
        // the document is complete; reading the buffer before this could give truncated JSON.
        jsonWriter.close();
        // readByteString drains the buffer, so the array holds the whole document once and the
        // buffer is left empty.
        return RequestBodyBuilder.build(buffer.readByteString().toByteArray(), MEDIA_TYPE_JSON);
    }

    /**
     * 转换请求参数
     *
     * @param t 请求参数
     * @return RequestBody
     * @throws IOException IOException
     */
    public RequestBody toRequestBody(T t) throws IOException {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "36f1d7ea6b921fe109372966e407a34b", 4611686018427387904L)) {
            return (RequestBody) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "36f1d7ea6b921fe109372966e407a34b");
        }
        // Identical sequence to convert; a change to the encoding or media type has to be made in
        // both methods for them to keep producing the same body.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, t);
        jsonWriter.close();
        return RequestBodyBuilder.build(buffer.readByteString().toByteArray(), MEDIA_TYPE_JSON);
    }
}
