/*
 * Carries the name of the bucket to delete in one public, mutable field.
 */
package com.meituan.android.mss.bucket;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 删除bucket参数
 */
public final class DeleteBucketRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;

    public DeleteBucketRequest(String name) {
        this.name = name;
    }
}
