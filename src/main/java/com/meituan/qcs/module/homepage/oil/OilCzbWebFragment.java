/*
 * Hosts a web page in a KNB fragment and connects it to a JavaScript bridge. newInstance turns the
 * incoming URL into fragment arguments through buildArguments, which picks the page address from
 * the query parameters or falls back to the URL itself. Once the view exists, initWebView attaches
 * OilCzbJsBridge under the name "czb" and configures the web view. handleCustomScheme reads and
 * clears a one-shot header held by that bridge, and it sends WeChat and Alipay URLs to an external
 * activity. Load errors and SSL errors are reported through k.a() after the superclass has handled
 * them.
 */
package com.meituan.qcs.module.homepage.oil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;

import com.meituan.android.common.sniffer.k;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.oil.js.OilCzbJsBridge;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.listener.e;
import com.sankuai.meituan.android.knb.util.UriUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method first calls PatchProxy.isSupport. When that returns true, PatchProxy.accessDispatch
 * runs in its place and the rest of the body is skipped.
 */
public class OilCzbWebFragment extends KNBFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "OilCzbWebFragment";

    /**
     * buildArguments always writes this key. INNER_URL_KEY is only read, as the second choice when
     * this key is empty.
     */
    private static final String URL_KEY = "url";
    private static final String INNER_URL_KEY = "inner_url";
    /**
     * Set in initWebView and null before that. handleCustomScheme consumes and clears its
     * extraInfoHead/extraInfo pair.
     */
    private OilCzbJsBridge jsBridge;

    public static OilCzbWebFragment newInstance(@NonNull String url) {
        Object[] objArr = {url};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bd7d3f976892f09c80f3f3d6b080f8fc", 4611686018427387904L)) {
            return (OilCzbWebFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bd7d3f976892f09c80f3f3d6b080f8fc");
        }
        Logger.trace(TAG, "url:" + url);
        OilCzbWebFragment fragment = new OilCzbWebFragment();
        fragment.setArguments(buildArguments(url));
        return fragment;
    }

    public static Bundle buildArguments(@NonNull String url) {
        String innerUrl;
        Object[] objArr = {url};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a3641a1f1ed97bb788b4ce49d5053979", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a3641a1f1ed97bb788b4ce49d5053979");
        }
        Bundle bundle = new Bundle();
        // A failure here is only logged. The fallbacks below still run on whatever the bundle
        // holds.
        try {
            UriUtil.fillQueryParameterInBundle(Uri.parse(url), bundle);
        } catch (Exception e) {
            Logger.error(TAG, "fillQueryParameterInBundle: " + e.getMessage());
        }
        String finalUrl = bundle.getString(URL_KEY);
        if (TextUtils.isEmpty(finalUrl)) {
            innerUrl = bundle.getString(INNER_URL_KEY);
            if (!TextUtils.isEmpty(innerUrl)) {
                finalUrl = innerUrl;
            } else {
                finalUrl = url;
            }
        }
        // Overwrites any url value with the resolved one. Other entries, including inner_url, stay
        // in the bundle.
        bundle.putString(URL_KEY, finalUrl);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da8735eeef0b75f5b19ac6a255bf7504", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da8735eeef0b75f5b19ac6a255bf7504");
            return;
        }
        super.onCreate(savedInstanceState);
        // The handler is registered only when the superclass created jsWebView. Otherwise onCreate
        // does nothing beyond super.
        if (this.jsWebView != null) {
            this.jsWebView.a(new e() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final String a() {
                    return "MTDCJYAndroid";
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0a0069a7e38c8363d7a687f223acbeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0a0069a7e38c8363d7a687f223acbeb");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated. If no web view is ready by then, initWebView logs and
        // the page keeps its default settings.
        initWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b86ebf6f08e01ba63d13ad0d1b777d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b86ebf6f08e01ba63d13ad0d1b777d6");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isWebViewReady() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f49d1a217652d32b1aece636b428833", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f49d1a217652d32b1aece636b428833")).booleanValue();
        }
        // Guard placed before each k() access in this class. Both jsWebView and the object k()
        // returns must be non-null.
        if (this.jsWebView == null || this.jsWebView.k() == null) {
            return false;
        }
        return true;
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings settings;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee1747253b36f6cf96d53e512a2286b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee1747253b36f6cf96d53e512a2286b1");
            return;
        }
        // The bridge is built before the readiness check, so jsBridge is non-null even when
        // configuration is skipped.
        this.jsBridge = new OilCzbJsBridge(getActivity());
        if (!isWebViewReady()) {
            Logger.error(TAG, "config,knbWebCompact is null");
            return;
        }
        // Exposes jsBridge to page scripts as the global object czb.
        this.jsWebView.k().addJavascriptInterface(this.jsBridge, "czb");
        settings = this.jsWebView.k().getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(true);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            // -1 equals WebSettings.LOAD_DEFAULT, so cached responses are used according to their
            // HTTP cache headers.
            settings.setCacheMode(-1);
            settings.setDefaultTextEncodingName("utf-8");
            // Runs after the settings, so content cached earlier, including disk files, is dropped
            // on each setup. This is skipped when getSettings returns null.
            this.jsWebView.k().clearCache(true);
        }
    }


    @Override
    public final boolean shouldOverrideUrlLoading(String url) {
        Object[] objArr = {url};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8ec300f17737c39de5da03fc8196a5c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8ec300f17737c39de5da03fc8196a5c")).booleanValue();
        }
        // True means the URL was already handled here, either by an external app or by a reload
        // with a header, so the superclass is not asked.
        if (handleCustomScheme(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(url);
    }

    /**
     * Returns false when the web view is not ready or no case applies. WeChat URLs match only as a
     * prefix, while Alipay URLs match anywhere in the string. Both kinds are always consumed, even
     * when no app can open them.
     */
    private boolean handleCustomScheme(String url) {
        Object[] objArr = {url};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e03169c0aba97fb9b1c47bed8092d55a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e03169c0aba97fb9b1c47bed8092d55a")).booleanValue();
        }
        if (!isWebViewReady()) {
            Logger.error(TAG, "needHandle webCompact is null");
            return false;
        } else if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils2.showActivityText(getActivity(), getNotInstallTip(url));
                k.a().a("qcs_oil", "web_page", "jump_error", "url:" + url, "exception:" + e.getMessage());
                Logger.error(TAG, "jump error,url:" + url + ",e:" + e.getMessage());
            }
            return true;
        } else {
            // A pending extraInfoHead makes this class load the URL itself, with one header whose
            // value is extraInfo (possibly null). Both fields are then cleared, so only this
            // navigation carries the header.
            if (!(this.jsBridge == null || this.jsBridge.extraInfoHead == null)) {
                Map<String, String> header = new HashMap<>();
                header.put(this.jsBridge.extraInfoHead, this.jsBridge.extraInfo);
                this.jsWebView.k().loadUrl(url, header);
                this.jsBridge.extraInfoHead = null;
                this.jsBridge.extraInfo = null;
                return true;
            }
            return false;
        }
    }

    private String getNotInstallTip(String url) {
        Object[] objArr = {url};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd329547be834ec1f6d045d31fdb668c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd329547be834ec1f6d045d31fdb668c");
        }
        if (url != null) {
            if (url.startsWith("weixin://")) {
                return getString(R.string.czb_oil_wx_not_install);
            }
            if (url.startsWith("alipays://platformapi")) {
                return getString(R.string.czb_oil_alipay_not_install);
            }
        }
        return "";
    }

    @Override
    public final void onReceivedError(int errorCode, String description, String failingUrl) {
        Object[] objArr = {Integer.valueOf(errorCode), description, failingUrl};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c03693faa76a2073fd10d77f5c628f35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c03693faa76a2073fd10d77f5c628f35");
            return;
        }
        super.onReceivedError(errorCode, description, failingUrl);
        // Sends the error code and description as one field and the failing URL as another, under
        // the qcs_oil/web_page tags.
        k.a().a("qcs_oil", "web_page", "onReceivedError", "errCode:" + errorCode + ",des:" + description, "url:" + failingUrl);
    }

    @Override
    public final void onReceivedSslError(SslErrorHandler handler, SslError error) {
        Object[] objArr = {handler, error};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b106d8ddba36d214e55a8c6527e281e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b106d8ddba36d214e55a8c6527e281e1");
            return;
        }
        // The superclass decides how the handler proceeds. This override only reports the error's
        // string form when the error is non-null.
        super.onReceivedSslError(handler, error);
        if (error != null) {
            k.a().b("qcs_oil", "web_page", "onReceivedSslError", "error:" + error);
        }
    }
}
