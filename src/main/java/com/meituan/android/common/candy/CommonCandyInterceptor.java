/*
 * Keeps the candy package name for the mtguard CommonCandyInterceptor; construction implicitly
 * runs only the parent's no-argument constructor.
 */
package com.meituan.android.common.candy;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class CommonCandyInterceptor extends com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.CommonCandyInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonCandyInterceptor(Context mContext) {

    }
}
