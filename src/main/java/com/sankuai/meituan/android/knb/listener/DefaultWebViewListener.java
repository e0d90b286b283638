/*
 * Abstract base for WebViewClientListener whose methods either do nothing or return false. Only
 * onPageStarted and onPageFinished can be overridden. The URL-override, error, SSL, key-event and
 * resource-response methods are final, so subclasses cannot change them.
 */
package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class DefaultWebViewListener implements WebViewClientListener {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }


    /**
     * Receives the SslErrorHandler but calls none of its methods.
     */
    @Override
    public final void onReceivedSslError(SslErrorHandler handler, SslError error) {
    }

    @Override
    public final void onReceivedError(int errorCode, String description, String failingUrl) {
    }


    /**
     * handleKeyEvent and handleResourceResponse are extra public methods outside
     * WebViewClientListener, and both always return false.
     */
    public final boolean handleKeyEvent(WebView webView, KeyEvent keyEvent) {
        return false;
    }

    public final boolean handleResourceResponse(WebView webview, WebResourceRequest request,
                                         WebResourceResponse response) {
        return false;
    }
}
