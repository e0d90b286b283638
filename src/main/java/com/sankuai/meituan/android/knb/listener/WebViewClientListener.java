/*
 * Lets a listener decide on URL overrides and observe page start, page finish, load errors and SSL
 * errors, with no WebView passed to any method.
 */
package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * Subset of WebViewClient callbacks forwarded to listeners.
 */
public interface WebViewClientListener {
    boolean shouldOverrideUrlLoading(String url);

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onReceivedSslError(SslErrorHandler handler, SslError error);
}
