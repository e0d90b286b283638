/*
 * Intercepts network calls: when enabled, it adds configuration headers to each outgoing request,
 * reads the response body as text, parses it for embedded AOP data and, if found, dispatches that
 * data on the main thread and reports it. Reading consumes the body stream, so the response is
 * rebuilt around a fresh stream of the same text. When a formatter was chosen from the version
 * string and the JSON carries customData or commonAopData, the body is instead replaced by that
 * formatter's output. Most methods first ask the static patch redirect whether it handles the call
 * and, if so, return its dispatched result instead of running their own logic.
 */
package com.meituan.qcs.android.aop;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.qcs.android.aop.convert.CommonAopConverter;
import com.meituan.qcs.android.aop.convert.ErrorResponseFormatter;
import com.meituan.qcs.android.aop.convert.LegacyResponseFormatter;
import com.meituan.qcs.android.aop.convert.ResponseFormatter;
import com.meituan.qcs.android.aop.handler.CommonAopHandler;
import com.meituan.qcs.android.aop.interfaces.AopActionCallback;
import com.meituan.qcs.android.aop.interfaces.AopConfigProvider;
import com.meituan.qcs.android.aop.model.AopData;
import com.meituan.qcs.android.aop.utils.CharsetUtils;
import com.meituan.qcs.android.aop.utils.LogRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class AopInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the aopVersion request header whenever a config provider is present.
     */
    private static final String AOP_VERSION = "1.0";
    private static final String TAG = "AopInterceptor";

    /**
     * Receives parsed AOP data on the main thread; its callback is set once in the constructor.
     */
    private CommonAopHandler handler;
    private CommonAopConverter messageParser;
    /**
     * When null, no request headers are added at all.
     */
    @Nullable
    private AopConfigProvider optimusInfo;
    /**
     * When false, requests and responses pass through untouched apart from being rebuilt into a
     * new request object.
     */
    private boolean enabled;
    /**
     * Stays null for any version string other than the three recognised ones, which disables
     * error-body rewriting.
     */
    @Nullable
    private ResponseFormatter errorConverter;

    public AopInterceptor(@Nullable AopActionCallback callback, @Nullable AopConfigProvider optimusInfo, String version, boolean enabled) {
        Object[] objArr = {callback, optimusInfo, version, new Byte(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f55ef83e1c5caaf868f560a38bc2933", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f55ef83e1c5caaf868f560a38bc2933");
            return;
        }
        this.handler = new CommonAopHandler();
        this.handler.callback = callback;
        this.optimusInfo = optimusInfo;
        this.messageParser = new CommonAopConverter();
        this.enabled = enabled;
        // The hash switch narrows candidates and the equals check confirms them, so c stays 65535
        // and hits the default branch for an unmatched string.
        String str = version;
        char c = 65535;
        switch (str.hashCode()) {
            case -944810854:
                if (str.equals("passenger")) {
                    c = 2;
                    break;
                }
                break;
            case 3303186:
                if (str.equals("kuai")) {
                    c = 0;
                    break;
                }
                break;
            case 3552798:
                if (str.equals("taxi")) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 1:
                this.errorConverter = new LegacyResponseFormatter();
                return;
            case 2:
                this.errorConverter = new ErrorResponseFormatter();
                return;
            default:
                return;
        }
    }

    /**
     * Headers are added before proceeding because the request is immutable once built.
     */
    @Override // com.sankuai.meituan.retrofit2.Interceptor
    public final RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3225b9edbfb48bd76fc937c8a11d5241", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3225b9edbfb48bd76fc937c8a11d5241");
        }
        Request.Builder newBuilder = chain.request().newBuilder();
        if (this.enabled) {
            addOptimusHeaders(newBuilder);
        }
        // When disabled, the raw response is returned as is, before any body reading.
        RawResponse proceed = chain.proceed(newBuilder.build());
        if (!this.enabled) {
            return proceed;
        }
        ResponseBody body = proceed.body();
        if (body == null) {
            return proceed;
        }
        // This read drains the body, so every later path must return a response built on a new
        // stream rather than proceed itself.
        String string = body.string();
        // The text is re-encoded with the charset taken from the body's content type.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(string.getBytes(CharsetUtils.getCharset(body.contentType())));
        // Built before parsing so a usable response exists even if parsing throws; the length
        // passed is the original body's declared content length.
        RawResponse rebuildResponse = rebuildResponse(proceed, byteArrayInputStream, proceed.body().contentLength());
        try {
            // A null result means the body has no AOP data, so nothing is dispatched or reported.
            AopData parseAopData = this.messageParser.parseAopData(string);
            if (parseAopData != null) {
                LogRouter.logInfo(TAG, "common aop: " + proceed.url());
                URL url = new URL(proceed.url());
                String hostPath = url.getHost() + url.getPath();
                // Dispatch is posted to the main looper, so the handler callback runs later on the
                // UI thread, after this method may already have returned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "158b65d8d7daa591b2b369fa49d83945", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "158b65d8d7daa591b2b369fa49d83945");
                            return;
                        }
                        AopInterceptor.getHandler(AopInterceptor.this).dispatch(hostPath, parseAopData);
                    }
                });
                // Reporting uses only the URL path, unlike dispatch, which also includes the host.
                AopHolder.getInstance().reportMessage(parseAopData, url.getPath());
            }
        } catch (Exception unused) {
            LogRouter.logError(TAG, "common aop convert exception: " + proceed.url());
        }
        // A rewritten error response takes precedence over the plain rebuilt one.
        RawResponse buildErrorResponse = buildErrorResponse(proceed, body, string);
        if (buildErrorResponse != null) {
            return buildErrorResponse;
        }
        return rebuildResponse;
    }

    /**
     * Static accessor used by the posted Runnable to reach this instance's handler.
     */
    public static CommonAopHandler getHandler(AopInterceptor aopInterceptor) {
        return aopInterceptor.handler;
    }

    /**
     * Returns null, meaning keep the rebuilt response, when there is no formatter, the text is
     * empty or not a JSON object, neither marker key is present, or anything throws.
     */
    @Nullable
    private RawResponse buildErrorResponse(RawResponse response, ResponseBody backBody, String string) {
        Object[] objArr = {response, backBody, string};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ab9924bcc5c77026108e4020fd2bf7d", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ab9924bcc5c77026108e4020fd2bf7d");
        } else if (this.errorConverter == null) {
            return null;
        } else {
            try {
                JsonParser parser = new JsonParser();
                if (!TextUtils.isEmpty(string)) {
                    JsonElement jsonRoot = parser.parse(string);
                    if (jsonRoot != null && jsonRoot.isJsonObject()) {
                        JsonObject jsonObj = jsonRoot.getAsJsonObject();
                        // Only bodies carrying one of these two keys are reformatted; for example,
                        // with version "taxi" a body containing customData is replaced by the
                        // LegacyResponseFormatter result.
                        if (jsonObj.has("customData") || jsonObj.has("commonAopData")) {
                            JsonObject returnData = this.errorConverter.format(jsonObj);
                            LogRouter.logInfo(TAG, "build error data -- " + returnData.toString());
                            // The formatted JSON is encoded with the same charset as the original
                            // body.
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(returnData.toString().getBytes(CharsetUtils.getCharset(backBody.contentType())));
                            ResponseBody build = backBody.newBuilder().soure(byteArrayInputStream).build();
                            // Status, reason, URL and headers are copied from the original
                            // response; only the body changes.
                            return new RawResponse.Builder().headers(response.headers()).reason(response.reason()).code(response.code()).url(response.url()).body(build).build();
                        }
                    }
                    return null;
                }
                return null;
            } catch (Exception unused) {
                return null;
            }
        }
    }

    /**
     * Each optimus header is added only when its provider value is non-empty, while aopVersion is
     * added whenever a provider exists.
     */
    private void addOptimusHeaders(Request.Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87d39ed03500b1b531f7caf5a4bfb510", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87d39ed03500b1b531f7caf5a4bfb510");
        } else if (this.optimusInfo != null) {
            builder.addHeader("aopVersion", AOP_VERSION);
            if (!TextUtils.isEmpty(this.optimusInfo.getPartner())) {
                builder.addHeader("optimusPartner", this.optimusInfo.getPartner());
            }
            if (!TextUtils.isEmpty(this.optimusInfo.getRiskLevel())) {
                builder.addHeader("optimusRiskLevel", this.optimusInfo.getRiskLevel());
            }
            if (!TextUtils.isEmpty(this.optimusInfo.getCode())) {
                builder.addHeader("optimusCode", this.optimusInfo.getCode());
            }
            if (!TextUtils.isEmpty(this.optimusInfo.getVersion())) {
                builder.addHeader("optimusVersion", this.optimusInfo.getVersion());
            }
            if (!TextUtils.isEmpty(this.optimusInfo.getApp())) {
                builder.addHeader("optimusApp", this.optimusInfo.getApp());
            }
            if (!TextUtils.isEmpty(this.optimusInfo.getPlatform())) {
                builder.addHeader("optimusPlatform", this.optimusInfo.getPlatform());
            }
        }
    }

    /**
     * Copies status, reason, URL and headers and swaps in the given stream, keeping the original
     * content type and the supplied length.
     */
    @NonNull
    private RawResponse rebuildResponse(RawResponse rawResponse, InputStream in, long totalBytes) {
        Object[] objArr = {rawResponse, in, new Long(totalBytes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a56e40b60491e98f78692dc3faf269c3", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a56e40b60491e98f78692dc3faf269c3");
        }
        String url = rawResponse.url();
        int code = rawResponse.code();
        String reason = rawResponse.reason();
        ResponseBody body = rawResponse.body();
        List headers = rawResponse.headers();
        // A null header list is replaced with an empty one before being passed to the builder.
        if (headers == null) {
            headers = new ArrayList();
        }
        ResponseBody build = body.newBuilder().contentLength(totalBytes).contentType(body.contentType()).soure(in).build();
        return new RawResponse.Builder().headers(headers).code(code).reason(reason).url(url).body(build).build();
    }
}
