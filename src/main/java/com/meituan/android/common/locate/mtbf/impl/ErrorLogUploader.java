/*
 * Sends a byte payload as text/plain through LocateReportApi's errorLogApi.send2ErrorLog and
 * reports the outcome in an ErrorLogUploadResult. The API's report step is written out inline with
 * its own PatchProxy check against LocateReportApi.changeQuickRedirect, so a patch for that method
 * can supply the Boolean outcome instead. A missing client, an unsuccessful or non-200 response,
 * an empty body, or a body without "success" all end with success false. Any exception, including
 * the IOExceptions thrown here, is logged and also gives false.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.text.TextUtils;

import com.meituan.android.common.locate.mtbf.spec.Uploader;
import com.meituan.android.common.locate.remote.LocateReportApi;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;

public final class ErrorLogUploader implements Uploader<byte[], ErrorLogUploader.ErrorLogUploadResult> {
    public static ChangeQuickRedirect changeRedirect;
    private LocateReportApi client;

    public ErrorLogUploader(LocateReportApi locateReportApi) {
        Object[] objArr = {locateReportApi};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d07c922969e0ccbafc358685a5f93ffc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d07c922969e0ccbafc358685a5f93ffc");
            return;
        }
        this.client = locateReportApi;
    }

    @Override // com.meituan.android.common.locate.mtbf.spec.Uploader
    public final ErrorLogUploadResult upload(byte[] bArr) {
        // Starts true and is cleared only when the body lacks "success"; a patched dispatch
        // overwrites it with its own value.
        boolean success = true;
        Object[] objArr = {bArr};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5cc5000a7677fb272323043488cbf21a", 4611686018427387904L)) {
            return (ErrorLogUploadResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5cc5000a7677fb272323043488cbf21a");
        }
        ErrorLogUploadResult errorLogUploadResult = new ErrorLogUploadResult();
        LocateReportApi locateReportApi = this.client;
        // With no client the result keeps its default of false.
        if (locateReportApi != null) {
            try {
                Object[] reportArgs = {bArr};
                ChangeQuickRedirect reportRedirect = LocateReportApi.changeQuickRedirect;
                // If a patch returns null here, unboxing into the boolean throws, and the catch
                // below records a failure.
                if (PatchProxy.isSupport(reportArgs, locateReportApi, reportRedirect, false, "8cf5a6dee66c697af43e8839c3bd5b9c", 4611686018427387904L)) {
                    success = (Boolean) PatchProxy.accessDispatch(reportArgs, locateReportApi, reportRedirect, false, "8cf5a6dee66c697af43e8839c3bd5b9c");
                } else {
                    RequestBody body = RequestBodyBuilder.build(bArr, "text/plain");
                    Response<ResponseBody> response = locateReportApi.errorLogApi.send2ErrorLog(body).execute();
                    // A null or non-2xx response is turned into an exception so that every failure
                    // takes the same catch path.
                    if (response == null || !response.isSuccessful()) {
                        throw new IOException("response not success");
                    }
                    // This is stricter than isSuccessful: a 204 passes the check above but fails
                    // this one.
                    if (response.code() != 200) {
                        throw new IOException("status is not 200");
                    }
                    String responseText = response.body().string();
                    // A 200 with an empty body is also treated as a failure and reported through
                    // the catch.
                    if (TextUtils.isEmpty(responseText)) {
                        throw new IOException("response body is empty");
                    }
                    // Matched as a substring, so any body that contains "success" counts as
                    // accepted.
                    if (!responseText.contains("success")) {
                        success = false;
                    }
                }
                errorLogUploadResult.success = success;
            } catch (Throwable th) {
                LogUtils.log(th);
                errorLogUploadResult.success = false;
            }
        }
        return errorLogUploadResult;
    }

    /**
     * Holds only a success flag, which upload writes directly and which starts false unless a
     * patch takes over the constructor.
     */
    public static final class ErrorLogUploadResult implements Uploader.Result {
        public static ChangeQuickRedirect changeRedirect;
        boolean success;

        public ErrorLogUploadResult() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1d935e58f2e1a7d7572e7b2b63cb19f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1d935e58f2e1a7d7572e7b2b63cb19f");
            } else {
                this.success = false;
            }
        }

        private void setSuccess(boolean success) {
            this.success = success;
        }

        @Override // com.meituan.android.common.locate.mtbf.spec.Uploader.Result
        public final boolean getSuccess() {
            return this.success;
        }
    }
}
