/*
 * Declares what a page hosting JavaScript bridge calls must expose to handlers. This covers its
 * Context, Activity and WebView, source and current URLs, and load progress. It also covers title
 * bar and layout views, navigation and URL loading, extra JSON data, and a registry of JsHandler
 * objects keyed by name. Handlers reach all of this through the single JsHost returned by
 * JsCallback.getJsHost.
 */
package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.js.jshandler.CaptureJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.dianping.titans.ui.TitleBarActions;
import com.dianping.titans.ui.TitleBarConfig;
import com.dianping.titans.widget.BaseTitleBar;

import java.util.Map;

import org.json.JSONObject;

/**
 * js交互宿主标识符
 */
public interface JsHost {

    /**
     * Action name strings; the interface gives them no behavior, so their meaning rests with code
     * that compares against them.
     */
    String RELOAD_ACTION = "reload";

    String BACK_ACTION = "back";

    String CLOSE_ACTION = "close";

    String CUSTOM_ACTION = "custom";

    Context getContext();

    String getSourceUrl();

    String getCurrentUrl();

    /** The host of the page, which names its service worker. */
    String getServiceWorkerHost();

    WebView getWebView();
  
    TitleBarConfig getCustomView();

    void setCustomView(TitleBarConfig config);

    void setTitleBar(BaseTitleBar titleBar);

    String getTitle();

    void setTitle(String title);

    String getSubtitle();

    void setSubtitle(String subtitle);

    void setTitleBarColor(int color);

    void setNavigationTitle(String title);

    void setBackIcon(String icon);

    void setTitleText(String text);

    TitleBarActions getMenu();

    TextView getTitleView();

    int getProgress();

    boolean isPageLoaded();

    void goBack();

    boolean canGoBack();

    void refresh();

    void reload();

    JSONObject getExtraData();

    void setExtraData(JSONObject extraData);

    void clearJsHandlers();

    void addJsHandler(JsHandler handler);

    /**
     * Takes the key explicitly, the same kind of String key that removeJsHandler, hasJsHandler and
     * getJsHandler look up.
     */
    void addNamedJsHandler(String name, JsHandler handler);

    void removeJsHandler(String name);

    boolean hasJsHandler(String name);

    JsHandler getJsHandler(String name);

    void postRunnable(Runnable runnable);

    Activity getActivity();

    JSONObject getJsConfig();

    void closeHost();

    boolean isFullScreen();

    boolean isDestroyed();

    void loadUrl(String url);

    void hideProgress();

    void loadUrlWithHeaders(String url, Map<String, String> headers);

    /**
     * Same as loadUrlWithHeaders plus a useCache flag passed to the implementation.
     */
    void loadUrlWithHeadersAndCache(String url, Map<String, String> headers, boolean useCache);

    void registerCaptureHandler(String name, CaptureJsHandler.CaptureCallback callback);

    void startIntent(Intent intent);

    /**
     * requestCode comes back with the result, as in
     * JsCallback.OnActivityResultListener.onActivityResult, letting a listener match it to this
     * call.
     */
    void startActivityForResult(Intent intent, int requestCode);

    boolean isTitleBarShown();

    void setRefreshEnabled(boolean enabled);

    void setScrollEnabled(boolean enabled);

    String getPageName();

    FrameLayout getContentLayout();

    LinearLayout getTitleLayout();
}
