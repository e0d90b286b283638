/*
 * Sends two identical API answers through a retrofit2 client fitted with the interceptor from
 * AopHolder.createRequest. It checks that the voice tip they carry is played once, matching the
 * tip's showTimes of 1. The holder is a singleton set up with the application, a bizType and a
 * listener that records only TTS content; its other callbacks do nothing here. Between the two
 * calls the test waits for the remaining count to be saved, so the second answer is judged against
 * it.
 */
package com.meituan.qcs.android.aop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.meituan.qcs.android.aop.interfaces.AopActionCallback;
import com.meituan.qcs.android.aop.model.CommonAlert2;
import com.meituan.qcs.android.aop.model.EvokePage;
import com.meituan.qcs.android.aop.model.TtsTip;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.http.GET;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A voice tip that the server attaches to an API answer is played, as often as the server allows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AopInterceptorTest {

    /**
     * A single GET endpoint is enough, since only the body that comes back matters to the
     * interceptor.
     */
    interface OrderApi {
        @GET("order/status")
        Call<ResponseBody> status();
    }

    @Test
    public void serverVoiceTipIsPlayedUpToItsShowTimes() throws Exception {
        final List<String> spoken = new ArrayList<>();
        AopHolder holder = AopHolder.getInstance();
        holder.init(RuntimeEnvironment.getApplication());
        holder.bizType = "taxi";
        holder.listener = new AopActionCallback() {
            @Override
            public void showCommonAlert(CommonAlert2 commonAlert, Activity activity) {
            }

            @Override
            public void showEvokePage(EvokePage evokePage, Activity activity) {
            }

            @Override
            public void playTts(TtsTip ttsTip) {
                spoken.add(ttsTip.ttsContent);
            }

            @Override
            public void handleYodaAntiCrawler(String requestCode, Activity activity) {
            }
        };
        // Both queued answers are this same body, a tip with showTimes 1 and modifyDate 7. A
        // second play would show that the saved count was not applied.
        String answer = "{\"code\":0,\"commonAopData\":{\"ttsTip\":{\"ttsContent\":\"please rest\",\"showTimes\":1,\"modifyDate\":7}}}";
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(answer));
        server.enqueue(new MockResponse().setBody(answer));
        server.start();
        try {
            // UrlConnectionCallFactory sends the calls over HttpURLConnection, and the added
            // interceptor sees each response before execute returns.
            OrderApi api = new Retrofit.Builder().baseUrl(server.url("/").toString())
                    .callFactory(UrlConnectionCallFactory.create())
                    .addInterceptor(holder.createRequest(true))
                    .build().create(OrderApi.class);

            api.status().execute();
            // Idling the main looper runs any work the interceptor posted there before the test
            // moves on.
            shadowOf(Looper.getMainLooper()).idle();
            // The remaining count is saved later on a pool thread; the second answer must read it.
            SharedPreferences saved = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("aoppreference", Context.MODE_PRIVATE);
            long deadline = System.currentTimeMillis() + 10_000;
            // Polls the aoppreference store until something is written or ten seconds pass; the
            // second call goes out either way.
            while (saved.getAll().isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            api.status().execute();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.shutdown();
        }

        // Exactly one entry means the first answer played the tip and the second found its count
        // used up.
        assertEquals(1, spoken.size());
        assertEquals("please rest", spoken.get(0));
    }
}
