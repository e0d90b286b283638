package com.meituan.qcs.r.module.knb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A web page asked for through the app's web view service opens in its web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewServiceImpTest {

    @Test
    public void networkUrlOpensTheWebScreenWhichLoadsIt() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        // MApplication hands the service registry its context first.
        ServiceLocator.setErrorHandler(RuntimeEnvironment.getApplication(), e -> { });
        String url = "http://127.0.0.1:9/r/fe/softProtocol";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ServiceLocator.getDefaultService(IWebViewService.class).openWebView(host, url);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        KNBFragment page = (KNBFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.meituan.qcs.r.module.knb.R.id.fragment_stub);
        assertEquals(url, shadowOf(page.getWebContainer().getWebView()).getLastLoadedUrl());
    }
}
