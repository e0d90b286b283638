/*
 * Sends one HTTP request synchronously through HttpConnectionUtils and copies the outcome into a
 * new NetResponse2. The verb is chosen from RequestInfo.method, and the timeouts are narrowed to
 * int before the call. For POST and PUT, a null body is sent as the empty string. After the call,
 * the URL scheme decides networkFlags, and each response header keeps only its first value.
 */
package com.sankuai.xm.network.net.http;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.httpurlconnection.HttpConnectionUtils;
import com.sankuai.xm.network.net.NetResponse2;
import com.sankuai.xm.network.net.RequestInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpNetExecutor implements NetExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final NetResponse2 execute(final HttpCall httpCall) throws Exception {

        Object[] objArr = {httpCall};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When Robust's PatchProxy reports a patch for this method, the patched code handles the
        // call and its result is returned in place of the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f00c5f82117cb66a090c16f7d16ca357", 4611686018427387904L)) {
            return (NetResponse2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f00c5f82117cb66a090c16f7d16ca357");
        }

        final RequestInfo requestInfo = httpCall.requestInfo;

        // The request info's timeouts are cast to int because that is what the HttpConnectionUtils
        // calls receive; the same pair is passed to every verb.
        final int readTimeout = (int) requestInfo.readTimeout;
        final int connectTimeout = (int) requestInfo.connectTimeout;

        HttpConnectionUtils.BounceTask request = null;

        // 0: GET, 1: POST, 2: PUT, 3: DELETE
        switch (requestInfo.method) {
            case 0: {
                request = HttpConnectionUtils.get(requestInfo.url, requestInfo.headers, readTimeout, connectTimeout);
                break;
            }

            case 1: {
                // A null body becomes the empty string, so POST and PUT always hand
                // HttpConnectionUtils a non-null body, while GET and DELETE send none.
                request = HttpConnectionUtils.post(requestInfo.url,
                        null == requestInfo.body ? "" : requestInfo.body,
                        requestInfo.headers,
                        readTimeout, connectTimeout);
                break;
            }

            case 2: {
                request = HttpConnectionUtils.put(requestInfo.url,
                        null == requestInfo.body ? "" : requestInfo.body,
                        requestInfo.headers,
                        readTimeout, connectTimeout);
                break;
            }

            case 3: {
                request = HttpConnectionUtils.delete(requestInfo.url, requestInfo.headers,
                        readTimeout, connectTimeout);
                break;
            }

            default : {
                break;
            }
        }

        final NetResponse2 response = new NetResponse2();

        // Status, body, error and timing are copied straight from the finished task into the
        // response.
        response.statusCode = request.responseCode;
        response.result = request.responseBody;
        response.error = request.error;
        response.setTime(request.time);

        // https 请求标记为 8, 其余为 0
        if (!TextUtils.isEmpty(requestInfo.url) && requestInfo.url.startsWith("https://")) {
            // 1 << 3 equals 8, so an https URL sets only the bit of value 8; an http URL, an empty
            // URL or any other scheme leaves the flags at 0.
            response.networkFlags = 1 << 3;
        } else if (!TextUtils.isEmpty(requestInfo.url) && requestInfo.url.startsWith("http://")) {
            response.networkFlags = 0;
        } else {
            response.networkFlags = 0;
        }
        // When the task carries no header map, the response headers are left unset.
        if (request.headerFields != null) {
            final Map<String, String> headerMap = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> entry : request.headerFields.entrySet()) {
                // Only the first value of each header is kept, and a header whose value list is
                // null or empty is dropped; for example, a header with values [a, b] maps to a.
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    headerMap.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            response.headers = headerMap;
        }

        return response;
    }
}
