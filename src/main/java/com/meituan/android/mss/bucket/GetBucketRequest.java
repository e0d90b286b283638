/*
 * Holds the bucket name and key prefix for listing a bucket; both fields are public and mutable.
 */
package com.meituan.android.mss.bucket;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 获取bucket参数
 */
public final class GetBucketRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bucketName;
    public String prefix;

    /**
     * The one-argument form sets an empty prefix, not null.
     */
    public GetBucketRequest(String bucketName) {
        this(bucketName, "");
    }

    public GetBucketRequest(String bucketName, String prefix) {
        this.bucketName = bucketName;
        this.prefix = prefix;
    }
}
