package com.meituan.qcs.r.module.evaluation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.evaluation.R;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.evaluation.api.EvaluationRouter;
import com.meituan.qcs.r.module.evaluation.api.EvaluationView;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerActivity;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Rating the passenger. The router opens the Flutter page (the app's config); the finish
 * page's rating bar opens the native page with the star given, which shows the server's description
 * and tags for that star and offers the blacklist for a low rating; submitting sends the rating with
 * the chosen tag and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aOneStarRatingWithATagIsSubmitted() throws Exception {
        final List<String> submitted = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/reviews/getTagsAndBlacklistInfo")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"isBlacklist\":false,\"ratingTagVOS\":["
                            + "{\"star\":1,\"description\":\"Very poor\",\"tagList\":[{\"id\":3,\"name\":\"Late\"},{\"id\":8,\"name\":\"Rude\"}]},"
                            + "{\"star\":5,\"description\":\"Great\",\"tagList\":[{\"id\":1,\"name\":\"Polite\"}]}]}}");
                }
                submitted.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());

        FragmentActivity finishPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the app's config rates in Flutter when the router is asked
        ServiceLocator.getDefaultService(EvaluationRouter.class).startEvaluation(finishPage, "e-1");
        assertEquals(FlutterContainerActivity.class.getName(), app.getPackageManager()
                .resolveActivity(shadowOf(finishPage).getNextStartedActivity(), 0).activityInfo.name);
        // the finish page's rating bar (the registered evaluation view) opens the native page
        OrderInfo order = new OrderInfo();
        order.orderId = "e-1";
        ServiceLocator.getDefaultService(EvaluationView.class).showEvaluationView(finishPage, android.R.id.content, order, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((EvaluationFragment) finishPage.getSupportFragmentManager().findFragmentByTag("fragment_evaluation"))
                .onRatingChanged(1f, true);
        Intent started = shadowOf(finishPage).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), started.getComponent().getClassName());
        EvaluationActivity page = Robolectric.buildActivity(EvaluationActivity.class, started).setup().get();
        TextView description = (TextView) page.findViewById(R.id.tv_evaluation_desc);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"Very poor".contentEquals(description.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Very poor", description.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cb_pull_black).getVisibility());
        ViewGroup tags = (ViewGroup) page.findViewById(R.id.hfl_tags);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(1).performClick();
        page.findViewById(R.id.btn_submit_evaluation).performClick();

        deadline = System.currentTimeMillis() + 10_000;
        while (!page.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(page.isFinishing());
        Uri form = Uri.parse("?" + submitted.get(0));
        assertEquals("e-1", form.getQueryParameter("orderId"));
        assertEquals("1", form.getQueryParameter("rating"));
        assertEquals("8", form.getQueryParameter("tagList"));
    }

    @Test
    public void tagsPickedUnderAnEarlierStarAreNotSubmitted() throws Exception {
        final List<String> submitted = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/reviews/getTagsAndBlacklistInfo")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"isBlacklist\":false,\"ratingTagVOS\":["
                            + "{\"star\":1,\"description\":\"Very poor\",\"tagList\":[{\"id\":3,\"name\":\"Late\"},{\"id\":8,\"name\":\"Rude\"}]}]}}");
                }
                submitted.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        // another test of this class may have built the services for its own server
        com.meituan.qcs.r.module.network.NetworkServiceImpl.getInstance().clearCache();

        Intent intent = new Intent(app, EvaluationActivity.class)
                .putExtra(EvaluationActivity.STAR_COUNT, 1).putExtra(EvaluationActivity.ORDER_ID, "e-2");
        EvaluationActivity page = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        TextView description = (TextView) page.findViewById(R.id.tv_evaluation_desc);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"Very poor".contentEquals(description.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ViewGroup tags = (ViewGroup) page.findViewById(R.id.hfl_tags);
        tags.getChildAt(1).performClick();
        // the user moves to 3 stars, for which the server gave no tags, and submits
        page.onRatingChanged(3f, true);
        page.findViewById(R.id.btn_submit_evaluation).performClick();

        deadline = System.currentTimeMillis() + 10_000;
        while (!page.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(page.isFinishing());
        Uri form = Uri.parse("?" + submitted.get(0));
        assertEquals("3", form.getQueryParameter("rating"));
        assertTrue("tagList " + form.getQueryParameter("tagList"), android.text.TextUtils.isEmpty(form.getQueryParameter("tagList")));
    }
}
