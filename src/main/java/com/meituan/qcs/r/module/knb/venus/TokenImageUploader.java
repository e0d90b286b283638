/*
 * Uploads a local image in two network calls. The first fetches a signature, bucket and expiry
 * time for signatureParam. The image is then compressed through the base class and sent with those
 * values. The result is built from the stored originalLink and the compressed size. Every failure
 * returns null, and most of them write a reason to jsParams.ab.
 */
package com.meituan.qcs.r.module.knb.venus;

import android.text.TextUtils;

import com.dianping.titansmodel.h;
import com.dianping.titansmodel.l;
import com.meituan.qcs.r.module.knb.KnbEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;
import com.sankuai.meituan.android.knb.image.VenusSignatureResponse;

import java.io.IOException;

public final class TokenImageUploader extends BaseImageUploader {
    /**
     * This hook is separate from the base class hook and is read only by the methods of this
     * class.
     */
    public static ChangeQuickRedirect tokenPatchRedirect;

    public TokenImageUploader(l uploadResult) {
        // The super call runs before the patch check, so the base fields are set even when a patch
        // takes over the constructor.
        super(uploadResult);
        Object[] objArr = {uploadResult};
        ChangeQuickRedirect changeQuickRedirect = tokenPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca65d7dcfa28cee58cc2c7ef51b6b133", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca65d7dcfa28cee58cc2c7ef51b6b133");
            return;
        }
    }

    @Override
    public final h upload(String localId, String token, String signatureParam, String clientId, String bucket) {
        Object[] objArr = {localId, token, signatureParam, clientId, bucket};
        ChangeQuickRedirect changeQuickRedirect = tokenPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5b880e448abbdcd5da05d777e1ad35f", 4611686018427387904L)) {
            return (h) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5b880e448abbdcd5da05d777e1ad35f");
        } else if (this.imageService == null) {
            return null;
        } else {
            VenusSignatureResponse venusSignatureResponse = null;
            try {
                // Any exception here records its message, leaves the response null, and the block
                // below then returns null.
                venusSignatureResponse = (VenusSignatureResponse) this.imageService.getVenusToken(signatureParam).execute().body();
            } catch (Exception e) {
                this.jsParams.ab = "get token error : [" + e.getMessage() + "]";
            }
            try {
                // The signature is checked before the bucket, so only the first missing value is
                // reported.
                if (venusSignatureResponse == null) {
                    return null;
                } else if (TextUtils.isEmpty(venusSignatureResponse.signature)) {
                    this.jsParams.ab = "get token failed : signature is null or empty";
                    return null;
                } else if (TextUtils.isEmpty(venusSignatureResponse.bucket)) {
                    this.jsParams.ab = "get token failed : bucket is null or empty";
                    return null;
                } else {
                    // Compression runs only after the credentials pass validation, so a failed
                    // token request costs no image decoding.
                    UploadImage compressImage = compressImage(localId);
                    if (compressImage == null || compressImage.part == null) {
                        return null;
                    }
                    // The bucket comes from the signature response; the expiry time is sent as its
                    // decimal string form.
                    ImageUploadServiceData imageUploadServiceData = (ImageUploadServiceData) this.imageService.uploadWithoutToken(venusSignatureResponse.bucket, String.valueOf(venusSignatureResponse.expireTime), venusSignatureResponse.signature, compressImage.part).execute().body();
                    if (imageUploadServiceData != null) {
                        // applyDownloadLink is called before originalLink is read, so any change
                        // it makes to the data shows up in the result.
                        KnbEnvironment.applyDownloadLink(imageUploadServiceData);
                        return buildResult(localId, compressImage.width, compressImage.height, imageUploadServiceData.originalLink);
                    }
                    return null;
                }
            } catch (IOException e) {
                this.jsParams.ab = "upload image without token failed : [" + e.getMessage() + "]";
                return null;
            }
        }
    }
}
