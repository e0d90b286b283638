package com.sankuai.meituan.android.knb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dianping.titans.ui.TitleBarConfig;
import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.DefaultTitleBar;
import com.sankuai.meituan.android.knb.listener.WebViewClientListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The web container: a title bar above Android's WebView, fed by the host's lifecycle. The host
 * (fragment, activity or Flutter view) creates it with {@link KnbViewFactory#create(int)}, calls
 * {@link #onCreate} and {@link #onCreateView}, and the page named by the "url" argument loads.
 */
public class JsWebView {

    public static final String ARG_URL = "url";

    private final int type;
    private Context context;
    private Activity activity;
    private Bundle arguments;
    private WebView webView;
    private BaseTitleBar titleBar;
    private TitleBarConfig titleBarConfig;
    private WebViewClientListener listener;
    private final Map<String, String> extraHeaders = new HashMap<>();
    private com.sankuai.meituan.android.knb.listener.e userAgentProvider;

    public JsWebView(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public void onCreate(Context context, Bundle arguments) {
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.arguments = arguments == null ? new Bundle() : arguments;
    }

    public final void init(Context context, Bundle arguments) {
        onCreate(context, arguments);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Context ctx = context != null ? context : inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarConfig config = titleBarConfig;
        if (config == null || config.titleBarMode == 0) {
            titleBar = config != null && config.titleBar != null ? config.titleBar : new DefaultTitleBar(ctx);
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        webView = new WebView(ctx);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        applyUserAgent();
        webView.setWebViewClient(new ContainerClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    public final View inflate(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    /** Loads the page the arguments name under "url"; explicit arguments replace the saved ones. */
    public void load(Bundle arguments) {
        if (arguments != null) {
            this.arguments = arguments;
        }
        String url = this.arguments == null ? null : this.arguments.getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (extraHeaders.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, new HashMap<>(extraHeaders));
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /** Same as {@link #getWebView()}. */
    public final WebView k() {
        return webView;
    }

    public View getTitleBar() {
        return titleBar;
    }

    public TitleBarConfig getTitleBarConfig() {
        return titleBarConfig;
    }

    /** Takes effect when the view is made, so it is set before {@link #onCreateView}. */
    public void setTitleBarConfig(TitleBarConfig config) {
        this.titleBarConfig = config;
    }

    public void setListener(WebViewClientListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Sets who gives the user-agent suffix; applied at once when the WebView exists. */
    public final void a(com.sankuai.meituan.android.knb.listener.e provider) {
        this.userAgentProvider = provider;
        applyUserAgent();
    }

    /** Config params of the app, sent as extra request headers with each page load. */
    public final void a(Map<String, String> params) {
        if (params != null) {
            extraHeaders.putAll(params);
        }
    }

    /** Releases the WebView. */
    public final void f() {
        onDestroy();
    }

    public void onStart() {
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    public final void destroy() {
        onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void applyUserAgent() {
        if (webView == null || userAgentProvider == null) {
            return;
        }
        String suffix = userAgentProvider.a();
        if (TextUtils.isEmpty(suffix)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        String agent = settings.getUserAgentString();
        if (agent == null || !agent.endsWith(" " + suffix)) {
            settings.setUserAgentString((agent == null ? "" : agent) + " " + suffix);
        }
    }

    private final class ContainerClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return listener != null && listener.shouldOverrideUrlLoading(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (titleBar != null) {
                titleBar.setTitleText(view.getTitle());
            }
            if (listener != null) {
                listener.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener != null) {
                listener.onReceivedError(errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (listener != null) {
                listener.onReceivedSslError(handler, error);
            } else {
                handler.cancel();
            }
        }
    }
}
