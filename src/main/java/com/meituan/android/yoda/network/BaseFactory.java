/*
 * Builds and hands out one shared network client for the verification SDK, with every request
 * aimed at the verify server named by a system property. getClient() lazily makes the single
 * BaseFactory, which owns one Client. Each request method builds a fresh retrofit service over
 * VerifyApi with the current base URL, registers its call in a pending set, and routes the answer
 * through a decoding step or deliver() to the caller's DetectionCallback. dispatchEvent() resets
 * the client: pending calls are cancelled and forgotten, so answers that arrive for them later are
 * dropped. Server answers count as success only when their status is 1.
 */
package com.meituan.android.yoda.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the verification SDK's network client: a retrofit service over the verify server.
 * The server's host is read from the system property {@link #HOST_PROPERTY} (host or host:port,
 * default this machine); URLs the SDK is configured with keep their path but go to that host.
 * The factory also hears when the user picks another way to verify (NetworkEventAdapter): the
 * requests still out for the abandoned way are cancelled and the client waits to be made ready.
 */
public class BaseFactory {
    /**
     * Read afresh on every baseUrl() call, so a change to the property reaches the next request
     * without rebuilding anything.
     */
    public static final String HOST_PROPERTY = "yoda.verify.host";
    private static final String DEFAULT_HOST = "127.0.0.1";
    private static final int STATUS_SUCCESS = 1;

    /**
     * Volatile so that the double-checked creation in get() publishes a fully built factory to
     * other threads.
     */
    private static volatile BaseFactory instance;
    private final Client client;

    protected BaseFactory() {
        // One client for the factory's whole life; getClient() and dispatchEvent() both act on
        // this same object, so its pending set carries across uses.
        client = new Client();
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from making two factories.
     */
    private static BaseFactory get() {
        if (instance == null) {
            synchronized (BaseFactory.class) {
                if (instance == null) {
                    instance = new BaseFactory();
                }
            }
        }
        return instance;
    }

    /** The shared client, made ready again if the user left a verification way since. */
    public static YodaNetworkClient getClient() {
        return get().client.ensureReady();
    }

    /** The user picked another way to verify: what the source's client still has out is dropped. */
    public static void dispatchEvent(BaseFactory source) {
        (source != null ? source : get()).client.reset();
    }

    /** The verify server's base URL, e.g. http://127.0.0.1/. */
    public static String baseUrl() {
        String host = System.getProperty(HOST_PROPERTY);
        return "http://" + (TextUtils.isEmpty(host) ? DEFAULT_HOST : host) + "/";
    }

    /** The same path and query on the verify server's host. */
    static String onVerifyHost(String url) {
        // A null or empty URL maps to the server root.
        if (TextUtils.isEmpty(url)) {
            return baseUrl();
        }
        Uri uri = Uri.parse(url);
        // The path stays encoded so its escapes pass through unchanged; a URL with no path yields
        // an empty one.
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        // The leading slash is dropped because baseUrl() already ends in one; e.g. path
        // /v2/app/page with query a=1 becomes baseUrl() + "v2/app/page?a=1", and the given scheme,
        // host and port are discarded.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        String query = uri.getEncodedQuery();
        return baseUrl() + path + (query == null ? "" : "?" + query);
    }

    /** The verify server's endpoints. */
    interface VerifyApi {
        @POST
        @FormUrlEncoded
        Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> fields);

        /**
         * Each part is either one form field or the uploaded file.
         */
        @POST
        @Multipart
        Call<ResponseBody> upload(@Url String url, @Part List<MultipartBody.Part> parts);

        /**
         * Sends a raw body whose content type is set by whoever builds it; used for the JSON
         * posts.
         */
        @POST
        Call<ResponseBody> postBody(@Url String url, @Body RequestBody body);

        @GET
        Call<ResponseBody> get(@Url String url);
    }

    static final class Client extends YodaNetworkClient {
        private final Gson gson = new Gson();
        /**
         * Calls still out, kept so reset() can cancel them; a concurrent set because network
         * callbacks remove entries on other threads while reset() may be iterating.
         */
        private final Set<Call<?>> pending = Collections.newSetFromMap(new ConcurrentHashMap<Call<?>, Boolean>());
        private Context context;

        Client() {
        }

        /**
         * A fresh retrofit and service for every request, so each one picks up the base URL
         * current at the moment it is sent.
         */
        private VerifyApi api() {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .callFactory(UrlConnectionCallFactory.create())
                    .build()
                    .create(VerifyApi.class);
        }

