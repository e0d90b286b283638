package com.meituan.android.mss.object;

/**
 * Copies fromBucket/fromObject to bucket/objectKey.
 */
public final class CopyObjectRequest {
    public String bucket;
    public String objectKey;
    public String fromBucket;
    public String fromObject;
}
