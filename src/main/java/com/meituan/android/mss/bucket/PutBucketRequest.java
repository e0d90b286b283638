/*
 * Holds the name and ACL of a bucket to create.
 */
package com.meituan.android.mss.bucket;

import com.meituan.android.mss.MssConstants;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 创建bucket参数，ACL默认为private（私有读写）。
 */
public final class PutBucketRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bucketName;
    public String acl;

    /**
     * The acl string is stored as given, with no check against the Acl constants.
     */
    public PutBucketRequest(String bucketName, String acl) {
        this.bucketName = bucketName;
        this.acl = acl;
    }

    /**
     * new PutBucketRequest("b") ends up with acl "private".
     */
    public PutBucketRequest(String bucketName) {
        this(bucketName, MssConstants.Acl.PRIVATE);
    }
}
