/*
 * Turns an HTTP response body into an object of one fixed class using a Simple XML Serializer, in
 * the strict or lenient mode chosen at construction.
 */
package com.meituan.android.mss.converterxml;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;

import org.simpleframework.xml.Serializer;

public final class XmlConverter<T> implements Converter<ResponseBody, T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Class<T> type;
    private Serializer serializer;
    private boolean strict;

    /**
     * If PatchProxy accepts the call, the call is dispatched there and the fields below stay
     * unset.
     */
    public XmlConverter(Class<T> type, Serializer serializer, boolean strict) {
        Object[] args = {type, serializer, strict ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ff3bd7cf836ec21ae374e4a816b7b648", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ff3bd7cf836ec21ae374e4a816b7b648");
            return;
        }
        this.type = type;
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        Object[] args = {body};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e88b3007b3cd49701ade5d8efb7b0dbd", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e88b3007b3cd49701ade5d8efb7b0dbd");
        }
        try {
            // The strict flag goes straight to Serializer.read. With false, XML elements that
            // match no field are skipped instead of causing a failure.
            T value = serializer.read(type, body.source(), strict);
            // The IllegalStateException thrown here is a RuntimeException, so the first catch
            // rethrows it unchanged.
            if (value == null) {
                throw new IllegalStateException("Could not deserialize body as " + type);
            }

            return value;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Closes the body on every exit: success, a null result and every exception.
            body.close();
        }
    }
}
