/*
 * Carries out an HTTP request described by a JS bridge call and returns the outcome to that bridge
 * handler. send reads url, method, contentType, withCredentials and data from the handler's jsBean
 * argsJson, checks that SharkHolder holds a provider with a factory, optionally attaches WebView
 * cookies, and enqueues a GET or POST through SharkApi. ResponseCallback turns the reply into a
 * JSON object with responseText, status, statusText and responseHeader fields, passes it to
 * jsCallback, then stores a set-cookie header. Each failure path ends in reportError, which calls
 * jsCallbackError with a negative code.
 */
package com.dianping.titans.shark;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.CookieUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharkRequestHandler {
    /**
     * Patch redirect checked by PatchProxy.isSupport at the top of each method; when it supports a
     * method, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the request arguments and receiver of every result or error; the constructor
     * rejects null.
     */
    BaseJsHandler jsHandler;

    /**
     * Non-static inner class so its callbacks can reach the outer handler's jsHandler; send
     * creates a fresh one per request.
     */
    final class ResponseCallback implements Callback<ResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ResponseCallback() {
            Object[] args = {SharkRequestHandler.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "b1e38f01bee2f556cca0b3a959014dac", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "b1e38f01bee2f556cca0b3a959014dac");
            }
        }

        @Override
        public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Object[] args = {call, response};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "9dc01505bbaad94e97547f7113f799a0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "9dc01505bbaad94e97547f7113f799a0");
            } else if (response == null) {
                // A null response is reported as code -500 instead of building a result.
                SharkRequestHandler.this.reportError(-500, "network error");
            } else {
                try {
                    JSONObject result = new JSONObject();
                    JSONObject resp = new JSONObject();
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // Limit is 1048576 bytes (1024 × 1024); a body declaring 2000000 bytes is
                        // rejected with -501, while a negative declared length passes this check
                        // and is read in full.
                        if (responseBody.contentLength() > 1048576) {
                            SharkRequestHandler.this.reportError(-501, "response size over 1MB");
                            return;
                        }
                        resp.put("responseText", SharkRequestHandler.this.readStream(responseBody.source()));
                    } else {
                        resp.put("responseText", "");
                    }
                    resp.put("status", response.code());
                    // status carries the numeric HTTP code; statusText is always sent as an empty
                    // string.
                    resp.put("statusText", "");
                    resp.put("responseHeader", SharkRequestHandler.this.headersToJson(response.headers()));
                    result.put("res", resp);
                    // The result reaches JavaScript before any response cookie is stored below.
                    SharkRequestHandler.this.jsHandler.jsCallback(result);
                    if (response.headers() != null && response.headers().size() > 0) {
                        // Header names are lowercased before comparing, so "Set-Cookie" matches;
                        // the loop returns after the first match, so only that header's value is
                        // stored.
                        for (Header header : response.headers()) {
                            if (TextUtils.equals("set-cookie", header.getName().toLowerCase())) {
                                SharkRequestHandler.this.storeCookies(header.getValue());
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building or delivering the result, such as a
                    // JSONException from put, becomes code -500 with the exception's message.
                    SharkRequestHandler.this.reportError(-500, e.getMessage());
                }
            }
        }

        @Override
        public final void onFailure(Call<ResponseBody> call, Throwable t) {
            Object[] args = {call, t};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "681958c4202f4b7305175422372f7b04", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "681958c4202f4b7305175422372f7b04");
            } else {
                // Every transport failure maps to -1 "internal error"; the throwable itself is not
                // forwarded.
                SharkRequestHandler.this.reportError(-1, "internal error");
            }
        }
    }

    /**
     * Copies headers into a flat JSON object; a repeated name keeps only its last value, since put
     * overwrites, and a header whose put throws is skipped.
     */
    final JSONObject headersToJson(List<Header> headers) {
        Object[] args = {headers};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c05719f00e8f1d46c8e6b95a1d2adafb", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, redirect, false, "c05719f00e8f1d46c8e6b95a1d2adafb");
        }
        JSONObject json = new JSONObject();
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                try {
                    json.put(header.getName(), header.getValue());
                } catch (JSONException e) {
                }
            }
        }
        return json;
    }

    /**
     * Reads the stream to its end in 512-byte chunks, e.g. 1300 bytes arrive as 512, 512 and 276,
     * then -1 ends the loop; null input yields "".
     */
    final String readStream(InputStream stream) {
        Object[] args = {stream};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "eafdfe5cd96a962a997cab6b7dfe1d93", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "eafdfe5cd96a962a997cab6b7dfe1d93");
        }
        if (stream == null) {
            return "";
        }
        byte[] buffer = new byte[512];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while (true) {
            try {
                int read = stream.read(buffer);
                if (read == -1) {
                    // Bytes are decoded with the platform default charset.
                    return output.toString();
                }
                output.write(buffer, 0, read);
            } catch (IOException e) {
                // An IOException drops anything already read and yields "".
                return "";
            }
        }
    }

    /**
     * Binds the handler for the lifetime of this object; a null handler throws
     * NullPointerException unless a patch redirect takes over construction.
     */
    public SharkRequestHandler(BaseJsHandler jsHandler) {
        Object[] args = {jsHandler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a4fe2fb74eb2ebac7acc43bde8787d21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a4fe2fb74eb2ebac7acc43bde8787d21");
            return;
        }
        if (jsHandler != null) {
            this.jsHandler = jsHandler;
        } else {
            throw new NullPointerException("jsHandler cannot be null");
        }
    }

    /**
     * Must be called after construction; results arrive asynchronously through ResponseCallback or
     * synchronously through reportError.
     */
    public final void send() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b9ff0b77e1dfef71a7e2a36303d47f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8b9ff0b77e1dfef71a7e2a36303d47f4");
            return;
        }
        // inlined isEnvReady()
        Object[] readyArgs = new Object[0];
        ChangeQuickRedirect readyRedirect = changeQuickRedirect;
        // Proceeds only when the environment is ready: either the patched readiness check returns
        // true, or SharkHolder.provider and its getFactory() are both non-null; otherwise the else
        // branch reports the error.
        if (!(PatchProxy.isSupport(readyArgs, this, readyRedirect, false, "5712f7bf6b35325da3c1f2ac70934890", 4611686018427387904L) ? !((Boolean) PatchProxy.accessDispatch(readyArgs, this, readyRedirect, false, "5712f7bf6b35325da3c1f2ac70934890")).booleanValue() : SharkHolder.provider == null || SharkHolder.provider.getFactory() == null)) {
            String url = this.jsHandler.jsBean().argsJson.optString("url");
            // Missing keys fall back: method to "get", contentType to "text/plain",
            // withCredentials to false, and url and data to "" through optString.
            String method = this.jsHandler.jsBean().argsJson.optString("method", "get");
            String contentType = this.jsHandler.jsBean().argsJson.optString("contentType", "text/plain");
            this.jsHandler.jsBean().argsJson.optInt("timeout");
            boolean withCredentials = this.jsHandler.jsBean().argsJson.optBoolean("withCredentials", false);
            String body = this.jsHandler.jsBean().argsJson.optString("data");
            // A missing or empty url fails fast with -1 before any client is built.
            if (TextUtils.isEmpty(url)) {
                reportError(-1, "url is empty");
                return;
            }
            SharkApi api = SharkClient.getInstance().retrofit.create(SharkApi.class);
            ResponseCallback callback = new ResponseCallback();
            String cookies = "";
            // Without credentials the cookie argument stays the empty string; with them, the
            // WebView CookieManager's cookies for this url are sent.
            if (withCredentials) {
                // inlined getCookie(url)
                Object[] cookieArgs = {url};
                ChangeQuickRedirect cookieRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(cookieArgs, this, cookieRedirect, false, "72c8dda6afabef3951aed765a018d33c", 4611686018427387904L)) {
                    cookies = (String) PatchProxy.accessDispatch(cookieArgs, this, cookieRedirect, false, "72c8dda6afabef3951aed765a018d33c");
                } else {
                    cookies = CookieManager.getInstance().getCookie(url);
                }
            }
            // The comparison is exact, so any other value, including "POST", sends a GET.
            if (TextUtils.equals(method, "post")) {
                // A content type containing "json" in any case, e.g. "application/json;
                // charset=utf-8", takes the JSON branch; anything else sends the data as a plain
                // string.
                if (TextUtils.isEmpty(contentType) || !contentType.toLowerCase().contains("json")) {
                    api.doPost(url, contentType, cookies, body).enqueue(callback);
                    return;
                }
                try {
                    // The data string must parse as a JSON object for this request to be enqueued.
                    api.doPost(url, contentType, cookies, new JSONObject(body)).enqueue(callback);
                } catch (JSONException e) {
                }
            } else {
                api.doGet(url, cookies).enqueue(callback);
            }
        } else {
            // Reached when no provider or factory is available; no request is made.
            reportError(-1, "nv environment not prepare");
        }
    }

    /**
     * Single exit for failures: -1 for bad input, environment or transport failure, -500 for a
     * missing response or processing exception, -501 for oversize bodies.
     */
    final void reportError(int code, String message) {
        Object[] args = {code, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bf5aa0cb41d9ba258247007a2dd42efd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bf5aa0cb41d9ba258247007a2dd42efd");
            return;
        }
        this.jsHandler.jsCallbackError(code, message);
    }

    /**
     * Same cookie lookup that send performs through the same redirect key.
     */
    private String getCookie(String url) {
        Object[] args = {url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "72c8dda6afabef3951aed765a018d33c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "72c8dda6afabef3951aed765a018d33c");
        }
        return CookieManager.getInstance().getCookie(url);
    }

    private void storeCookies(String cookies) {
        Object[] args = {cookies};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1be1dba5b65bfda3dab901b3677b4bfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1be1dba5b65bfda3dab901b3677b4bfe");
        } else if (!TextUtils.isEmpty(cookies)) {
            List<HttpCookie> cookieList = null;
            try {
                cookieList = HttpCookie.parse(cookies);
            } catch (Exception e) {
            }
            // If parsing throws, cookieList stays null and that null is passed to
            // CookieUtils.setCookies.
            CookieUtils.setCookies(cookieList);
        }
    }

    /**
     * Same readiness rule and redirect key as the check inside send.
     */
    private boolean isEnvReady() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5712f7bf6b35325da3c1f2ac70934890", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "5712f7bf6b35325da3c1f2ac70934890")).booleanValue();
        }
        return SharkHolder.provider != null && SharkHolder.provider.getFactory() != null;
    }
}
