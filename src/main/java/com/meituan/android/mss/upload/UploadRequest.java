/*
 * Carries the bucket, object key and byte offset of an upload target in public mutable fields; the
 * two-argument constructor delegates to the three-argument one with offset 0.
 */
package com.meituan.android.mss.upload;

import com.meituan.robust.ChangeQuickRedirect;

public final class UploadRequest {
    public String bucket;

    public String objectKey;

    public long offset;

    public UploadRequest(String bucket, String objectKey) {
        this(bucket, objectKey, 0);
    }

    public UploadRequest(String bucket, String objectKey, long offset) {
        this.bucket = bucket;
        this.objectKey = objectKey;
        // The offset argument is stored as given.
        this.offset = offset;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
