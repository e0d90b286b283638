/*
 * Contract for image uploaders: compressImage prepares a part from localId, and upload sends it,
 * returning null on failure.
 */
package com.meituan.qcs.r.module.knb.venus;

import com.dianping.titansmodel.h;

public interface VenusUploader {

    UploadImage compressImage(String localId);

    h upload(String localId, String token, String signatureParam, String clientId, String bucket);
}
