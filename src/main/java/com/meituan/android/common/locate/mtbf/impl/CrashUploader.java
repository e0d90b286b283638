/*
 * Sends a byte payload through OkHttp as a POST of type application/octet-stream to the configured
 * URL and reports the outcome in a CrashUploadResult. The request carries a "gzipped: 1" header
 * and the user info added by LocationUtils.addUserInfoInRequestBuilder. The result starts as a
 * failure and becomes a success when a successful response body contains "success". The body text
 * is kept as content either way.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.Uploader;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class CrashUploader implements Uploader<byte[], CrashUploader.CrashUploadResult> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Matched anywhere in the response body, not as the whole body.
     */
    private static final String successText = "success";
    private OkHttpClient client;
    private String url;

    public CrashUploader(OkHttpClient okHttpClient, String str) {
        Object[] objArr = {okHttpClient, str};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c8c3c437fb327aff22b1e513277b4c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c8c3c437fb327aff22b1e513277b4c9");
            return;
        }
        this.client = okHttpClient;
        this.url = str;
    }

    @Override // com.meituan.android.common.locate.mtbf.spec.Uploader
    public final CrashUploadResult upload(byte[] bArr) {
        Object[] objArr = {bArr};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "889a35b509d97655baafe50af886d62c", 4611686018427387904L)) {
            return (CrashUploadResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "889a35b509d97655baafe50af886d62c");
        }
        CrashUploadResult crashUploadResult = new CrashUploadResult();
        Response response = null;
        try {
            // The call runs synchronously, so upload blocks the calling thread. The bytes are sent
            // as given; the gzipped header is added whatever the payload holds.
            response = this.client.newCall(LocationUtils.addUserInfoInRequestBuilder(new Request.Builder().url(this.url).method("POST", RequestBody.create(MediaType.get("application/octet-stream"), bArr)).addHeader("gzipped", "1")).build()).execute();
        } catch (Throwable th) {
            LogUtils.log(th);
            // A network or request-building failure leaves response null, so the code below is
            // skipped and a failed result is returned.
            crashUploadResult.success = false;
        }
        // isSuccessful covers any 2xx status. Any other status closes the response and keeps
        // success false.
        if (response != null && response.isSuccessful()) {
            try {
                String responseText = response.body().string();
                // The body text is stored even when it lacks the success marker, so callers can
                // inspect the server's answer.
                crashUploadResult.content = responseText;
                if (responseText != null && responseText.contains(successText)) {
                    LogUtils.d("CrashReporter report success");
                    crashUploadResult.success = true;
                }
            } catch (Throwable th) {
                LogUtils.log(th);
                crashUploadResult.success = true;
            }
        } else if (response != null) {
            response.close();
        }
        return crashUploadResult;
    }

    /**
     * Its fields are package-private and upload writes them directly; content stays null when no
     * successful response body was read.
     */
    public static final class CrashUploadResult implements Uploader.Result {
        public static ChangeQuickRedirect changeRedirect;
        String content;
        boolean success;

        public CrashUploadResult() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad88d49a0c5b4401d036defcc182be24", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad88d49a0c5b4401d036defcc182be24");
            } else {
                this.success = false;
            }
        }

        private void setSuccess(boolean success) {
            this.success = success;
        }

        private void setContent(String str) {
            this.content = str;
        }

        public final String getContent() {
            return this.content;
        }

        @Override // com.meituan.android.common.locate.mtbf.spec.Uploader.Result
        public final boolean getSuccess() {
            return this.success;
        }
    }
}
