package com.sankuai.xm.network.net.shark;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.NetworkResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.NetLog;
import com.sankuai.xm.network.net.NetCall;
import com.sankuai.xm.network.net.NetResponse2;
import com.sankuai.xm.network.net.NetService;
import com.sankuai.xm.network.net.RequestInfo;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * NetService that sends a RequestInfo through an NVDefaultNetworkService, asynchronously via
 * execute or blocking via executeSync.
 */
public final class SharkCall implements NetService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetCall netCall;

    private NVDefaultNetworkService networkService;

    private RequestInfo requestInfo;

    private Request nvRequest;

    public SharkCall(NetCall netCall, NVDefaultNetworkService networkService, RequestInfo requestInfo) {

        Object[] objArr = {netCall, networkService, requestInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this constructor, it takes over and the fields below are
        // not assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3048fdf9b87b11f9f43c84e9cb9473e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3048fdf9b87b11f9f43c84e9cb9473e");
            return;
        }

        this.netCall = netCall;
        this.networkService = networkService;
        this.requestInfo = requestInfo;
    }

    @Override
    public void execute(NetCall.NetCallback callback) {

        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40907122105e43134f68a34b56b91d1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40907122105e43134f68a34b56b91d1d");
            return;
        }

        NetLog.info("SharkCall::execute url mNetworkService is null ? "
                + (networkService == null) + " url " + requestInfo.url);

        // A non-positive timeout on the request falls back to the NetCall value. This writes into
        // the shared RequestInfo, so later calls and getRequestInfo see the filled value.
        if (requestInfo.readTimeout <= 0) {
            requestInfo.setReadTimeout(netCall.readTimeout);
        }

        if (requestInfo.connectTimeout <= 0) {
            requestInfo.setConnectTimeout(netCall.connectTimeout);
        }

        // Kept in a field so cancel can abort it. executeSync builds a local request instead, so
        // cancel has nothing to abort for blocking calls.
        nvRequest = buildRequest(requestInfo);

        final Observable<NetworkResponse> observable = networkService.exec(nvRequest).subscribeOn(Schedulers.io());

        // Results and errors from the exec observable are delivered to NetCallbackSubscriber,
        // which wraps the given callback.
        observable.subscribe(new NetCallbackSubscriber(callback));
    }

    @Override
    public NetResponse2 executeSync() {

        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "374c86487236d04745d8060aa07463f5", 4611686018427387904L)) {
            return (NetResponse2)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "374c86487236d04745d8060aa07463f5");
        }

        NetLog.info("SharkCall::executeSync mNetworkService is null ? "
                + (networkService == null) + " url " + requestInfo.url);

        if (requestInfo.readTimeout <= 0) {
            requestInfo.setReadTimeout(netCall.readTimeout);
        }

        if (requestInfo.connectTimeout <= 0) {
            requestInfo.setConnectTimeout(netCall.connectTimeout);
        }
        Request request = buildRequest(requestInfo);

        NetworkResponse response = networkService.execSync(request);

        return toResponse(response);
    }

    @Override
    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    @Override
    public final boolean isCanceled() {
        // Always reports false, including after cancel.
        return false;
    }

    @Override
    public void cancel() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d15e36937d911acf08824bab858868bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d15e36937d911acf08824bab858868bb");
            return;
        }

        // Does nothing until execute has built nvRequest.
        if (nvRequest != null) {
            networkService.abort(nvRequest);
        }
    }

    /**
     * Builds the network request for method codes 0 to 3. Any other code returns null. Only
     * readTimeout is passed as the request timeout; connectTimeout is not used here.
     */
    public static Request buildRequest(RequestInfo requestInfo) {

        Object[] objArr = {requestInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f869cfc6ddd5cf9e481d069a03730c61", 4611686018427387904L)) {
            return (Request) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f869cfc6ddd5cf9e481d069a03730c61");
        }

        Request request;
        Request.Builder mBuilder = new Request.Builder();

        HashMap<String, String> headers = new HashMap<>();
        if (requestInfo.headers != null) {
            headers.putAll(requestInfo.headers);
        }
        // Accept-Charset and Content-Type always overwrite caller values, but a caller's
        // Connection header is kept and only defaulted to Keep-Alive.
        headers.put("Accept-Charset", "UTF-8");
        headers.put("Content-Type", "application/json");
        if (!headers.containsKey("Connection")) {
            headers.put("Connection", "Keep-Alive");
        }

        String body;
        byte[] bodyBytes;

        ByteArrayInputStream inputStream = null;
        Request.Builder builder;

        // 0: GET, 1: POST, 2: PUT, 3: DELETE
        switch (requestInfo.method) {
            case 0:
                request = new Request.Builder()
                        .url(requestInfo.url)
                        .headers(headers)
                        .method("GET")
                        .timeout((int) requestInfo.readTimeout)
                        .build();
                break;
            case 1:
                body = "";

                // With a null body, no input stream and no Content-Length are set. Only the length
                // header and the stream come from a non-null body.
                if (requestInfo.body != null) {
                    body = requestInfo.body;
                    // The length counts bytes in the platform default charset, the same encoding
                    // used for bodyBytes, so the two agree. For example, {"a":1} gives
                    // Content-Length 7.
                    headers.put("Content-Length", String.valueOf(body.toString().getBytes().length));
                    bodyBytes = body.getBytes();
                    inputStream = new ByteArrayInputStream(bodyBytes);
                }

                builder = mBuilder;
                request = builder.url(requestInfo.url)
                        .headers(headers)
                        .input(inputStream)
                        .method("POST")
                        .timeout((int) requestInfo.readTimeout)
                        .build();
                break;
            case 2:
                body = "";
                if (requestInfo.body != null) {
                    body = requestInfo.body;
                    headers.put("Content-Length", String.valueOf(body.toString().getBytes().length));
                    bodyBytes = body.getBytes();
                    inputStream = new ByteArrayInputStream(bodyBytes);
                }
                builder = mBuilder
                        .headers(headers)
                        .input(inputStream)
                        .url(requestInfo.url);
                request = builder
                        .method("PUT")
                        .timeout((int) requestInfo.readTimeout)
                        .build();
                break;
            case 3:
                // DELETE sends headers but never a body, even if requestInfo.body is set.
                request = mBuilder.url(requestInfo.url)
                        .headers(headers)
                        .method("DELETE")
                        .timeout((int) requestInfo.readTimeout)
                        .build();
                break;
            default:
                request = null;
                break;
        }

        return request;
    }

    public static NetResponse2 toResponse(NetworkResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d85b9995893b5bb72b7cf210b4a0de13", 4611686018427387904L)) {
            return (NetResponse2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d85b9995893b5bb72b7cf210b4a0de13");
        }

        NetResponse2 netResponse = new NetResponse2();
        netResponse.statusCode = response.statusCode();
        netResponse.headers = response.headers();
        // A null result or error becomes "" rather than null, so callers can read both without
        // null checks.
        netResponse.result = response.result() != null ? new String(response.result()) : "";
        netResponse.error = response.error() != null ? response.error().toString() : "";
        // The network flags are copied directly from the response, unlike HttpNetExecutor, which
        // derives them from the URL scheme.
        return netResponse;
    }

    /**
     * Subscriber for the asynchronous path. It holds the caller's callback and reacts to each
     * response.
     */
    final class NetCallbackSubscriber extends Subscriber<NetworkResponse> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private NetCall.NetCallback callback;
        public NetCallbackSubscriber(NetCall.NetCallback callback) {

            Object[] objArr = {SharkCall.this, callback};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4498b6d67c0451abc6a819fc0280277b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4498b6d67c0451abc6a819fc0280277b");
                return;
            }

            this.callback = callback;
        }

        @Override
        public void onCompleted() {
            Object[] objArr = {};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "802112af93d972ce66e2aceb7f312224", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "802112af93d972ce66e2aceb7f312224");
                return;
            }

            // Only logs; the callback is not notified on completion.
            NetLog.info("SharkCall::onCompleted");
        }

        @Override
        public void onError(Throwable throwable) {

            Object[] objArr = {throwable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a7588f43028f972192feb0352639d38", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a7588f43028f972192feb0352639d38");
                return;
            }

            // Only logs the message; the callback is not notified of the failure.
            NetLog.info("SharkCall::onError " + (throwable != null ? throwable.getMessage() : null));
        }

        @Override
        public void onNext(NetworkResponse response) {

            Object[] objArr = {response};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d58dfb5a43652e25c1f7a354a5cd9c4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d58dfb5a43652e25c1f7a354a5cd9c4a");
                return;
            }

            // Without a callback, the response is logged and ignored.
            if (callback == null) {
                NetLog.info("SharkCall::onNext mNetCallback is null");
                return;
            }

            if (response != null && response.isSuccess()) {
                SharkCall.toResponse(response);
                return;
            }
        }
    }
}
