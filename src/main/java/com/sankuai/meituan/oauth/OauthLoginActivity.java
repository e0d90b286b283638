package com.sankuai.meituan.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web login for one OAuth provider, named by the "type" extra (e.g. "tencent_weibo"). The page
 * opened is the provider's authorization address (OauthHelper.getClientCredentials); when the page
 * redirects to the provider's callback address (AuthInfo2.authCode, the redirect address the Weibo
 * SDK is given as well), the token in that address is stored through OauthManager and the screen
 * closes with RESULT_OK. Closing it earlier gives RESULT_CANCELED.
 */
public class OauthLoginActivity extends Activity {
    public static final String EXTRA_TYPE = "type";

    private String type;
    private AuthInfo2 authInfo;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        authInfo = TextUtils.isEmpty(type) ? null : OauthManager.getInstance(this).getProvider(type);
        // Without a registered provider there is nothing to open.
        if (authInfo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleRedirect(url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        setContentView(webView);
        webView.loadUrl(OauthHelper.getClientCredentials(authInfo));
    }

    /**
     * True when the url is the provider's callback: the result it carries is stored and the screen
     * closes.
     */
    final boolean handleRedirect(String url) {
        String callback = authInfo.getAuthCode();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(callback) || !url.startsWith(callback)) {
            return false;
        }
        OauthResult result = OauthHelper.parseAuthResult(url, type);
        if (TextUtils.isEmpty(result.getAccessToken())) {
            // The provider came back without a token (refused or failed).
            setResult(RESULT_CANCELED);
        } else {
            OauthManager.getInstance(this).saveResult(result);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TYPE, type));
        }
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
