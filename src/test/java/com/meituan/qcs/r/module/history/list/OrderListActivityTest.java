package com.meituan.qcs.r.module.history.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerActivity;
import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.history.api.HistoryRouter;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.widgets.pulltorefresh.PullToStickyHeadRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The order history. The history router opens the Flutter list (the app's config); the
 * native list, its fallback, loads the first page of the driver's orders by day and lists them under
 * each day's header.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theHistoryListShowsTheDriversOrders() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getOrderHistory")
                        && "1".equals(request.getRequestUrl().queryParameter("pageIndex"))) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"total\":2,\"pageIndex\":1,\"dayVOList\":["
                            + "{\"date\":\"12-13\",\"wholeDate\":\"2024-12-13\",\"historyOrderList\":[{\"orderId\":\"h-1\",\"departure\":\"Library\","
                            + "\"destination\":\"Harbour\",\"status\":8,\"money\":\"21.0\"},{\"orderId\":\"h-2\",\"departure\":\"Zoo\","
                            + "\"destination\":\"Airport\",\"status\":9}]}]}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        ServiceLocator.getDefaultService(HistoryRouter.class).openHistory(home);
        assertEquals(FlutterContainerActivity.class.getName(), app.getPackageManager()
                .resolveActivity(shadowOf(home).getNextStartedActivity(), 0).activityInfo.name);

        OrderListActivity.showActivity(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, started).setup().get();
        RecyclerView rows = (RecyclerView) ((PullToStickyHeadRefreshRecyclerView) list.findViewById(R.id.history_order_ptrrv))
                .getRefreshableView();
        long deadline = System.currentTimeMillis() + 10_000;
        while ((rows.getAdapter() == null || rows.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(rows.getAdapter().getItemCount() >= 2);
        // the list lays out on the screen: the day's header, then its orders
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.getChildCount() >= 2);
        assertEquals("Library", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_departure)).getText().toString());
        // the day's header, as the sticky header decoration makes and binds it above the first row
        OrderListAdapter adapter = (OrderListAdapter) rows.getAdapter();
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(rows);
        adapter.onBindHeaderViewHolder(header, 0);
        assertEquals("2024-12-13", ((TextView) header.itemView).getText().toString());
        assertTrue(rows.getChildAt(0).getTop() > 0);
    }

    private static String page(String orderId, String departure, int status) {
        return "{\"code\":0,\"msg\":\"\",\"data\":{\"total\":40,\"pageIndex\":1,\"dayVOList\":["
                + "{\"date\":\"12-13\",\"wholeDate\":\"2024-12-13\",\"historyOrderList\":[{\"orderId\":\"" + orderId
                + "\",\"departure\":\"" + departure + "\",\"destination\":\"Harbour\",\"status\":" + status
                + ",\"money\":\"21.0\"}]}]}}";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Opens the native list against the test server and waits for its first page. */
    private OrderListActivity openList(Dispatcher dispatcher) throws Exception {
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OrderListActivity.showActivity(home);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        RecyclerView rows = rows(list);
        waitFor(() -> rows.getChildCount() >= 1);
        return list;
    }

    private static RecyclerView rows(OrderListActivity list) {
        return (RecyclerView) ((PullToStickyHeadRefreshRecyclerView) list.findViewById(R.id.history_order_ptrrv))
                .getRefreshableView();
    }

    @Test
    public void aPullDownWhileTheNextPageLoadsKeepsTheFirstPage() throws Exception {
        AtomicInteger firstPages = new AtomicInteger();
        CountDownLatch nextPageAsked = new CountDownLatch(1);
        CountDownLatch nextPageGoes = new CountDownLatch(1);
        OrderListActivity list = openList(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if ("2".equals(request.getRequestUrl().queryParameter("pageIndex"))) {
                    nextPageAsked.countDown();
                    nextPageGoes.await(10, TimeUnit.SECONDS);
                    return new MockResponse().setBody(page("h-21", "Museum", 2));
                }
                if (request.getPath().contains("/v1/order/getOrderHistory")) {
                    firstPages.incrementAndGet();
                    return new MockResponse().setBody(page("h-1", "Library", 2));
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        PullToStickyHeadRefreshRecyclerView ptr = (PullToStickyHeadRefreshRecyclerView) list.findViewById(R.id.history_order_ptrrv);

        // the driver pulls up for the next page, and pulls down before it has come
        list.onPullUpToRefresh(ptr);
        assertTrue(nextPageAsked.await(10, TimeUnit.SECONDS));
        list.onPullDownToRefresh(ptr);
        waitFor(() -> firstPages.get() >= 2);
        nextPageGoes.countDown();
        long until = System.currentTimeMillis() + 1_500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("Library", ((TextView) rows(list).getChildAt(0).findViewById(R.id.tv_departure)).getText().toString());
    }

    @Test
    public void anOrderShownWithoutStatusShowsItsUnpaidStatusAfterAPullDown() throws Exception {
        AtomicInteger firstPages = new AtomicInteger();
        OrderListActivity list = openList(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getOrderHistory")) {
                    // first still under way (no status shown), then unpaid
                    return new MockResponse().setBody(page("h-1", "Library", firstPages.incrementAndGet() == 1 ? 9 : 1));
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        String unpaid = list.getString(R.string.history_order_status_unpaid);

        list.onPullDownToRefresh((PullToStickyHeadRefreshRecyclerView) list.findViewById(R.id.history_order_ptrrv));
        waitFor(() -> unpaid.equals(((TextView) rows(list).getChildAt(0).findViewById(R.id.order_status_tv)).getText().toString()));

        TextView status = (TextView) rows(list).getChildAt(0).findViewById(R.id.order_status_tv);
        assertEquals(unpaid, status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
    }
}
