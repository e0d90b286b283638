package com.sankuai.xm.imui.common.activity;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The IM kit's web page screen: a link that asks for the public platform's login is opened
 * through the platform's auth address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewActivityTest {

    @Test
    public void aLinkOffThePlatformThatAsksForLoginGetsNoLoginCookies() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.KEY_LINK, "https://other.example/page?a=1&__SAit=1");

        Robolectric.buildActivity(WebViewActivity.class, intent).create();

        assertNull(CookieManager.getInstance().getCookie("other.example"));
    }
}
