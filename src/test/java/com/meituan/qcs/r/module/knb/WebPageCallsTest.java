package com.meituan.qcs.r.module.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.meituan.qcs.android.camera.CameraActivity;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.sankuai.meituan.android.knb.JsWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;

/** A page in the app's web screen calls native code through the container's JS bridge, by method name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageCallsTest {

    private WebViewActivity screen;
    private WebView web;

    @Before
    public void openPage() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        ServiceLocator.setErrorHandler(RuntimeEnvironment.getApplication(), e -> { });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, "http://127.0.0.1:9/page");
        screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        KNBFragment page = (KNBFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.meituan.qcs.r.module.knb.R.id.fragment_stub);
        web = page.getWebContainer().getWebView();
    }

    /** Sends what window.KNBJsBridge.sendMessage gets from the page; returns the script answering it. */
    private String call(String message) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(JsWebView.BRIDGE_NAME);
        Method send = bridge.getClass().getMethod("sendMessage", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page stores a value and reads it back through the titans store/retrieve APIs. */
    @Test
    public void storedValueIsRetrieved() throws Exception {
        String stored = call("{\"method\":\"store\",\"callbackId\":\"s1\",\"args\":{\"key\":\"plate\",\"value\":\"A123\"}}");
        assertTrue(stored, stored.contains("KNB_callback(\"s1\",{\"status\":\"success\"}"));
        String read = call("{\"method\":\"retrieve\",\"callbackId\":\"r1\",\"args\":{\"key\":\"plate\"}}");
        assertTrue(read, read.contains("KNB_callback(\"r1\",") && read.contains("\"value\":\"A123\""));
        String unknown = call("{\"method\":\"noSuchApi\",\"callbackId\":\"u1\",\"args\":{}}");
        assertTrue(unknown, unknown.contains("\"errorCode\":521"));
    }

    /** The adapter's jumpToScheme opens the scheme outside the page and closes the web screen. */
    @Test
    public void jumpToSchemeOpensTheLinkAndClosesThePage() throws Exception {
        call("{\"method\":\"jumpToScheme\",\"callbackId\":\"j1\",\"args\":{\"url\":\"tel:10086\"}}");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("tel:10086", opened.getDataString());
        assertTrue(screen.isFinishing());
    }

    /** qcsr.chooseImage, found in the service registry under BaseJsHandler, opens the album picker. */
    @Test
    public void qcsrChooseImageFromTheAlbumOpensThePicker() throws Exception {
        call("{\"method\":\"qcsr.chooseImage\",\"callbackId\":\"c1\",\"args\":{\"source\":\"album\"}}");
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
    }

    /**
     * With the camera source and a card frame asked for, qcsr.chooseImage opens the app's camera
     * screen with a content uri, under the file provider authority the app's start hands over, that it can write to.
     */
    @Test
    @Config(application = MApplication.class)
    public void qcsrChooseImageFromTheCameraOpensTheCameraScreenWithAWritableUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) app).initDeferred(); // initKnb2 hands the photo folder and authority to KnbLocationModule
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        call("{\"method\":\"qcsr.chooseImage\",\"callbackId\":\"c2\",\"args\":{\"source\":\"camera\","
                + "\"options\":{\"type\":1,\"tipContent\":\"ID card, face side\"}}}");
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no camera opened, the page got: " + shadowOf(web).getLastLoadedUrl(), camera);
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        Uri photo = camera.intent.getParcelableExtra(CameraActivity.PARAM_OUTPUT_URI);
        assertEquals("content", photo.getScheme());
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        File written = new File(KnbLocationModule.photoDir, photo.getLastPathSegment());
        assertEquals(3, written.length());
    }
}
