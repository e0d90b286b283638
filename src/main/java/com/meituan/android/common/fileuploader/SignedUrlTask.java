/*
 * Uploads an already prepared file from a worker thread. It posts a request to a signed-URL
 * endpoint and receives a "putFile" address to send the file to and a "getFile" address to report
 * back. It then sends the file at zipPath to the put address. The context comes from the owning
 * UploadClient and the token from UploadClient's shared static cache. Each failure branch calls
 * onFailed and returns without calling onSuccess, and onSuccess runs only after the file has been
 * sent.
 */
package com.meituan.android.common.fileuploader;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SignedUrlTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final UploadClient client;
    public final PickupUploadCallback callback;
    public final String prefix;
    public final String zipPath;

    public SignedUrlTask(UploadClient client, PickupUploadCallback callback, String prefix, String zipPath) {
        this.client = client;
        this.callback = callback;
        this.prefix = prefix;
        this.zipPath = zipPath;
    }

    @Override
    public final void run() {
        // When a patch dispatcher claims this method, the dispatched call replaces the whole body.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e9fc53ef0c4c9cf50c31459f231f9d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e9fc53ef0c4c9cf50c31459f231f9d6");
            return;
        }
        try {
            // A null context stops the task before any network call is made.
            final Context context = UploadClient.getContext(client);
            if (context == null) {
                callback.onFailed(new IllegalArgumentException("context is null."));
                return;
            }
            Map<String, String> postParam = new HashMap<>();
            postParam.put("contentType", "application/zip");
            // A null or empty prefix leaves fileNamePrefix out of the request body instead of
            // sending an empty value.
            if (!TextUtils.isEmpty(prefix)) {
                postParam.put("fileNamePrefix", prefix);
            }
            postParam.put("uuid", UuidManager.getInstance().getUuid(context));
            // The first successful call reads the token from manifest meta-data and caches it
            // statically. An empty result is re-read on later calls.
            String token = UploadClient.getToken(context);
            if (TextUtils.isEmpty(token)) {
                callback.onFailed(new IllegalArgumentException("token is null."));
                return;
            }
            String url = "https://reports.example/" + token + "/file-upload/signed-url";
            // A null or empty response body counts as a request failure. No JSON parsing is
            // attempted.
            String result = FileUploader.postJson(url, postParam);
            if (TextUtils.isEmpty(result)) {
                callback.onFailed(new RuntimeException(url + "request error"));
                return;
            }
            JSONObject response;
            URL uploadedUrl = null;
            try {
                response = new JSONObject(result);
                // optInt returns 0 when "code" is missing, so such a response takes the success
                // branch. getJSONObject("data") then throws if "data" is absent, and the catch
                // below reports that.
                int code = response.optInt("code");
                String message = response.optString("message");
                if (code == 0) {
                    JSONObject jsonData = response.getJSONObject("data");
                    String putFileUrl = jsonData.optString("putFile");
                    String getFile = jsonData.optString("getFile");
                    // An empty putFile with code 0 is reported as a failure.
                    if (!TextUtils.isEmpty(putFileUrl)) {
                        boolean isSuccess = FileUploader.uploadZip(putFileUrl, zipPath);
                        if (isSuccess) {
                            // optString gives "" for a missing getFile, and new URL("") throws
                            // MalformedURLException. That case reaches onFailed even though the
                            // file was already sent.
                            uploadedUrl = new URL(getFile);
                        } else {
                            callback.onFailed(new RuntimeException("report file error."));
                        }
                    } else {
                        callback.onFailed(new RuntimeException("putFile is empty."));
                    }
                } else {
                    callback.onFailed(new RuntimeException(message));
                }
            } catch (final Throwable throwable) {
                // onSuccess is called after this block, so its exceptions do not reach onFailed.
                callback.onFailed(new RuntimeException(throwable.getMessage()));
            }
            // uploadedUrl stays null on every failure branch, so onSuccess is reached only after a
            // successful send and a parsable getFile.
            if (uploadedUrl != null) {
                callback.onSuccess(uploadedUrl);
            }
        } catch (final Throwable throwable) {
            // Anything thrown outside the inner try, including from a callback, is printed and
            // dropped. The callback gets no further notice.
            throwable.printStackTrace();
        }
    }
}
