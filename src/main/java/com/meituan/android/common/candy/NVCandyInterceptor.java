/*
 * Keeps the candy package name for the mtguard NVCandyInterceptor; construction implicitly runs
 * only the parent's no-argument constructor.
 */
package com.meituan.android.common.candy;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class NVCandyInterceptor extends com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.NVCandyInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NVCandyInterceptor(Context mContext) {

    }
}
