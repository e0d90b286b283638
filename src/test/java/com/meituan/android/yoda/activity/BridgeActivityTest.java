package com.meituan.android.yoda.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dianping.titans.js.JsHandlerFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * BridgeActivity, the manifest's entry for web pages: the page named in the link is
 * verified in the link's environment, its outcome is published to the web and the bridge closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {

    private final List<JSONObject> published = new ArrayList<>();
    private final JsHandlerFactory.PublishListener listener = published::add;

    private BridgeActivity open(String query) {
        JsHandlerFactory.addPublishListener(listener);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://web.example/bridge?" + query))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), BridgeActivity.class);
        return Robolectric.buildActivity(BridgeActivity.class, link).setup().get();
    }

    private static void answer(BridgeActivity bridge, Intent result) {
        bridge.sendBroadcast(result.setAction("com.meituan.android.yoda.result"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopListening() {
        JsHandlerFactory.removePublishListener(listener);
    }

    @Test
    public void verificationOutcomeIsPublishedToTheWebAndTheBridgeCloses() throws Exception {
        BridgeActivity bridge = open("requestCode=req-7&action=pay_check&env=3");

        Uri page = shadowOf(bridge).getNextStartedActivity().getData();
        assertEquals("req-7", page.getQueryParameter("requestCode"));
        assertEquals("3", page.getQueryParameter("env"));

        answer(bridge, new Intent().putExtra("errorCode", 1).putExtra("responseCode", "resp-7"));
        assertEquals(1, published.size());
        JSONObject event = published.get(0);
        assertEquals(0, event.getInt("code"));
        assertEquals("pay_check", event.getString("action"));
        assertEquals("req-7", event.getString("requestCode"));
        assertEquals("resp-7", event.getString("responseCode"));
        assertFalse(bridge.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bridge.isFinishing());
    }

    @Test
    public void cancelIsPublishedUnderTheDefaultActionAndWithoutRequestNothingStarts() throws Exception {
        BridgeActivity bridge = open("requestCode=req-8");
        shadowOf(bridge).getNextStartedActivity();
        answer(bridge, new Intent().putExtra("errorCode", 0));

        assertEquals(1, published.get(0).getInt("code"));
        assertEquals("yoda_default_callback", published.get(0).getString("action"));

        BridgeActivity empty = open("action=x");
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }
}
