/*
 * Turns an object into a JSON request body. The value is written through the Gson TypeAdapter into
 * an in-memory okio Buffer as UTF-8 text. The resulting bytes are then wrapped with the JSON media
 * type. convert is the untyped Converter entry point, and toRequestBody does the same work for a
 * typed value.
 */
package com.meituan.rtmp.base.net.convert;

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
import java.nio.charset.Charset;

import okio.Buffer;

public final class GsonRequestBodyConverter<T> implements Converter {
    /**
     * Every method here first checks this through PatchProxy.isSupport and, on a redirect, returns
     * the dispatched result instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Matches the charset named in MEDIA_TYPE_JSON, so the declared and actual encodings agree.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private TypeAdapter<T> adapter;
    private Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        if (PatchProxy.isSupport(new Object[]{gson, typeAdapter}, this, patchRedirect, false, "f2f916a6525cff4e24cc32e0bacd7609", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gson, typeAdapter}, this, patchRedirect, false, "f2f916a6525cff4e24cc32e0bacd7609");
            return;
        }
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override // com.sankuai.meituan.retrofit2.Converter
    public final Object convert(Object obj) throws IOException {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "3a2d3db3ffe82117541ea8faa66a65c8", 4611686018427387904L)) {
            return (RequestBody) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "3a2d3db3ffe82117541ea8faa66a65c8");
        }
        Buffer buffer = new Buffer();
        // The writer encodes characters as UTF-8 straight into the buffer's output stream, so
        // nothing touches disk or the network.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter newJsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        // The cast to T is unchecked, so a value of the wrong type only fails inside
        // adapter.write.
        this.adapter.write(newJsonWriter, (T) obj);
        // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer; reading
        // before this could miss characters still held by the writer.
        newJsonWriter.close();
        // readByteString drains the buffer; for example, the object {"a":1} yields a 7-byte body.
        return RequestBodyBuilder.build(buffer.readByteString().toByteArray(), MEDIA_TYPE_JSON);
    }

    public final RequestBody toRequestBody(T value) throws IOException {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "3a2d3db3ffe82117541ea8faa66a65c8", 4611686018427387904L)) {
            return (RequestBody) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "3a2d3db3ffe82117541ea8faa66a65c8");
        }
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter newJsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        // Same steps as convert, without the cast.
        this.adapter.write(newJsonWriter, value);
        newJsonWriter.close();
        return RequestBodyBuilder.build(buffer.readByteString().toByteArray(), MEDIA_TYPE_JSON);
    }

    /**
     * Sent as the body's media type, so receivers read the bytes as UTF-8 JSON.
     */
    private static final String MEDIA_TYPE_JSON = "application/json; charset=UTF-8";

}
