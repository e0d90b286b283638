/*
 * Captures a failed HTTP response. The constructor stores the Response and its status code and,
 * when the error body has readable bytes, parses it as XML into an Error through an XmlConverter
 * backed by a Simple XML Persister. A null response leaves response and error null and statusCode
 * 0. Any failure while reading or parsing also leaves error null instead of throwing, so
 * getError() needs a null check.
 */
package com.meituan.android.mss.net.error;

import com.meituan.android.mss.converterxml.XmlConverter;
import com.meituan.android.mss.model.Error;
import com.meituan.android.mss.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.io.InputStream;

import org.simpleframework.xml.core.Persister;

public final class ErrorResponse {
    public static ChangeQuickRedirect patchRedirect;
    private XmlConverter<Error> converter;
    private Response response;
    public Error error;
    public int statusCode;

    public final Error getError() {
        return this.error;
    }

    public final Response getResponse() {
        return this.response;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public ErrorResponse(Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "c2ac1b0fa3b52b23f905c9d7d34138e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "c2ac1b0fa3b52b23f905c9d7d34138e7");
            return;
        }
        this.converter = new XmlConverter<>(Error.class, new Persister(), false);
        if (response == null) {
            return;
        }
        this.response = response;
        this.statusCode = response.code();
        InputStream inputStream = null;
        try {
            inputStream = response.errorBody().source();
            // Parsing runs only when available() reports bytes, so an empty body keeps error null.
            // A null errorBody() throws NullPointerException, which the general catch turns into a
            // null error.
            if (inputStream != null && inputStream.available() > 0) {
                LogUtils2.log("ServiceException", "inputStream.available() = " + inputStream.available());
                this.error = this.converter.convert(response.errorBody());
            }
        } catch (IOException e) {
            this.error = null;
        } catch (Exception ex) {
            this.error = null;
        } finally {
            // The stream is closed whether or not parsing succeeded; a failure to close is printed
            // and does not change error.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
