/*
 * Keeps the candy package name for the mtguard MtRetrofitInterceptor; construction implicitly runs
 * only the parent's no-argument constructor.
 */
package com.meituan.android.common.candy;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class MtRetrofitInterceptor extends com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MtRetrofitInterceptor(Context mContext) {

    }
}
