/*
 * Keeps the candy package name for the mtguard CandyHttpRequestInterceptor; construction
 * implicitly runs only the parent's no-argument constructor.
 */
package com.meituan.android.common.candy;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class CandyHttpRequestInterceptor extends com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.CandyHttpRequestInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CandyHttpRequestInterceptor(Context mContext) {

    }
}
