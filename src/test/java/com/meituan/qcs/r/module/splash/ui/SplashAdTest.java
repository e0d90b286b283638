package com.meituan.qcs.r.module.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.signature.EmptySignature;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.splash.model.AdvertisingInfo;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.module.splash.utils.SignatureKey;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.squareup.picasso.DiskCacheStrategy;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The splash ad. An ad the server gave on an earlier start (kept in the store, its image in
 * the image loader's disk cache) is shown to a logged-in driver with the skip countdown;
 * skipping goes on to the main page and counts the display.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=", Base64.DEFAULT);

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void aCachedFreshAdIsShownAndSkippingGoesToTheMainPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith(".png")
                        ? new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG))
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        final String picUrl = server.url("/ad/7.png").toString();

        // What an earlier start left: the agreement, the login, the ad and its preloaded image.
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        DriverManagerImpl.getInstance().login(new PairHolder("mt-4", "token-4", "company-4"), true);
        AdvertisingInfo ad = new AdvertisingInfo();
        ad.id = 7;
        ad.picUrl = picUrl;
        ad.beginTime = System.currentTimeMillis() - 3_600_000L;
        ad.endTime = System.currentTimeMillis() + 3_600_000L;
        PreferenceStore.getDefault().commitString("advertising_info", GsonHolder.getGson().toJson(ad));
        Picasso.with(RuntimeEnvironment.getApplication()).load(Uri.parse(picUrl)).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).fetch();
        waitFor(() -> Picasso.getDiskCache().get(new SignatureKey(picUrl, EmptySignature.obtain())) != null);
        waitFor(() -> AdvertisingProvider.getInstance().advertisingInfo != null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ImageView image = (ImageView) splash.findViewById(com.meituan.qcs.r.android.R.id.splash_adv_image);
        View skip = splash.findViewById(com.meituan.qcs.r.android.R.id.splash_adv_skip);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(1, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(1, AdvertisingProvider.getInstance().advertisingInfo.type);

        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
