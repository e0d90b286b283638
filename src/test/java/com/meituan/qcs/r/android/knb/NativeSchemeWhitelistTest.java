package com.meituan.qcs.r.android.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Once the app's start has set up the KNB environment, a page's links follow the app's
 * scheme whitelist: web links load in the page, whitelisted app schemes open outside, others neither.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSchemeWhitelistTest {

    @Test
    public void pageLinksFollowTheAppsSchemeWhitelist() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        // What the app runs once the driver has agreed to the terms (SplashLifeObserverImpl).
        app.initDeferred();
        Intent open = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, "http://127.0.0.1:9/page");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = ((KNBFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.meituan.qcs.r.module.knb.R.id.fragment_stub)).getWebContainer().getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(web, "https://127.0.0.1:9/next"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("weixin://dl/business", opened.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "unknownapp://open"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
