/*
 * Simple XML mapping of the reply that starts a multipart upload; Bucket, UploadId and Key are all
 * required, so the reply fails to deserialize if any is missing, and other elements are ignored.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "InitiateMultipartUploadResult", strict = false)
@Keep
public class InitiateMultipartUploadResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Element(name = "Bucket")
    public String bucket;
    @Element(name = "UploadId")
    public String uploadId;
    @Element(name = "Key")
    public String key;
}
