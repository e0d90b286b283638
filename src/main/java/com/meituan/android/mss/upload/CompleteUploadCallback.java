/*
 * Receives the outcome of the request that finishes a multipart upload and passes it on to a
 * Callback2. On success the whole response is wrapped in an UploadResult; on failure the error
 * info and error response are wrapped in an ErrorResult. When the callback is null, both paths do
 * nothing. MultipartUploader.completeUpload creates one instance for each completion request.
 */
package com.meituan.android.mss.upload;

import com.meituan.android.mss.Callback2;
import com.meituan.android.mss.model.CompleteMultipartUploadResult;
import com.meituan.android.mss.net.MssCallback;
import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ErrorResponse;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

public final class CompleteUploadCallback extends MssCallback<CompleteMultipartUploadResult> {
    public CompleteUploadCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void handleSuccess(Response<CompleteMultipartUploadResult> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "6e5c56b76dfcbaf68aa8bf4b6351cee5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "6e5c56b76dfcbaf68aa8bf4b6351cee5");
            return;
        }
        if (callback != null) {
            // The response is passed on unparsed; consumers read it through UploadResult.response.
            callback.onSuccess(new UploadResult(response));
        }
    }

    @Override
    public void handleError(ErrorInfo info, ErrorResponse errorResponse) {
        if (PatchProxy.isSupport(new Object[]{info, errorResponse}, this, changeQuickRedirect, false, "cfc1dc5a91cb281f622c55cfa54107b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, errorResponse}, this, changeQuickRedirect, false, "cfc1dc5a91cb281f622c55cfa54107b5");
            return;
        }
        if (callback != null) {
            callback.onFailure(new ErrorResult(info, errorResponse));
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable; the constructor sets it, and it may be null.
     */
    public Callback2 callback;
}
