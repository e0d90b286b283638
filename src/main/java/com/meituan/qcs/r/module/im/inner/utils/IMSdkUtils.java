/*
 * Defines a tag constant and an identity check that accepts only 2, the identity buildOrderJson in
 * IMUtils writes.
 */
package com.meituan.qcs.r.module.im.inner.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description IM SDK 工具类
 */
public final class IMSdkUtils {

    public static final String TAG_IM_SDK = "IM-IMSdkUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isValidIdentity(final int identity) {
        return identity == 2;
    }
}
