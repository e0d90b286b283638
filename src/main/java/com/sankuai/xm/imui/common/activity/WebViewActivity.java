/*
 * Shows a web page inside the app, with a title bar, a bottom back/forward/refresh bar and a
 * slide-up menu for copying the link, opening it in an external app or reloading. onCreate reads
 * the title and link from the launching Intent and builds the views. It then hands the link to the
 * nested helper, which loads it directly, loads it through an auth address after writing login
 * cookies, or passes it to another app. Later navigations go from shouldOverrideUrlLoading through
 * handleUrl to the same helper, and onPageStarted and onPageFinished disable and re-enable the
 * navigation controls around each load. Each method first asks PatchProxy whether a replacement is
 * registered on changeQuickRedirect; if so, it delegates to it and returns that result instead of
 * running its own body.
 */
package com.sankuai.xm.imui.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meituan.SafeWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.base.util.DialogUtils;
import com.sankuai.xm.base.util.HashUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.base.util.WebViewUtils;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.base.BaseActivity;
import com.sankuai.xm.imui.common.util.ClipboardUtils;
import com.sankuai.xm.imui.common.util.ImuiLogger;
import com.sankuai.xm.imui.common.view.DownToUpSlideDialog;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.theme.Theme;
import com.sankuai.xm.imui.theme.ThemeHelper;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.monitor.statistics.StatisticsHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The activity is also its web view's download listener, so onDownloadStart receives downloads the
 * page triggers, and onClick handles the three bottom bar buttons wired in initView.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener, DownloadListener {
    private static final String ERROR_URL = "about:blank";
    /**
     * Intent extra keys used to pass data to this activity; onCreate reads the link and the title
     * through KEY_LINK and KEY_TITLE.
     */
    public static final String KEY_LINK = "link_url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ID = "message_id";
    public static final String KEY_BODY_TYPE = "body_type";

    public static final String HOST_URL = "www.host.example";
    public static final String HEADER_CLIENT_AGENT_PREFIX = "XM/";
    public static final String HEADER_KEY_CLIENT_AGENT = "Client-Agent";
    /**
     * These values are compared against the type passed to the menu's onItemClick, so they must
     * line up with the order of the items array given to setItems in onCreate.
     */
    private static final int COPY_LINK = 0;
    private static final int OPEN_IN_BROWSER = 1;
    private static final int REFRESH = 2;

    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call at the top of the methods
     * below, including those of the nested classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in initView; getCurrentUrl and the menu's refresh use this field, while the
     * lifecycle methods and button handlers look the view up again by id.
     */
    private SafeWebView webView;
    protected DefaultTitleBarAdapter titleBar;
    /**
     * Written only in onPageFinished, so it holds the last fully loaded URL rather than one still
     * loading.
     */
    public String currentUrl;
    private ProgressBar progressBar;
    /**
     * Title from the launching Intent, kept as the fallback that onReceivedTitle shows when a page
     * reports an empty title.
     */
    private String title;
    private DownToUpSlideDialog downToUpSlideDialog;
    /**
     * Built in onCreate after initView, so it captures the web view that initView assigned.
     */
    private PCMSHelper mPCMSHelper;
    /**
     * Same container as the local mTitleBar in onCreate; showTitleBarAndToolBar shows or hides it
     * per page.
     */
    private View titleBarRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9300c37d8288139add737236fc0f17b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9300c37d8288139add737236fc0f17b2");
            return;
        }
        super.onCreate(savedInstanceState);
        // Either extra may be absent; a null title is passed to setTitle as is, and a null link
        // makes checkUrl return true without loading anything.
        title = getIntent().getStringExtra(KEY_TITLE);
        final String url = getIntent().getStringExtra(KEY_LINK);
        setContentView(R.layout.xm_sdk_webview_activity);
        ViewGroup mTitleBar = findViewById(R.id.fragment_toolbar);
        titleBarRootView = findViewById(R.id.fragment_toolbar);

        titleBar = new DefaultTitleBarAdapter();
        titleBar.onAttach(this);
        // The adapter builds the title bar views into the toolbar container found above, so it
        // must run after setContentView.
        titleBar.createView(this, mTitleBar);
        //设置标题
        titleBar.setTitle(title);
        //设置点击监听
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
        titleBar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
        titleBar.showRightImage();
        titleBar.setRightImage(R.drawable.xm_sdk_ic_title_more);
        // The listener reads downToUpSlideDialog only at click time, so it is fine that the dialog
        // is created a few statements later.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downToUpSlideDialog.show();
            }
        });

        downToUpSlideDialog = new DownToUpSlideDialog(this);
        downToUpSlideDialog.setOwnerActivity(this);
        downToUpSlideDialog.setItems(getResources().getStringArray(R.array.xm_sdk_imui_webpage_dialog_items_with_transmit));
        downToUpSlideDialog.setOnItemClickListener(new DownToUpSlideDialog.ItemClickListener() {
            @Override
            public void onItemClick(int type) {
                // Dismissing first makes the menu close even when the chosen action returns early
                // with a toast.
                DialogUtils.dismissDialog(downToUpSlideDialog);
                switch (type) {
                    case COPY_LINK:
                        // getCurrentUrl returns what the web view reports now, which can be null
                        // before the first page has started loading.
                        ClipboardUtils.copy(WebViewActivity.this, getCurrentUrl());
                        ToastUtils.show(WebViewActivity.this, R.string.xm_sdk_web_view_copy_link_prompt);
                        break;
                    case OPEN_IN_BROWSER:
                        if(TextUtils.isEmpty(getCurrentUrl())){
                            ToastUtils.show(getBaseContext(), R.string.xm_sdk_open_app_fail);
                            return;
                        }
                        Uri webPage = Uri.parse(getCurrentUrl());
                        Intent i = new Intent(Intent.ACTION_VIEW, webPage);
                        // startActivity throws ActivityNotFoundException when nothing handles the
                        // Intent, so the resolution check comes first and a toast replaces the
                        // launch.
                        if(!ActivityUtils.isIntentAvailable(getApplicationContext(), i)){
                            ToastUtils.show(getBaseContext(), R.string.xm_sdk_open_app_fail);
                            return;
                        }
                        startActivity(i);
                        break;
                    case REFRESH:
                        // Same effect as the bottom bar refresh button, but through the webView
                        // field rather than a lookup by id.
                        webView.reload();
                        break;
                }
            }
        });

        // Hidden until onProgressChanged reports a value below 100.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Order matters: initView assigns webView, the helper is then built with it, and checkUrl
        // posts the first load onto the web view's queue, so that load runs only after onCreate
        // returns.
        initView();
        mPCMSHelper = new PCMSHelper(this,webView);
        mPCMSHelper.checkUrl(url);
        initTheme();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "e1d5cbbd3829c7ae6c514aae23a8dde7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "e1d5cbbd3829c7ae6c514aae23a8dde7");
            return;
        }
        ImageView refresh = (ImageView) findViewById(R.id.refresh);
        ImageView goBack = (ImageView) findViewById(R.id.go_back);
        ImageView goForward = (ImageView) findViewById(R.id.go_forward);
        webView = findViewById(R.id.webview);
        // JavaScript and DOM storage are on so script-driven pages and local storage work; wide
        // viewport with overview mode lays the page out zoomed out to fit the screen width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // Routes any download the page starts to onDownloadStart of this activity.
        webView.setDownloadListener(this);
        webView.setWebViewClient(new XMWebViewClient());
        webView.setWebChromeClient(new ChromeClient());

        refresh.setOnClickListener(this);
        goBack.setOnClickListener(this);
        goForward.setOnClickListener(this);
        // Back and forward stay disabled until the first onPageFinished calls enableOperations,
        // which sets them from the history.
        goBack.setEnabled(false);
        goForward.setEnabled(false);
    }

    //titlebarVisible参数为空或为1时显示标题栏，否则隐藏。
    private void showTitleBarAndToolBar(String url){
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "4dc4f61f8f2a18c2389f2753404a2345", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "4dc4f61f8f2a18c2389f2753404a2345");
            return;
        }
        //取得页面跳转的url
        try {
            // Uri.getQueryParameter throws for opaque URIs such as mailto:, and the catch then
            // reports it and leaves the current visibility unchanged.
            Uri currUrl = Uri.parse(url);
            String currTitleBarViewDisplay = currUrl.getQueryParameter("titlebarVisible");
            currUrl.getQueryParameter("toolbarVisible");
            // Example: a URL ending in ?titlebarVisible=0 hides the title bar, while one without
            // the parameter or with titlebarVisible=1 shows it.
            if (getTitleBarVisible(currTitleBarViewDisplay)) {
                titleBarRootView.setVisibility(View.VISIBLE);
            } else {
                titleBarRootView.setVisibility(View.GONE);
            }
            setToolBarShowing(false); //默认不显示toolbar
        }catch (Exception e){
            StatisticsHelper.reportException("imui", "WebViewActivity::showTitleBarAndToolBar", e);
            ImuiLogger.error(e);
        }

    }

    private WebSettings.ZoomDensity getZoomDensity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "581586e381dfd979f565015238e7bafd", 4611686018427387904L)) {
            return (WebSettings.ZoomDensity) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "581586e381dfd979f565015238e7bafd");
        }
        // Maps screen density to a zoom density: high gives FAR, low gives CLOSE, and medium as
        // well as any other value, such as 320, gives MEDIUM through the default branch.
        int density = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (density) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
        }
        return zoomDensity;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "fb43c2e6591f7053763e72a1d14dd66f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "fb43c2e6591f7053763e72a1d14dd66f");
            return;
        }
        super.onResume();
        // Calls the web view's own onResume by method name so page processing resumes with the
        // activity; the null check covers a layout without the web view.
        SafeWebView webview = findViewById(R.id.webview);
        if (webview != null) {
            WebViewUtils.invokeMethod(webview, "onResume", null, null);
        }


    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "dde0293dcc8f728cfe4c069816980b8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "dde0293dcc8f728cfe4c069816980b8f");
            return;
        }
        super.onPause();
        // Mirrors onResume: the web view's onPause is called by name so page processing pauses
        // while the activity is not in the foreground.
        SafeWebView webview = findViewById(R.id.webview);
        if (webview != null) {
            WebViewUtils.invokeMethod(webview, "onPause", null, null);
        }


    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f9fe465e121b6e84cb54abf412032ee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f9fe465e121b6e84cb54abf412032ee0");
            return;
        }
        // The view is looked up before super.onDestroy runs; it is removed from its parent and its
        // children are cleared before destroy, following the platform guidance to detach a WebView
        // before destroying it.
        SafeWebView webView = findViewById(R.id.webview);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9c4797e246cfbd14e3faf9773d26674b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9c4797e246cfbd14e3faf9773d26674b");
            return;
        }
        SafeWebView webView = findViewById(R.id.webview);
        // Only the three bottom bar buttons have this listener; any other id falls through every
        // branch and nothing happens.
        int id = v.getId();
        if (R.id.go_back == id) {
            webView.goBack();
        } else if (R.id.go_forward == id) {
            webView.goForward();
        } else if (R.id.refresh == id) {
            webView.reload();
        }
    }

    private void disableOperations() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5e5aa5a9b9d63c4e2de0623997303d11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5e5aa5a9b9d63c4e2de0623997303d11");
            return;
        }
        // Runs at each page start: INVISIBLE keeps the refresh button's space so the layout does
        // not shift, and the menu button is disabled until the page finishes.
        findViewById(R.id.refresh).setVisibility(View.INVISIBLE);
        findViewById(R.id.go_back).setEnabled(false);
        findViewById(R.id.go_forward).setEnabled(false);
        titleBar.setRightEnabled(false);
    }

    private void setToolBarShowing(boolean isShowing) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShowing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6767168a5d10ac0cf36dac6970e92e4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShowing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6767168a5d10ac0cf36dac6970e92e4d");
            return;
        }
        // Shows or hides the whole bottom tab with the back, forward and refresh buttons; GONE
        // also frees its space for the web view.
        if(isShowing){
            findViewById(R.id.bottom_tab).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.bottom_tab).setVisibility(View.GONE);
        }
    }

    //判断是否显示标题栏
    private boolean getTitleBarVisible(String urlString){
        if (PatchProxy.isSupport(new Object[]{urlString}, this, changeQuickRedirect, false, "f3cb00be7a4fe8ecdec98e12775cc8da", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{urlString}, this, changeQuickRedirect, false, "f3cb00be7a4fe8ecdec98e12775cc8da");
        }
        // A missing query parameter comes in as null and counts as visible; only the exact text
        // "1" also does, so "0", "true" and "" all give false.
        if (urlString == null || urlString.equals("1")){
            return true;
        }
        return false;
    }

    private boolean getToolbarVisible(String urlString){
        if (PatchProxy.isSupport(new Object[]{urlString}, this, changeQuickRedirect, false, "7d64bc923652ba89252ef58380ff3b9f", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{urlString}, this, changeQuickRedirect, false, "7d64bc923652ba89252ef58380ff3b9f");
        }
        // Same rule as getTitleBarVisible: null or exactly "1" gives true, any other value gives
        // false.
        if (urlString == null || urlString.equals("1")){
            return true;
        }
        return false;
    }

    private void enableOperations() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "fed34974b92c2eada035f1edd3863c29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "fed34974b92c2eada035f1edd3863c29");
            return;
        }
        // Called when a page finishes; back and forward reflect the web view's history at that
        // moment, so after the first page both stay disabled.
        findViewById(R.id.refresh).setVisibility(View.VISIBLE);
        SafeWebView webView = findViewById(R.id.webview);
        if (webView.canGoBack()) {
            findViewById(R.id.go_back).setEnabled(true);
        } else {
            findViewById(R.id.go_back).setEnabled(false);
        }
        if (webView.canGoForward()) {
            findViewById(R.id.go_forward).setEnabled(true);
        } else {
            findViewById(R.id.go_forward).setEnabled(false);
        }
        titleBar.setRightEnabled(true);
    }


    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (PatchProxy.isSupport(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, "27aa9fc74ad7a1020527bad263f692dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, "27aa9fc74ad7a1020527bad263f692dd");
            return;
        }
        //空链接和http的m3u8链接不在这里处理
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // startsWith("http") also matches https, so both kinds of playlist URL are skipped here.
        if (url.endsWith("m3u8")
                && url.startsWith("http")) {
            return;
        }
        // Any other download is handed to whichever app handles ACTION_VIEW for that URL, for
        // example a file link opening in a browser or viewer; if none resolves, a toast is shown
        // instead.
        Uri uri = Uri.parse(url);
        final Intent it = new Intent(Intent.ACTION_VIEW, uri);
        if(!ActivityUtils.isIntentAvailable(getBaseContext(), it)){
            ToastUtils.show(getBaseContext(), R.string.xm_sdk_open_download_fail);
            return;
        }
        startActivity(it);
    }

    private boolean handleUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "f482739f9e0545fb06dfa2d0397ec214", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "f482739f9e0545fb06dfa2d0397ec214");
        }
        // The result goes back to shouldOverrideUrlLoading, where true stops the web view from
        // loading the URL itself; only the exact prefix geo:0,0?q= counts as a map link, so other
        // geo: URIs go to checkUrl.
        if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) { //打电话,邮件,地图
            try {
                Uri uri = Uri.parse(url);
                final Intent it = new Intent(Intent.ACTION_VIEW, uri);
                if(!ActivityUtils.isIntentAvailable(getBaseContext(), it)){
                    ToastUtils.show(getBaseContext(), R.string.xm_sdk_open_app_fail);
                    // Returning false here, or after the exception below, lets the web view try to
                    // load the URL itself.
                    return false;
                }
                startActivity(it);
                return true;
            } catch (Exception e) {
                StatisticsHelper.reportException("imui", "WebViewActivity::handleUrl", e);
                ImuiLogger.error(e);
            }
        } else {
            // checkUrl returns true on every path, so every other URL is cancelled here and, where
            // the helper loads it, reloaded through its posted openUrl.
            return mPCMSHelper.checkUrl(url);
        }
        return false;
    }

    private String getCurrentUrl() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "fc89d5d32a472a16e561f5745bad8e64", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "fc89d5d32a472a16e561f5745bad8e64");
        }
        // May be null before any page has started loading; both menu actions handle that case,
        // copying null or showing a toast.
        return webView.getUrl();
    }

    @Override
    public void onThemeChanged(Theme theme) {
        if (PatchProxy.isSupport(new Object[]{theme}, this, changeQuickRedirect, false, "89f07002f3ccfba792fe7a34c8c4e917", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{theme}, this, changeQuickRedirect, false, "89f07002f3ccfba792fe7a34c8c4e917");
            return;
        }
        // The title bar is updated first, then the activity style, then the background and
        // foreground are each applied to the content view, in that order.
        titleBar.onThemeChanged(theme);
        ThemeHelper.applyActivityStyle(theme.getActivityStyle(), this);
        ThemeHelper.applyBackground(theme.getBackgroundColor(), theme.getBackgroundImage(), getActivityContentView());
        ThemeHelper.applyBackground(theme.getForegroundColor(), theme.getForegroundImage(), getActivityContentView());
    }

    /**
     * Updates the title bar with each page's title and drives the progress bar from the load
     * progress.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (PatchProxy.isSupport(new Object[]{view, title}, this, changeQuickRedirect, false, "01a3ae3f56a7d6b08800e86d0efb8b8d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, title}, this, changeQuickRedirect, false, "01a3ae3f56a7d6b08800e86d0efb8b8d");
                return;
            }
            // Pages without a title, or with an empty one, fall back to the title from the
            // launching Intent.
            if (TextUtils.isEmpty(title)) {
                titleBar.setTitle(WebViewActivity.this.title);
            } else {
                titleBar.setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{view, newProgress}, this, changeQuickRedirect, false, "942a97a3027732499bdb11ca021542ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, newProgress}, this, changeQuickRedirect, false, "942a97a3027732499bdb11ca021542ec");
                return;
            }
            // At 100 the bar is hidden; below that it is made visible if needed and set, for
            // example 30 shows the bar at 30.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }

    /**
     * Tracks whether a page load is in progress and sends every navigation through handleUrl.
     */
    private class XMWebViewClient extends WebViewClient {
        /**
         * True from onPageStarted until onPageFinished; shouldInterceptRequest acts only while it
         * is false.
         */
        private boolean loading;

        private XMWebViewClient() {
            loading = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.isSupport(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, "66a8d8332b5dede50f04e22c59878bab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, "66a8d8332b5dede50f04e22c59878bab");
                return;
            }
            // The flag is set before the controls are disabled, and the title bar visibility is
            // then taken from the new URL's query.
            loading = true;
            super.onPageStarted(view, url, favicon);
            disableOperations();
            showTitleBarAndToolBar(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "48ea11345dc56ae146916c55449e69ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "48ea11345dc56ae146916c55449e69ba");
                return;
            }
            super.onPageFinished(view, url);
            // Controls come back with back and forward set from the history, and currentUrl
            // records the URL that finished.
            enableOperations();
            currentUrl = url;
            loading = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "b6cf21eb86cd8f9c1a5eebe7b22057b1", 4611686018427387904L)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "b6cf21eb86cd8f9c1a5eebe7b22057b1");
            }
            // Every navigation inside the page goes through handleUrl, so tel, mailto and map
            // links leave the app and other links go through the helper.
            return handleUrl(url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "1737a034f34cb12ca70e524696b2375d", 4611686018427387904L)) {
                return (WebResourceResponse)PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "1737a034f34cb12ca70e524696b2375d");
            }
            // Only when no page load is running: a request for an http or https URL ending in m3u8
            // is handed to an external player as audio/x-mpegurl, with a toast if none resolves.
            if (!loading && !TextUtils.isEmpty(url)) {
                if (url.endsWith("m3u8") && url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "audio/x-mpegurl");
                        if(!ActivityUtils.isIntentAvailable(getBaseContext(), intent)){
                            ToastUtils.show(getBaseContext(), R.string.xm_sdk_open_download_fail);
                        }else{
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        StatisticsHelper.reportException("imui", "WebViewActivity::XMWebViewClient::shouldInterceptRequest", e);
                        ImuiLogger.error(e);
                    }
                }
            }
            // The request is still passed on unchanged; the base WebViewClient returns null, so
            // the web view fetches the resource normally.
            return super.shouldInterceptRequest(view, url);
        }
    }

    //公众平台页面：写入登录Cookie后在WebView中打开
    static class PCMSHelper {
        private static final String PUB_PLATFORM_URL = "https://mp.platform.example/cms";
        /**
         * Marker in a target URL that selects the auth path; the format fills in the platform base
         * and the encoded target.
         */
        private static final String AUTH_PARAM = "&__SAit=1";
        private static final String AUTH_URL_FORMAT = "%s/content/auth?url=%s";
        private WebViewActivity activity;
        private SafeWebView webView;

        public PCMSHelper(WebViewActivity activity,SafeWebView webView) {
            if (PatchProxy.isSupport(new Object[]{activity,webView}, this, changeQuickRedirect, false, "dda43345058e9c7830df12cd771ac32a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{activity,webView}, this, changeQuickRedirect, false, "dda43345058e9c7830df12cd771ac32a");
                return;
            }
            this.activity = activity;
            this.webView = webView;
        }

        private boolean checkUrl(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "1ab17fc79ab65fa1c812b50b1c6be904", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "1ab17fc79ab65fa1c812b50b1c6be904");
            }
            // Cases are tried in order: empty, platform prefix, non-web scheme, no auth marker,
            // then auth; every path that returns gives true.
            ImuiLogger.info("WebViewActivity.checkUrl, " + url);
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (url.startsWith(PUB_PLATFORM_URL)) {
                ImuiLogger.info("WebViewActivity.checkUrl,pub platform's page, open directly");
                // Platform pages get the login cookies for the platform base URL before being
                // loaded without the auth step.
                writeCookie(PUB_PLATFORM_URL);
                openUrl(url);
                return true;
            }
            // Other schemes are parsed as intent URIs; clearing component and selector and adding
            // the browsable category lets the Intent resolve only through matching filters. A
            // parse or launch failure falls through and the URL is loaded in the web view.
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                try {
                    Intent intent = Intent.parseUri(url, 0);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    activity.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    StatisticsHelper.reportException("imui", "WebViewActivity::PCMSHelper::checkUrl", e);
                    ImuiLogger.error(e);
                }
            }

            if (!url.contains(AUTH_PARAM)) {
                ImuiLogger.info("WebViewActivity.checkUrl,do not need auth, open page directly");
                openUrl(url);
                return true;
            }
            //需要鉴权的页面通过鉴权地址打开，原页面在公众平台的host上时Cookie才写入原页面的host
            String authUrl = String.format(AUTH_URL_FORMAT, PUB_PLATFORM_URL, URLEncoder.encode(url));
            // getHostAndPort of the platform base gives mp.platform.example, so cookies are
            // written only when the target has that same host and port; a target on another host
            // gets no cookies here.
            String host = getHostAndPort(url);
            if (host != null && host.equals(getHostAndPort(PUB_PLATFORM_URL))) {
                writeCookie(host);
            }
            openUrl(authUrl);
            return true;
        }

        private void openUrl(final String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "d44a94bccb21129a0fca32330198daf0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "d44a94bccb21129a0fca32330198daf0");
                return;
            }
            ImuiLogger.info("WebViewActivity.openUr,url= " + url);
            // Posting puts the load on the web view's message queue, so it runs on the UI thread
            // after the current call returns, including when called from shouldOverrideUrlLoading.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5900231ef58fa0e436acc0490eb48e05", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5900231ef58fa0e436acc0490eb48e05");
                        return;
                    }
                    // Checked again when the posted task runs; the title bar visibility is set
                    // from the URL before the load starts.
                    if (webView != null && !TextUtils.isEmpty(url)) {
                        activity.showTitleBarAndToolBar(url);
                        webView.loadUrl(url);
                    }
                }
            });
        }

        private void writeCookie(String host) {
            if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "99da2935cc9dd7f79b55bca9115ef01d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "99da2935cc9dd7f79b55bca9115ef01d");
                return;
            }
            // Empty hosts are ignored; the log lines record whether a cookie existed for the host
            // before and after writing.
            if (TextUtils.isEmpty(host)) {
                return;
            }
            CookieManager cookieManager = CookieManager.getInstance();
            ImuiLogger.info("WebViewActivity.writeCookie before,hasCookie: " + !TextUtils.isEmpty(cookieManager.getCookie(host)));
            // Cookie acceptance is switched on before the cookies are written.
            cookieManager.setAcceptCookie(true);
            writeCookies(cookieManager, host);
            ImuiLogger.info("WebViewActivity.writeCookie after,hasCookie: " + !TextUtils.isEmpty(cookieManager.getCookie(host)));
        }

        private void writeCookies(CookieManager cookieManager, String host) {
            if (PatchProxy.isSupport(new Object[]{cookieManager, host}, this, changeQuickRedirect, false, "ed2e521c5d9c5de251ced39cdac9254e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cookieManager, host}, this, changeQuickRedirect, false, "ed2e521c5d9c5de251ced39cdac9254e");
                return;
            }
            if (cookieManager == null || TextUtils.isEmpty(host)) {
                return;
            }

            LoginManager lm = LoginManager.getInstance();
            long uid = lm.getUid();
            short appId = lm.getAppId();
            String sToken = lm.getToken();
            long date = System.currentTimeMillis();
            // The hash input is a string concatenation: uid 42, token abc and date 5 give hash of
            // "42abc5". The same date value goes into the date cookie, so the token and the date
            // cookie share one timestamp.
            String token = HashUtils.hash(uid + sToken + date);

            // Five separate cookies are set on the same host; (byte) 1 formats as deviceType=1.
            cookieManager.setCookie(host, String.format("uid=%d", uid));
            cookieManager.setCookie(host, String.format("appId=%d", appId));
            cookieManager.setCookie(host, String.format("deviceType=%d", (byte) 1));
            cookieManager.setCookie(host, String.format("date=%d", date));
            cookieManager.setCookie(host, String.format("token=%s", token));
        }

        private String getHostAndPort(String urlString) {
            if (PatchProxy.isSupport(new Object[]{urlString}, this, changeQuickRedirect, false, "670170e490aae7e4aeced11317ac8c4d", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{urlString}, this, changeQuickRedirect, false, "670170e490aae7e4aeced11317ac8c4d");
            }
            URL url = null;
            try {
                url = new URL(urlString);
            } catch (MalformedURLException e) {
                StatisticsHelper.reportException("imui", "WebViewActivity::PCMSHelper::getHostAndPort", e);
                ImuiLogger.error(e);
            }
            return url != null ? (url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort()) : null;
        }
    }
}
