/*
 * Keeps the candy package name for the mtguard Ok3CandyInterceptor; construction implicitly runs
 * only the parent's no-argument constructor.
 */
package com.meituan.android.common.candy;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class Ok3CandyInterceptor extends com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Ok3CandyInterceptor(Context mContext) {

    }
}
