/*
 * Uploads an image with a token supplied by the caller. It checks the token, compresses the image
 * through the base class, sends it with the given or default bucket and client, and builds the
 * result from the returned original link. Every failure returns null. An empty token, or an
 * exception during compression or upload, also leaves a message in ab.
 */
package com.meituan.qcs.r.module.knb.venus;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.titansmodel.h;
import com.dianping.titansmodel.l;
import com.meituan.qcs.r.module.knb.KnbEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;
import com.sankuai.meituan.retrofit2.Response;

public final class DirectImageUploader extends BaseImageUploader {
    public static ChangeQuickRedirect directPatchRedirect;

    public DirectImageUploader(@NonNull l uploadResult) {
        super(uploadResult);
        Object[] objArr = {uploadResult};
        ChangeQuickRedirect changeQuickRedirect = directPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63a10f40c14650046ca8a7840bac9c8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63a10f40c14650046ca8a7840bac9c8c");
            return;
        }
    }

    @Override
    public final h upload(String localId, String token, String signatureParam, String clientId, String bucket) {
        Object[] objArr = {localId, token, signatureParam, clientId, bucket};
        ChangeQuickRedirect changeQuickRedirect = directPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd2ca8089b86c38966795fb3356acc0d", 4611686018427387904L)) {
            return (h) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd2ca8089b86c38966795fb3356acc0d");
        }
        // The token is checked before compression, so no file work happens without one.
        if (TextUtils.isEmpty(token)) {
            this.jsParams.ab = "token is empty, can not upload the image.";
            return null;
        } else if (this.imageService == null) {
            return null;
        } else {
            UploadImage compressImage = compressImage(localId);
            if (compressImage == null || compressImage.part == null) {
                return null;
            }
            try {
                // empty values fall back to the default "qcs"
                String bucketName = TextUtils.isEmpty(bucket) ? "qcs" : bucket;
                String clientName = TextUtils.isEmpty(clientId) ? "qcs" : clientId;
                // execute() blocks the calling thread until the response arrives.
                Response<ImageUploadServiceData> response = this.imageService.upload(bucketName, token, clientName, compressImage.part).execute();
                ImageUploadServiceData data = null;
                if (response != null) {
                    data = response.body();
                }
                // A null response or a response with no body returns null and writes nothing to
                // ab.
                if (data != null) {
                    // Runs on the response data before originalLink is read for the result.
                    KnbEnvironment.applyDownloadLink(data);
                    return buildResult(localId, compressImage.width, compressImage.height, data.originalLink);
                }
            } catch (Exception e) {
                // Any exception from compression or the request lands here, and its message is
                // recorded along with localId.
                this.jsParams.ab = "Error: [" + e.getMessage() + "] When upload localId:" + localId;
            }
            return null;
        }
    }
}
