/*
 * Prepares a JSON log batch, gzips it and posts it through a lazily built Retrofit service,
 * retrying with growing sleeps. buildPayload stamps the first item's env with the current time and
 * fills in a category when it has none or has "fe_log_report". resolveCategory then maps that
 * category to the configured path that is passed to the service call. The service's interceptor
 * can redirect each request to a mock proxy or to BabelReporter.customReportUrl before it is sent.
 * uploadLog returns null on any failure and otherwise returns a TimedSwitch whose enabled flag
 * records whether an HTTP 200 was received.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.uuid.UuidManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogUploader {

    /**
     * Read by the interceptor to fetch the uuid for the mkunionid header.
     */
    Context context;

    /**
     * 上传域名
     */
    private static final String REPORT_URL = "https://log-upload.example/";

    /**
     * Built on the first upload that gets a gzipped body and reused after that, so the same
     * interceptor and call factory serve every later upload.
     */
    private LogUploadService uploadService;

    /**
     * May be null, in which case createUploadService falls back to a URL-connection factory.
     */
    private RawCall.Factory callFactory;

    public LogUploader(Context context, RawCall.Factory callFactory) {
        this.context = context;
        this.callFactory = callFactory;
    }

    private LogUploadService createUploadService() {
        RawCall.Factory callFactory = this.callFactory != null ? this.callFactory : UrlConnectionCallFactory.create();
        return new Retrofit.Builder()
                .baseUrl(REPORT_URL)
                .callFactory(callFactory)
                .addInterceptor(new Interceptor() {
                    @Override
                    public RawResponse intercept(Chain chain) throws IOException {
                        Request request = null;
                        try {
                            request = chain.request();
                            // Any exception from URI parsing or rewriting is caught below, and the
                            // request is sent unchanged if chain.request() had already returned
                            // it.
                            if (Config2.mockEnabled) {
                                String url = request.url();
                                URI uri = new URI(url);
                                HttpUrl.Builder builder = new HttpUrl.Builder()
                                        .scheme("http")
                                        .host("mock-proxy.example")
                                        .encodedPath(uri.getRawPath())
                                        .query(uri.getRawQuery());
                                request = rewriteRequest(request, uri, builder);
                            } else {
                                String host = BabelReporter.customReportUrl;
                                if (!TextUtils.isEmpty(host)) {
                                    URI requestURI = new URI(request.url());
                                    URI uri = new URI(host);
                                    HttpUrl.Builder builder = new HttpUrl.Builder();
                                    builder.scheme(uri.getScheme()).host(uri.getHost());
                                    int port = uri.getPort();
                                    if (-1 != port) {
                                        builder.port(port);
                                    }
                                    String rawPath = uri.getRawPath();
                                    if (!TextUtils.isEmpty(rawPath)) {
                                        // substring(1) drops the leading slash, because
                                        // addPathSegments adds its own separators.
                                        builder.addPathSegments(rawPath.substring(1, rawPath.length()));
                                    }
                                    rawPath = requestURI.getRawPath();
                                    if (!TextUtils.isEmpty(rawPath)) {
                                        builder.addPathSegments(rawPath.substring(1, rawPath.length()));
                                    }
                                    builder.query(requestURI.getRawQuery());
                                    request = rewriteRequest(request, requestURI, builder);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        return chain.proceed(request);
                    }

                    // The Origin headers take the host and scheme from the URI passed in, which is
                    // the request's own URL in both branches, while the URL itself points at the
                    // new target.
                    private Request rewriteRequest(Request request, URI uri, HttpUrl.Builder builder) {
                        Request.Builder requestBuilder = request
                                .newBuilder()
                                .url(builder.build().toString())
                                .addHeader("MKOriginHost", uri.getHost())
                                .addHeader("MKOriginPort", "443")
                                .addHeader("MKScheme", uri.getScheme())
                                .addHeader("MKTunnelType", "https")
                                .addHeader("MKAppID", "10");
                        String uuid = UuidManager.getInstance().getUuid(context);
                        if (!TextUtils.isEmpty(uuid)) {
                            requestBuilder.addHeader("mkunionid", uuid);
                        }

                        return requestBuilder.build();
                    }
                })
                .build()
                .create(LogUploadService.class);
    }

    /**
     * Returns null when the payload cannot be built, gzip fails, the service gives no call or
     * response, or execution throws. Otherwise it returns a
     * TimedSwitch whose enabled flag tells whether the upload succeeded. The call blocks,
     * including retry sleeps, so run it off the main thread.
     */
    public TimedSwitch uploadLog(String log) {
        String postData = buildPayload(log);
        if (TextUtils.isEmpty(postData)) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gout = null;
        byte[] logData = null;
        try {
            gout = new GZIPOutputStream(out);
            gout.write(postData.getBytes("UTF-8"));
            gout.flush();

            // The gzip stream must be closed before toByteArray so that its trailer is written;
            // otherwise the bytes would not be a complete gzip stream.
            gout.close();
            out.close();
            logData = out.toByteArray();
        } catch (Throwable e) {
            Logger.e("FLY_DEBUG", "LogUploader triggerNetOpt", e);
        } finally {
            try {
                out.close();
                if (gout != null) {
                    gout.close();
                }
            } catch (IOException e) {
                Logger.e("FLY_DEBUG", "LogUploader triggerNetOpt", e);
            }
        }
        // logData stays null when compression threw, and then nothing is sent.
        if (logData == null) {
            return null;
        }

        RequestBody body = RequestBodyBuilder.build(logData, "application/octet-stream");
        long ts = body.contentLength();
        if (uploadService == null) {
            uploadService = createUploadService();
        }

        // Uses the category that buildPayload wrote into postData, so it reads the filled-in
        // value.
        String category = resolveCategory(postData);

        Call<Void> reportCall = uploadService.postLogData(body, category);
        if (reportCall == null) {
            return null;
        }
        boolean reportSuccess = false;
        int httpCode = -1;
        int retry = getRetryCount();
        // Each attempt clones the call, because a Retrofit call executes only once; the call from
        // postLogData itself is never executed. With retry starting at 3 and every reply a 404,
        // there are three attempts with sleeps of 500, 5000 and 50000 ms. The last sleep follows
        // the last attempt.
        do {
            try {
                reportCall = reportCall.clone();
                Response response = reportCall.execute();
                if (response == null) {
                    return null;
                }
                httpCode = response.code();
                Logger.debug("FLY_DEBUG", "loguploader url:" + response.url());
                Logger.debug("FLY_DEBUG", "loguploader httpCode:" + httpCode);
                Logger.debug("FLY_DEBUG", "loguploader message:" + response.message());

                if (httpCode == 200) {
                    // the call's body type is Void, so a 200 carries no body and is the success
                    Logger.debug("FLY_DEBUG", "loguploader httpCodeCode:" + httpCode);
                    reportSuccess = true;
                    break;
                }

                // 5xx and 413 are not retried
                if (httpCode >= 500 || httpCode == 413) {
                    break;
                }

            } catch (Throwable e) {
                return null;
            } finally {
                // This also runs before the 5xx/413 break and before the null returns, so those
                // exits sleep first, for 500 ms on a first-attempt failure.
                if (httpCode != 200) {
                    waitForRetry(retry);
                }
            }
        } while (--retry > 0);
        TimedSwitch switchInfo = new TimedSwitch();
        switchInfo.enabled = reportSuccess;
        // The timestamp field receives the gzipped body's content length, not a clock value.
        switchInfo.timestamp = ts;
        return switchInfo;
    }

    /**
     * The first item's category is looked up in the configured category_list and its path is
     * returned. Any missing config, missing category, parse error or unmatched category gives
     * "met_babel_android".
     */
    private String resolveCategory(String postData) {
        if (postData == null) {
            return "met_babel_android";
        }

        try {
            JSONArray items = new JSONArray(postData);
            // Throws, and so falls back to the default, when the array is empty or its first
            // element is not an object.
            JSONObject logItem = (JSONObject) items.get(0);

            String category = logItem.getString("category");
            if (ConfigHolder.config == null || ConfigHolder.config.category_list == null) {
                return "met_babel_android";
            }

            for (ConfigBean.Category item : ConfigHolder.config.category_list) {
                if (item.category.equals(category)) {
                    return item.path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "met_babel_android";
    }

    /**
     * Only the first element of the array is inspected or changed. It must have a "logs" array
     * whose first entry has a "type", and an "env" object; otherwise null is returned and
     * uploadLog gives up.
     */
    private String buildPayload(String log) {
        if (log == null) {
            return null;
        }
        JSONArray itemArray;
        JSONObject item;
        String type;
        try {
            itemArray = new JSONArray(log);
            item = (JSONObject) itemArray.get(0);
            JSONArray logItems = item.getJSONArray("logs");
            JSONObject logItem = logItems.getJSONObject(0);
            type = logItem.getString("type");
            JSONObject env = item.getJSONObject("env");
            // The stamp is written at once, so the early return for an existing category still
            // carries a fresh ts.
            env.put("ts", System.currentTimeMillis());
            item.put("env", env);
            itemArray.put(0, item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            String category = item.getString("category");
            // An existing category other than "fe_log_report" is kept as it is; a missing one
            // makes getString throw, and the item falls through to assignment.
            if (category != null && !category.equals("fe_log_report")) {
                return itemArray.toString();
            }
        } catch (Exception e) {
            // no category yet, one is assigned below
        }
        try {
            if (ConfigHolder.config != null && ConfigHolder.config.category_list != null) {
                for (ConfigBean.Category cat : ConfigHolder.config.category_list) {
                    // The first category_list entry whose type contains the log's type wins, so
                    // list order decides ties.
                    if (!cat.type.contains(type)) {
                        continue;
                    }
                    item.put("category", cat.category);
                    itemArray.put(0, item);
                    return itemArray.toString();
                }
            }
            // The default category is used when no config entry matches; ts is stamped a second
            // time here.
            item.put("category", "met_babel_android");
            JSONObject env = item.getJSONObject("env");
            env.put("ts", System.currentTimeMillis());
            item.put("env", env);
            itemArray.put(0, item);
            return itemArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Used as the loop counter in uploadLog, and also as the key that waitForRetry maps to a
     * sleep.
     */
    private int getRetryCount() {
        return 3;
    }

    private int getDefaultRetryCount() {
        return 3;
    }

    private long getTimeout() {
        return 60000;
    }

    /**
     * Values 3, 2 and 1 give 500 ms, 5 s and 50 s; any other value gives 60 s. An interrupt only
     * cuts the current sleep short, and the upload goes on.
     */
    private void waitForRetry(int retry) {
        long interval;
        switch(retry) {
            case 3: interval = 500; break;
            case 2: interval = 5000; break;
            case 1: interval = 50000; break;
            default: interval = 60000;
        }
        try {
            Thread.currentThread().sleep(interval);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
