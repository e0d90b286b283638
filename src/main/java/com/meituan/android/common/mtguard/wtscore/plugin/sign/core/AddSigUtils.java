/*
 * Signs outgoing HTTP requests. get, post and other all forward to addSigProcessor and differ only
 * in the isPost flag, the method name and the header map used for signing. addSigProcessor wraps
 * the request pieces in an anonymous CandyBaseMaterial and hands it to CandyPreprocessor. It takes
 * the request URI from the preprocessor, then asks for signature headers and merges them into the
 * caller's sigHeaders map. Callers get the URI back and read the new headers from the map they
 * passed in.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import android.text.TextUtils;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class AddSigUtils {
    /**
     * Every method here checks this field with PatchProxy.isSupport; when that returns true, the
     * method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用于进行 HTTP GET 请求的加签
     *
     * @param uri        原始请求 Uri
     * @param userAgent  原始请求 UA
     * @param payload    请求的 Content-Type
     * @param rawHeaders 请求头，加签生成的请求头会写入其中
     * @return 加签后的 Uri
     */
    public static URI get(URI uri, String userAgent, String payload, Map<String, String> rawHeaders) {
        Object[] objArr = {uri, userAgent, payload, rawHeaders};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b36c52ced12cf9c2f95fd89fa33c37ae", 5188146770730811392L)) {
            return (URI) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b36c52ced12cf9c2f95fd89fa33c37ae");
        }
        // GET passes isPost false, no body, no method name and no headers to sign, so
        // CandyBaseMaterial.getHttpMethod resolves the method to GET.
        return addSigProcessor(uri, false, null, userAgent, payload, rawHeaders, null, null);
    }

    /**
     * 用于进行 HTTP POST 请求的加签
     *
     * @param uri          原始请求 Uri
     * @param dataToSend   请求载荷
     * @param userAgent    原始请求 UA
     * @param payload      请求的 Content-Type
     * @param rawHeaders   请求头，加签生成的请求头会写入其中
     * @param signedHeader 原始请求头，参与加签计算
     * @return 加签后的 Uri
     */
    public static URI post(URI uri, byte[] dataToSend, String userAgent, String payload, Map<String, String> rawHeaders, Map<String, String> signedHeader) {
        Object[] objArr = {uri, dataToSend, userAgent, payload, rawHeaders, signedHeader};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a1fa497416695c65ee6fbad1009d314e", 5188146770730811392L)) {
            return (URI) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a1fa497416695c65ee6fbad1009d314e");
        }
        // httpMethod is null here, so getHttpMethod falls back to POST because isPost is true.
        // signedHeader is the map read during signing, while rawHeaders receives the results.
        return addSigProcessor(uri, true, dataToSend, userAgent, payload, rawHeaders, null, signedHeader);
    }

    /**
     * 为其他请求方式添加加签逻辑
     *
     * @param uri           原始请求 Uri
     * @param dataToSend    请求载荷
     * @param userAgent     原始请求 UA
     * @param payload       请求的 Content-Type
     * @param rawHeaders    请求头，加签生成的请求头会写入其中
     * @param httpMethod    请求的方法：GET POST ...
     * @param reSignHeaders 原始请求头，参与加签计算
     */
    public static URI other(URI uri, byte[] dataToSend, String userAgent, String payload, Map<String, String> rawHeaders, String httpMethod, Map<String, String> reSignHeaders) {
        Object[] objArr = {uri, dataToSend, userAgent, payload, rawHeaders, httpMethod, reSignHeaders};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0a4ead58fc418f02a246930076467267", 5188146770730811392L)) {
            return (URI) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0a4ead58fc418f02a246930076467267");
        }
        // isPost is always true on this path, even for methods such as PUT or DELETE, so the body
        // bytes are exposed through getPostContent; the explicit httpMethod decides the method
        // name.
        return addSigProcessor(uri, true, dataToSend, userAgent, payload, rawHeaders, httpMethod, reSignHeaders);
    }

    /**
     * @param uri         原始请求 Uri
     * @param isPost      是否为 POST 请求
     * @param postContent 请求载荷
     * @param ua          原始请求 UA
     * @param contentType 请求的 Content-Type
     * @param sigHeaders  加签生成的请求头会写入其中
     * @param httpMethod  请求的方法：GET POST ...
     * @param rawHeaders  原始请求头
     */
    private static URI addSigProcessor(final URI uri, final boolean isPost, final byte[] postContent,
                                       final String ua, final String contentType, Map<String, String> sigHeaders,
                                       String httpMethod, Map<String, String> rawHeaders) {
        Object[] objArr = {uri, isPost ? (byte) 1 : (byte) 0, postContent, ua, contentType, sigHeaders, httpMethod, rawHeaders};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Map<String, String> map = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3125d9dfee5922c157a5e74b8df7f5f1", 5188146770730811392L)) {
            return (URI) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3125d9dfee5922c157a5e74b8df7f5f1");
        }
        // Without a loaded and successfully initialised MTGuard, no signing is attempted: an error
        // is logged, the input uri is returned unchanged and sigHeaders is left untouched.
        if (!MTGuard.isLoaded || !MTGuard.initSuccess) {
            MTGuardLog.error(new RuntimeException("errno -2001"));
            return uri;
        }
        // Each getter returns a captured final parameter, so the material is a fixed snapshot of
        // this call's arguments.
        CandyBaseMaterial candyBaseMaterial = new CandyBaseMaterial() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @Nullable
            public final URI getFinalUri() {
                return uri;
            }

            @Override
            public final boolean isPost() {
                return isPost;
            }

            @Override
            public final byte[] getPostContent() {
                return postContent;
            }

            @Override
            public final String getUserAgent() {
                return ua;
            }

            @Override
            public final String getContentType() {
                return contentType;
            }
        };
        // A null or empty httpMethod is skipped, which leaves getHttpMethod to choose GET or POST
        // from isPost. Otherwise the method is upper-cased, so "put" becomes "PUT".
        if (!TextUtils.isEmpty(httpMethod)) {
            candyBaseMaterial.setHttpMethod(httpMethod.toUpperCase(Locale.getDefault()));
        }
        CandyPreprocessor candyPreprocessor = new CandyPreprocessor(candyBaseMaterial);
        URI requestUri = null;
        try {
            // If this throws, the error is logged and null is returned at the end, while header
            // signing below still runs.
            requestUri = candyPreprocessor.getRequestUri();
        } catch (Throwable e) {
            MTGuardLog.error(e);
        }
        // Headers are attached only after the request URI has been computed. getRequestUri
        // therefore sees getOriginalHeaders as null, and only getMtgSigHeaders sees rawHeaders.
        candyBaseMaterial.setHeaders(rawHeaders);
        try {
            map = candyPreprocessor.getMtgSigHeaders();
        } catch (Throwable e) {
            MTGuardLog.error(e);
        }
        // sigHeaders is touched only when signing produced a map, so it must be non-null in that
        // case. putAll overwrites existing entries that have the same keys.
        if (map != null) {
            sigHeaders.putAll(map);
        }
        // The returned URI comes from the preprocessor rather than from the input, and it is null
        // when getRequestUri failed.
        return requestUri;
    }
}
