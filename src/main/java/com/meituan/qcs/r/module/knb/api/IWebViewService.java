/*
 * Declares the web view entry points: a page can be embedded as a support Fragment, opened
 * directly from a Context, or turned into an Intent that the caller starts itself.
 */
package com.meituan.qcs.r.module.knb.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface IWebViewService {
    /**
     * 获取WebViewFragment Fragment
     */
    Fragment createFragment(@NonNull String url);

    /**
     * 打开webview页面
     */
    void openWebView(Context context, @NonNull String url);

    /**
     * 获取跳转到webview的Intent
     */
    Intent createWebViewIntent(Context context, @NonNull String url);
}
