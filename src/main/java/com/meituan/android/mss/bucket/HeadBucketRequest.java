/*
 * Carries the name of the bucket whose existence is checked, in one public, mutable field.
 */
package com.meituan.android.mss.bucket;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 判断bucket是否存在的参数
 */
public final class HeadBucketRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;

    public HeadBucketRequest(String name) {
        this.name = name;
    }
}
