/*
 * Turns a value into an XML request body. The Simple XML serializer writes the value as UTF-8 text
 * into a fresh in-memory okio buffer on each call, and those bytes are wrapped as application/xml.
 */
package com.meituan.android.mss.converterxml;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;

import okio.Buffer;

import org.simpleframework.xml.Serializer;

public final class XmlRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String MEDIA_TYPE = "application/xml; charset=UTF-8";
    private final static String CHARSET = "UTF-8";

    private Serializer serializer;

    public XmlRequestBodyConverter(Serializer serializer) {
        Object[] args = {serializer};
        // When PatchProxy reports a replacement for this constructor, the call is handed to it and
        // the serializer field stays unset.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bcc5354009cb39f6f72604f5fceb13d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bcc5354009cb39f6f72604f5fceb13d9");
            return;
        }
        this.serializer = serializer;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Object[] args = {value};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ec7e2c9f98225a597a54c1c482e6056a", 4611686018427387904L)) {
            return (RequestBody) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ec7e2c9f98225a597a54c1c482e6056a");
        }
        Buffer buffer = new Buffer();
        try {
            OutputStreamWriter osw = new OutputStreamWriter(buffer.outputStream(), CHARSET);
            serializer.write(value, osw);
            // The writer holds encoded characters internally, so without this flush the snapshot
            // could miss the tail of the XML.
            osw.flush();
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return RequestBodyBuilder.build(buffer.snapshot().toByteArray(), MEDIA_TYPE);
    }
}
