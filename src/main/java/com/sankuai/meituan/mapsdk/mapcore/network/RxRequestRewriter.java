/*
 * OkHttp interceptor that forwards each request, measures request and response sizes and elapsed
 * time, ungzips the body, and checks the JSON "status" field of the reply. A non-2xx HTTP reply,
 * unparsable JSON, or a status other than 200 is turned into an IOException, and an error code is
 * recorded for it along the way. The finally block in intercept reports the host plus path, both
 * sizes, the duration and that code through DeviceIdStore.pv3 on every call, success or failure.
 * Bodies are read through a clone of their buffer, so the response returned to the caller can
 * still be read.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapConfigStore;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils2;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public final class RxRequestRewriter implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Added to a server status taken from an IOException message to form the reported code, e.g.
     * 500 becomes 1500.
     */
    private static final int ERROR_CODE_OFFSET = 1000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * A HEAD reply never has a body. 1xx, 204 and 304 replies count as having one only if they
     * declare a Content-Length other than -1 or use chunked transfer encoding. All other codes
     * count as having a body.
     */
    private static boolean hasBody(Response response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d26dff52452d81eeaccccb16e278b03c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d26dff52452d81eeaccccb16e278b03c")).booleanValue();
        } else if ("HEAD".equals(response.request().method())) {
            return false;
        } else {
            int i = response.code();
            if ((i < 100 || i >= 200) && i != 204 && i != 304) {
                return true;
            }
            Object[] objArr2 = {response};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // Inlines contentLength, using the same patch hash as that method.
            return (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "6b35c6d9d954d4212a9b84d73dd5ef1f", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "6b35c6d9d954d4212a9b84d73dd5ef1f")).longValue() : NetworkResponseBody.parseContentLength(response.headers().get("Content-Length"))) != -1 || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding", null));
        }
    }

    private static int requestSize(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8380b1c8b3b7f47447a42c6931ead2b2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8380b1c8b3b7f47447a42c6931ead2b2")).intValue();
        }
        // The size is the UTF-8 length of the header block plus the declared body length. An
        // unknown length (-1) adds nothing, and an IOException while asking for the length falls
        // back to the headers alone.
        int length = request.headers().toString().getBytes(UTF8).length;
        RequestBody body = request.body();
        if (body != null) {
            try {
                int contentLength = (int) body.contentLength();
                if (contentLength == -1) {
                    contentLength = 0;
                }
                return length + contentLength;
            } catch (IOException unused) {
            }
        }
        return length;
    }

    private static int responseSize(Response response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ceb59d764ba2b55ba1c33fc3372e25e5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ceb59d764ba2b55ba1c33fc3372e25e5")).intValue();
        }
        int length = response.headers().toString().getBytes(UTF8).length;
        ResponseBody body = response.body();
        if (body != null) {
            try {
                BufferedSource source = body.source();
                // Buffers the whole body. Reading from a clone of the buffer leaves the bytes
                // unconsumed for unwrapGzip and the JSON check. The count is the length of the
                // body decoded and then re-encoded as UTF-8.
                source.request(Long.MAX_VALUE);
                return length + source.buffer().clone().readString(UTF8).getBytes(UTF8).length;
            } catch (IOException e) {
                e.printStackTrace();
                return length;
            }
        } else {
            return length;
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6c0a9c97ab9fcc9ffd439e09541fc20", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6c0a9c97ab9fcc9ffd439e09541fc20");
        }
        // The start time is also the default endTime, so a failure before the success path reports
        // a duration of 0.
        long currentTimeMillis = System.currentTimeMillis();
        Request request = chain.request();
        long endTime = currentTimeMillis;
        Response response = null;
        int requestBytes = 0;
        int responseBytes = 0;
        // Sentinel for no error recorded; the finally block reports it as 1200.
        int errorCode = Integer.MIN_VALUE;
        try {
            response = chain.proceed(request);
            requestBytes = requestSize(request);
            responseBytes = responseSize(response);
            if (!response.isSuccessful()) {
                // The response is closed before throwing. The NetworkErrorException catch then
                // reports the HTTP code as the error code.
                response.close();
                throw new NetworkErrorException(response.code() + ":" + response.message());
            }
            endTime = System.currentTimeMillis();
            response = unwrapGzip(request, response);
            // This reads the ungzipped body, which is backed by the bytes already buffered in
            // responseSize.
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE);
            String json = source.buffer().clone().readString(UTF8);
            LogUtils2.log(json);
            JSONObject object = new JSONObject(json);
            // A missing or non-integer "status" throws JSONException, which is reported as 997.
            int status = object.getInt("status");
            if (status != 200) {
                String msg = object.getString("msg");
                // This IOException is caught by the IOException handler below. Its "status:msg"
                // form marks it as carrying a server status.
                throw new IOException(status + ":" + msg);
            }
            return response;
        } catch (NetworkErrorException e) {
            errorCode = response.code();
            throw new IOException("网络异常");
        } catch (JSONException e) {
            errorCode = 997;
            throw new IOException("json解析异常");
        } catch (IOException e) {
            // messages of the form "<status>:<msg>" carry the server status, offset by ERROR_CODE_OFFSET
            String message = e.getMessage();
            // For example, "403:denied" splits into two parts and gives code 1403, and the
            // original message is rethrown. "403:a:b" splits into three parts, and a null message
            // becomes "null". Both fall through to 998, as do connection failures from proceed.
            String[] parts = String.valueOf(message).split(":");
            if (TextUtils.isDigitsOnly(parts[0]) && parts.length == 2) {
                errorCode = Integer.parseInt(parts[0]) + ERROR_CODE_OFFSET;
                throw new IOException(message);
            }
            errorCode = 998;
            throw new IOException("网络异常");
        } finally {
            // report sizes and timing of every request, successful or not
            Context applicationContext = MapsInitializer.getApplicationContext();
            // Nothing is reported while MapsInitializer has no application context.
            if (applicationContext != null) {
                // The duration is cast to int milliseconds.
                DeviceIdStore.getInstance(applicationContext, MapConfigStore.getInstance(applicationContext).getAppId()).pv3(currentTimeMillis, request.url().host() + request.url().encodedPath(), 0, 8, errorCode == Integer.MIN_VALUE ? 1200 : errorCode, requestBytes, responseBytes, (int) (endTime - currentTimeMillis), null);
            }
        }
    }

    private Response unwrapGzip(Request request, Response response) throws IOException {
        Object[] objArr = {request, response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efd7a6961570e70f369d848a02b1504f", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efd7a6961570e70f369d848a02b1504f");
        }
        Response.Builder builder = response.newBuilder();
        // Setting the request keeps the rebuilt response tied to the request this interceptor saw.
        builder.request(request);
        // Replies that are not gzip-encoded, or that have no body, are passed on as unmodified
        // copies.
        if (!"gzip".equalsIgnoreCase(response.header("Content-Encoding", null))) {
            return builder.build();
        }
        if (!hasBody(response)) {
            return builder.build();
        }
        GzipSource gzipSource = new GzipSource(response.body().source());
        // Both headers are dropped because they describe the compressed bytes, not the
        // decompressed stream that GzipSource now yields.
        Headers headers = response.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
        builder.headers(headers);
        builder.body(new NetworkResponseBody(headers, Okio.buffer(gzipSource)));
        return builder.build();
    }

    /**
     * Parses the Content-Length header; hasBody treats any value other than -1 as a declared
     * length.
     */
    private static long contentLength(Response response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6b35c6d9d954d4212a9b84d73dd5ef1f", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6b35c6d9d954d4212a9b84d73dd5ef1f")).longValue();
        }
        return NetworkResponseBody.parseContentLength(response.headers().get("Content-Length"));
    }
}
