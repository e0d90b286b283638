package com.meituan.android.common.locate.locator;

import com.meituan.android.common.locate.remote.IGearsLocatorApi;
import com.meituan.android.common.locate.remote.RetrofitFactory;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The SDK's network locator. It posts a request of the signals around (cells, Wi-Fi) to the
 * locate host and hands back the host's answer.
 */
public final class GearsLocator {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private GearsLocator() {
    }

    /**
     * Posts {@code request} for the user {@code uuid}: through the locate service when
     * {@code useApi} is set and there is one, else with the HTTP client to the locate host.
     * Returns the retrofit or HTTP response, or null when nothing could be sent.
     */
    public static Object postLocationRequest(boolean useApi, IGearsLocatorApi api, OkHttpClient client, String uuid, JSONObject request) {
        String body = request == null ? "{}" : request.toString();
        try {
            if (useApi && api != null) {
                return api.locate(uuid, RequestBodyBuilder.build(body.getBytes("UTF-8"), "application/json")).execute();
            }
            if (client != null) {
                Request httpRequest = new Request.Builder()
                        .url(RetrofitFactory.getBaseUrl() + "locate/v2/sdk/loc")
                        .header("uuid", uuid == null ? "" : uuid)
                        .post(RequestBody.create(JSON, body))
                        .build();
                return client.newCall(httpRequest).execute();
            }
        } catch (Throwable t) {
            LogUtils.d("GearsLocator postLocationRequest exception: " + t.getMessage());
        }
        return null;
    }
}