        @Override
        public YodaNetworkClient setContext(Context context) {
            // Keeps only the application context, so the long-lived client holds no activity.
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        @Override
        public YodaNetworkClient reset() {
            // The client is marked not ready first, then every pending call is cancelled; a
            // callback arriving after the clear finds its call gone and stays silent, so the
            // abandoned way hears neither success nor error.
            ready.set(false);
            for (Call<?> call : pending) {
                call.cancel();
            }
            pending.clear();
            return this;
        }

        /** The verification's page data for a request code. */
        @Override
        public void loadAsync(String requestCode, DetectionCallback<YodaResult> callback) {
            // The page request carries the request code, the front-end version and the fingerprint
            // taken from the inherited client state.
            HashMap<String, String> fields = new HashMap<>();
            fields.put("request_code", requestCode);
            fields.put("feVersion", feVersion);
            fields.put("fingerprint", getFingerprint());
            enqueueResult(api().post(baseUrl() + "v2/app/general_page", fields), requestCode, callback);
        }

        @Override
        public void loadImage(String requestCode, String action, DetectionCallback<CaptchaImage> callback) {
            // The request code is URL-encoded into the query, while the action goes into the path
            // as given.
            String url = baseUrl() + "v2/app/" + action + "/captcha?request_code=" + Uri.encode(requestCode);
            enqueueImage(url, requestCode, callback);
        }

        @Override
        public void loadImageByKey(String key, DetectionCallback<CaptchaImage> callback) {
            // The key becomes the name of a PNG under the resources path, unencoded.
            enqueueImage(baseUrl() + "yoda-resources/" + key + ".png", key, callback);
        }

        /** Sends the fields and the file (as fileKey) to the action's info endpoint and answers on this thread. */
        @Override
        public void sendRequest(String tag, int id, String action, String requestCode, String listIndex, File file, String fileKey, HashMap<String, String> params, DetectionCallback<YodaResult> listener) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Every built parameter becomes a text form part; a null value is sent as an empty
            // string rather than skipped.
            for (Map.Entry<String, String> entry : buildParams(id, requestCode, listIndex, params).entrySet()) {
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue() == null ? "" : entry.getValue()));
            }
            if (file != null) {
                // The file goes last, named by fileKey and carrying its own file name, as generic
                // binary.
                parts.add(MultipartBody.Part.createFormData(fileKey, file.getName(), RequestBodyBuilder.build(file, "application/octet-stream")));
            }
            // Blocks the calling thread until the server answers; see executeResult for how
            // outcomes are reported.
            executeResult(api().upload(infoUrl(action), parts), requestCode, listener);
        }

        /** Sends the fields to the action's info endpoint and answers on this thread. */
        @Override
        public void sendRequest(String tag, int id, String action, String requestCode, String listIndex, HashMap<String, String> params, DetectionCallback<YodaResult> listener) {
            // Same fields as the multipart form, but form-encoded and without a file; also
            // blocking.
            executeResult(api().post(infoUrl(action), buildParams(id, requestCode, listIndex, params)), requestCode, listener);
        }

        @Override
        public void sendRequestAsync(String tag, int id, String action, String requestCode, String listIndex, HashMap<String, String> params, DetectionCallback<YodaResult> callback) {
            // Queued variant: returns at once, and the callback runs when the network answers.
            enqueueResult(api().post(infoUrl(action), buildParams(id, requestCode, listIndex, params)), requestCode, callback);
        }

        @Override
        public void submitVerify(String tag, int id, String action, String requestCode, String listIndex, HashMap<String, String> params, DetectionCallback<YodaResult> callback) {
            // Posts to the action's verify endpoint instead of info; the answer goes through the
            // same status check.
            enqueueResult(api().post(baseUrl() + "v2/app/" + action + "/verify", buildParams(id, requestCode, listIndex, params)), requestCode, callback);
        }

        /** Posts the JSON body to the url (on the verify host) and hands back the answer's body. */
        @Override
        public void downloadResource(String body, String url, final DetectionCallback<ResponseBody> callback) {
            // Only the path and query of the given URL are kept; a null body is sent as an empty
            // JSON body.
            final Call<ResponseBody> call = api().postBody(onVerifyHost(url), RequestBodyBuilder.build((body == null ? "" : body).getBytes(), "application/json"));
            enqueue(call, new Answer<ResponseBody>() {
                @Override
                public void onBody(ResponseBody responseBody) {
                    callback.onSuccess(body, responseBody);
                }

                @Override
                public void onFailure(Error error) {
                    callback.onError(body, error);
                }
            });
        }

        private String infoUrl(String action) {
            return baseUrl() + "v2/app/" + action + "/info";
        }

        private void enqueueImage(String url, final String code, final DetectionCallback<CaptchaImage> callback) {
            final String imageUrl = url;
            enqueue(api().get(url), new Answer<ResponseBody>() {
                @Override
                public void onBody(ResponseBody body) throws IOException {
                    // Reads the whole body into memory before decoding.
                    byte[] bytes = body.bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // Bytes that are not an image decode to null and are reported as the default
                    // error under the same code.
                    if (bitmap == null) {
                        onFailure(YodaUtils.getDefaultError());
                        return;
                    }
                    CaptchaImage image = new CaptchaImage();
                    image.bitmap = bitmap;
                    image.imageUrl = imageUrl;
                    callback.onSuccess(code, image);
                }

                @Override
                public void onFailure(Error error) {
                    callback.onError(code, error);
                }
            });
        }

        /** The answer goes to callback under the request code asked about. */
        private void enqueueResult(Call<ResponseBody> call, final String requestCode, final DetectionCallback<YodaResult> callback) {
            enqueue(call, new Answer<ResponseBody>() {
                @Override
                public void onBody(ResponseBody body) throws IOException {
                    // A body that cannot be parsed throws IOException, which enqueue turns into
                    // the default error.
                    deliver(parse(body), requestCode, callback);
                }

                @Override
                public void onFailure(Error error) {
                    callback.onError(requestCode, error);
                }
            });
        }

        private void executeResult(Call<ResponseBody> call, String requestCode, DetectionCallback<YodaResult> callback) {
            // Registered like queued calls so that reset() on another thread can cancel this
            // blocking request.
            pending.add(call);
            try {
                Response<ResponseBody> response = call.execute();
                // An answer that is not successful or has no body becomes the default error.
                if (response.isSuccessful() && response.body() != null) {
                    deliver(parse(response.body()), requestCode, callback);
                } else {
                    callback.onError(requestCode, YodaUtils.getDefaultError());
                }
            } catch (IOException | RuntimeException e) {
                // An exception caused by reset() cancelling the call is swallowed, so the
                // abandoned way gets no error; any other failure, including an unreadable body,
                // reports the default error.
                if (!call.isCanceled()) {
                    callback.onError(requestCode, YodaUtils.getDefaultError());
                }
            } finally {
                // Removed whatever happened, so the set never keeps a finished blocking call.
                pending.remove(call);
            }
        }

        private YodaResult parse(ResponseBody body) throws IOException {
            try {
                // JSON that does not fit YodaResult makes Gson throw a runtime exception; wrapping
                // it as IOException sends it down the same failure path as a read error.
                return gson.fromJson(body.string(), YodaResult.class);
            } catch (RuntimeException e) {
                throw new IOException("unreadable verify answer", e);
            }
        }

        /** Status 1 is a success; any other answer is the server's error (or the default one). */
        private static void deliver(YodaResult result, String requestCode, DetectionCallback<YodaResult> callback) {
            // E.g. status 1 goes to onSuccess; status 0 with an error object passes that error on;
            // a null result, or one without an error, gives the default error.
            if (result != null && result.status == STATUS_SUCCESS) {
                callback.onSuccess(requestCode, result);
            } else {
                callback.onError(requestCode, result != null && result.error != null ? result.error : YodaUtils.getDefaultError());
            }
        }

        private <T> void enqueue(final Call<T> call, final Answer<T> answer) {
            // Added before the call is queued, so a reset() racing with the send can still cancel
            // it.
            pending.add(call);
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    // A false remove means reset() already dropped this call, so the answer
                    // belongs to an abandoned way and is ignored.
                    if (!pending.remove(call)) {
                        return;
                    }
                    if (!response.isSuccessful() || response.body() == null) {
                        answer.onFailure(YodaUtils.getDefaultError());
                        return;
                    }
                    try {
                        // An IOException from reading or decoding the body becomes the default
                        // error, so the caller's callback still sees exactly one outcome.
                        answer.onBody(response.body());
                    } catch (IOException e) {
                        answer.onFailure(YodaUtils.getDefaultError());
                    }
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    // Transport failures and cancellations share this path; only calls still
                    // pending are reported, always with the default error rather than the
                    // throwable.
                    if (pending.remove(call)) {
                        answer.onFailure(YodaUtils.getDefaultError());
                    }
                }
            });
        }

        /**
         * Separates a readable body from a failure, so each request kind decodes its body its own
         * way while enqueue keeps the pending bookkeeping.
         */
        private interface Answer<T> {
            void onBody(T body) throws IOException;

            void onFailure(Error error);
        }
    }
}
