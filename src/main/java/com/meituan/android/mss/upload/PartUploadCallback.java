/*
 * Handles the reply to one part upload. On success it takes the part's ETag from the response
 * headers and the part number from the partNumber query parameter of the request URL. It then adds
 * the Part to the shared CompleteMultipartUpload and raises MultipartUploader's confirmed-part
 * counter. Whichever callback confirms the last part starts the completion request. On failure it
 * reports to the caller and zeroes the uploader's counters.
 */
package com.meituan.android.mss.upload;

import android.net.Uri;

import com.meituan.android.mss.Callback2;
import com.meituan.android.mss.model.CompleteMultipartUpload;
import com.meituan.android.mss.model.Part;
import com.meituan.android.mss.net.MssCallback;
import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ErrorResponse;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;

public final class PartUploadCallback extends MssCallback<Void> {
    /**
     * Shared by every part callback of one upload; each success appends one Part to it.
     */
    final CompleteMultipartUpload upload;

    final long fileLength;

    /**
     * Total part count computed by uploadFile; completion starts only when the confirmed count
     * equals it.
     */
    final long partCount;

    final String bucket;

    final String objectKey;

    final String uploadId;

    final String contentType;

    final Callback2 callback;

    public PartUploadCallback(CompleteMultipartUpload upload, long length, long allParts, String bucket, String objectKey, String uploadId, String contentType, Callback2 callback) {
        this.upload = upload;
        this.fileLength = length;
        this.partCount = allParts;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.uploadId = uploadId;
        this.contentType = contentType;
        this.callback = callback;
    }

    @Override
    public void handleSuccess(Response<Void> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "155f15b6e48a2459e98c07635fa66451", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "155f15b6e48a2459e98c07635fa66451");
            return;
        }
        String etag = null;
        // Header names are matched case-sensitively against "ETag"; if several match the last one
        // wins, and if none match etag stays null.
        for (Header header : response.headers()) {
            if (header.getName().equals("ETag")){
                etag = header.getValue();
            }
        }
        // The part number is read back from the URL rather than stored, so one callback class
        // serves every part; Integer.valueOf throws if the parameter is absent.
        String partNumber = Uri.parse(response.url()).getQueryParameter("partNumber");
        Part part = new Part(Integer.valueOf(partNumber), etag);
        upload.addPart(part);
        MultipartUploader.nextPartNumber();

        // Both conditions must hold: the byte count shows every slice was enqueued, and the part
        // count shows every part was confirmed. With 3 parts, the third success raises the count
        // to 3 and triggers completion.
        if (MultipartUploader.getUploadedBytes() >= fileLength && MultipartUploader.getUploadedParts() == partCount) {
            MultipartUploader.completeUpload(bucket, objectKey, uploadId, upload, contentType, callback);
        }
    }

    @Override
    public void handleError(ErrorInfo info, ErrorResponse errorResponse) {
        if (PatchProxy.isSupport(new Object[]{info, errorResponse}, this, changeQuickRedirect, false, "009e160bb94222ccbf8368c9218ddae9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, errorResponse}, this, changeQuickRedirect, false, "009e160bb94222ccbf8368c9218ddae9");
            return;
        }
        if (callback != null) {
            callback.onFailure(new ErrorResult(info, errorResponse));
        }
        // The counters are zeroed after reporting, so later part callbacks of this upload no
        // longer reach the completion condition.
        MultipartUploader.resetUploadedParts(0);
        MultipartUploader.resetUploadedBytes(0);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
