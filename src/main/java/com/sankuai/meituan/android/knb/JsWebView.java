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
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titansadapter.TitansUserAgent;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.CaptureJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.dianping.titans.ui.TitleBarActions;
import com.dianping.titans.ui.TitleBarConfig;
import com.dianping.titansmodel.JsBean;
import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.DefaultTitleBar;
import com.sankuai.meituan.android.knb.listener.WebViewClientListener;
import com.sankuai.meituan.android.knb.listener.PreloadListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The web container: a title bar above Android's WebView, fed by the host's lifecycle. The host
 * (fragment, activity or Flutter view) creates it with {@link KnbViewFactory#create(int)}, calls
 * {@link #onCreate} and {@link #onCreateView}, and the page named by the "url" argument loads.
 * It is the pages' JsHost: a page calls native code with
 * {@code window.KNBJsBridge.sendMessage(JSON.stringify({method, callbackId, args}))}; the handler
 * registered on this container under that method, else the one JsHandlerFactory finds for it,
 * runs and answers through window.KNB_callback. Events published through JsHandlerFactory reach
 * the page through window.KNB.publish.
 */
public class JsWebView implements JsHost {

    public static final String ARG_URL = "url";
    /** Name of the object pages call native code through. */
    public static final String BRIDGE_NAME = "KNBJsBridge";

    private final int type;
    private Context context;
    private Activity activity;
    private Bundle arguments;
    private WebView webView;
    private BaseTitleBar titleBar;
    private final List<PreloadListener> preloadListeners = new CopyOnWriteArrayList<>();
    private TitleBarConfig titleBarConfig;
    private WebViewClientListener listener;
    private final Map<String, String> extraHeaders = new HashMap<>();
    private com.sankuai.meituan.android.knb.listener.e userAgentProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, JsHandler> namedHandlers = new HashMap<>();
    private final List<JsHandler> runningHandlers = new ArrayList<>();
    private FrameLayout contentLayout;
    private LinearLayout titleLayout;
    private String sourceUrl;
    private String title;
    private String subtitle;
    private JSONObject extraData = new JSONObject();
    private int progress;
    private boolean pageLoaded;
    private boolean destroyed;
    private final JsHandlerFactory.PublishListener publishListener = new JsHandlerFactory.PublishListener() {
        @Override
        public void onPublish(JSONObject event) {
            loadUrl(com.dianping.titans.utils.RxRequestRewriter.buildScript(event.optString("action"), event.toString()));
        }
    };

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
        titleLayout = root;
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
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress = newProgress;
            }
        });
        webView.addJavascriptInterface(new PageBridge(), BRIDGE_NAME);
        contentLayout = new FrameLayout(ctx);
        contentLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        JsHandlerFactory.addPublishListener(publishListener);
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

    @Override
    public void loadUrl(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (sourceUrl == null && !url.startsWith("javascript:")) {
            sourceUrl = url;
        }
        if (extraHeaders.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, new HashMap<>(extraHeaders));
        }
    }

    @Override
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

    @Override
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
        for (JsHandler handler : new ArrayList<>(runningHandlers)) {
            handler.onPause();
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
        JsHandlerFactory.removePublishListener(publishListener);
        for (JsHandler handler : new ArrayList<>(runningHandlers)) {
            handler.onDestroy();
        }
        runningHandlers.clear();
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
        for (JsHandler handler : new ArrayList<>(runningHandlers)) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---- JsHost: what the JS handlers ask the page's container ----

    /** A preloading page's results under the listener's name go to the listener, not to a handler. */
    public void addPreloadListener(PreloadListener listener) {
        if (listener != null && !preloadListeners.contains(listener)) {
            preloadListeners.add(listener);
        }
    }

    public void removePreloadListener(PreloadListener listener) {
        preloadListeners.remove(listener);
    }

    /** Runs one call from the page: a preload listener of its name, else a handler set on this container, else the registered one. */
    void dispatch(String message) {
        JsBean bean = JsBean.parse(message);
        if (bean == null || destroyed) {
            return;
        }
        for (PreloadListener preloadListener : preloadListeners) {
            if (TextUtils.equals(preloadListener.getName(), bean.method)) {
                preloadListener.onPreloadResult(bean.args == null ? new JSONObject() : bean.args);
                return;
            }
        }
        JsHandler handler = namedHandlers.get(bean.method);
        if (handler == null) {
            handler = JsHandlerFactory.createJsHandler(bean.method);
        }
        if (handler == null) {
            answerUnsupported(bean);
            return;
        }
        runningHandlers.add(handler);
        handler.doExec(this, bean);
    }

    private void answerUnsupported(JsBean bean) {
        if (bean.callbackId == null) {
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("status", "fail");
            answer.put("errorCode", 521);
            answer.put("errorMsg", "not supported: " + bean.method);
        } catch (JSONException ignored) {
            // keys are never null
        }
        loadUrl("javascript:window.KNB_callback&&window.KNB_callback(" + JSONObject.quote(bean.callbackId) + "," + answer + ")");
    }

    private final class PageBridge {
        @JavascriptInterface
        public void sendMessage(final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }
    }

    @Override
    public Context getContext() {
        return context != null ? context : (webView == null ? null : webView.getContext());
    }

    @Override
    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public String getCurrentUrl() {
        String url = webView == null ? null : webView.getUrl();
        return url != null ? url : sourceUrl;
    }

    @Override
    public String getServiceWorkerHost() {
        String url = getCurrentUrl();
        return url == null ? null : Uri.parse(url).getHost();
    }

    @Override
    public TitleBarConfig getCustomView() {
        return titleBarConfig;
    }

    @Override
    public void setCustomView(TitleBarConfig config) {
        setTitleBarConfig(config);
    }

    @Override
    public void setTitleBar(BaseTitleBar bar) {
        if (titleLayout != null && titleBar != null) {
            titleLayout.removeView(titleBar);
        }
        titleBar = bar;
        if (titleLayout != null && bar != null) {
            titleLayout.addView(bar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        setTitleText(title);
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setTitleBarColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    @Override
    public void setNavigationTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setBackIcon(String icon) {
        if (titleBar != null) {
            titleBar.setLeftAction(null, icon, false, v -> goBack());
        }
    }

    @Override
    public void setTitleText(String text) {
        if (titleBar != null) {
            titleBar.setTitleText(text);
        }
    }

    /** The config's event bridge when there is one, else the title bar when it offers the menu actions; null otherwise. */
    @Override
    public TitleBarActions getMenu() {
        if (titleBarConfig != null && titleBarConfig.eventBridge != null) {
            return titleBarConfig.eventBridge;
        }
        return titleBar instanceof TitleBarActions ? (TitleBarActions) titleBar : null;
    }

    @Override
    public TextView getTitleView() {
        return titleBar == null ? null : titleBar.findViewById(android.R.id.title);
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /** Back in the page's history; with none, the screen closes. */
    @Override
    public void goBack() {
        if (canGoBack()) {
            webView.goBack();
        } else {
            closeHost();
        }
    }

    @Override
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    @Override
    public void refresh() {
        reload();
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public JSONObject getExtraData() {
        return extraData;
    }

    @Override
    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData == null ? new JSONObject() : extraData;
    }

    @Override
    public void clearJsHandlers() {
        namedHandlers.clear();
    }

    /** Sets a handler for the method it is registered under in JsHandlerFactory's sense: its class's. */
    @Override
    public void addJsHandler(JsHandler handler) {
        if (handler != null) {
            namedHandlers.put(handler.getClass().getName(), handler);
        }
    }

    @Override
    public void addNamedJsHandler(String name, JsHandler handler) {
        if (name != null && handler != null) {
            namedHandlers.put(name, handler);
        }
    }

    @Override
    public void removeJsHandler(String name) {
        namedHandlers.remove(name);
    }

    @Override
    public boolean hasJsHandler(String name) {
        return namedHandlers.containsKey(name);
    }

    @Override
    public JsHandler getJsHandler(String name) {
        return namedHandlers.get(name);
    }

    @Override
    public void postRunnable(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** The arguments the container was opened with, as JSON. */
    @Override
    public JSONObject getJsConfig() {
        JSONObject config = new JSONObject();
        if (arguments != null) {
            for (String key : arguments.keySet()) {
                try {
                    config.put(key, JSONObject.wrap(arguments.get(key)));
                } catch (JSONException ignored) {
                    // keys come from a Bundle
                }
            }
        }
        return config;
    }

    @Override
    public void closeHost() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean isFullScreen() {
        return titleBar == null;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hideProgress() {
        progress = 100;
    }

    @Override
    public void loadUrlWithHeaders(String url, Map<String, String> headers) {
        loadUrlWithHeadersAndCache(url, headers, true);
    }

    @Override
    public void loadUrlWithHeadersAndCache(String url, Map<String, String> headers, boolean useCache) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.getSettings().setCacheMode(useCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        Map<String, String> all = new HashMap<>(extraHeaders);
        if (headers != null) {
            all.putAll(headers);
        }
        webView.loadUrl(url, all);
    }

    @Override
    public void registerCaptureHandler(String name, CaptureJsHandler.CaptureCallback callback) {
        CaptureJsHandler.register(name, callback);
    }

    @Override
    public void startIntent(Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        } else if (getContext() != null) {
            getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public boolean isTitleBarShown() {
        return titleBar != null && titleBar.getVisibility() == View.VISIBLE;
    }

    /** This container has no pull-to-refresh for the page to switch. */
    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    /** The page's address without its query, as pages are told apart in reports. */
    @Override
    public String getPageName() {
        String url = getCurrentUrl();
        return url == null ? null : com.sankuai.titans.ReportPageNames.getPageName(Uri.parse(url));
    }

    /** Whether the page may scroll; when off, drags on the page are swallowed. */
    @Override
    public void setScrollEnabled(boolean enabled) {
        if (webView != null) {
            webView.setOnTouchListener(enabled ? null
                : (v, event) -> event.getActionMasked() == android.view.MotionEvent.ACTION_MOVE);
        }
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public LinearLayout getTitleLayout() {
        return titleLayout;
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
        TitansUserAgent.setUserAgent(settings.getUserAgentString());
    }

    private final class ContainerClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return listener != null && listener.shouldOverrideUrlLoading(url) || openOutside(url);
        }

        /**
         * A link of no web scheme is not loaded in the page: one whose scheme KnbEnv's whitelist
         * names opens in the app that handles it.
         */
        private boolean openOutside(String url) {
            KnbEnv.SchemeProvider schemes = KnbEnv.getInstance().getSchemeProvider();
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if (schemes == null || scheme == null || schemes.getWebSchemes().contains(scheme)) {
                return false;
            }
            if (schemes.getAppSchemes().contains(scheme) || schemes.getLegacySchemes().contains(scheme)) {
                try {
                    startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (RuntimeException e) {
                    // no app handles the link
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageLoaded = false;
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoaded = true;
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
