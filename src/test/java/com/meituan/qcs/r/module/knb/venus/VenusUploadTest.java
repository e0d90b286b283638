package com.meituan.qcs.r.module.knb.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import com.dianping.titans.utils.e;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.sankuai.meituan.android.knb.JsWebView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A page's uploadPhoto goes through the app's titans adapter to the Venus uploader, which
 * sends the photo with the driver's token to the image store and answers the page with its link.
 */
@RunWith(RobolectricTestRunner.class)
public class VenusUploadTest {

    private static MockWebServer store;

    @BeforeClass
    public static void startStore() throws Exception {
        store = new MockWebServer();
        store.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String bucket = request.getRequestUrl().pathSegments().get(2);
                return new MockResponse().setBody("{\"data\":{\"fileKey\":\"" + bucket + "-"
                        + request.getHeader("token") + "-" + request.getBodySize() + ".jpg\"}}");
            }
        });
        store.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("qcs.venus.uploadUrl", store.url("/").toString());
    }

    @AfterClass
    public static void stopStore() throws Exception {
        store.shutdown();
    }

    @Test
    public void photoIsUploadedWithTheDriversTokenAndItsLinkReturned() throws Exception {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        // What the app runs once the driver has agreed to the terms (SplashLifeObserverImpl).
        app.initDeferred();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, "http://127.0.0.1:9/page");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = ((KNBFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.meituan.qcs.r.module.knb.R.id.fragment_stub)).getWebContainer().getWebView();

        Object bridge = shadowOf(web).getJavascriptInterface(JsWebView.BRIDGE_NAME);
        Method send = bridge.getClass().getMethod("sendMessage", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"method\":\"uploadPhoto\",\"callbackId\":\"u1\",\"args\":{\"localIds\":[\""
                + new e.a_2(photo).a() + "\"],\"bucket\":\"driverpics\"}}");
        String answer = "";
        long deadline = System.currentTimeMillis() + 10_000;
        while (!answer.contains("KNB_callback(\"u1\"") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            String last = shadowOf(web).getLastLoadedUrl();
            answer = last == null ? "" : last;
            Thread.yield();
        }

        RecordedRequest upload = store.takeRequest();
        assertEquals("/extrastorage/new/driverpics", upload.getPath());
        assertEquals("token-7", upload.getHeader("token"));
        String prefix = "KNB_callback(\"u1\",";
        assertTrue(answer, answer.contains(prefix));
        JSONObject result = new JSONObject(answer.substring(answer.indexOf(prefix) + prefix.length(), answer.length() - 1));
        assertEquals(answer, "success", result.getString("status"));
        assertEquals("https://storage.example/driverpics-token-7-" + upload.getBodySize() + ".jpg",
                result.getJSONArray("photoInfos").getJSONObject(0).getString("url"));
    }
}
