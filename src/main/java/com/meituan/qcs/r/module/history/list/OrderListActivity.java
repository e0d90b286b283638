/*
 * Shows past orders grouped by day in a pull-to-refresh list with sticky day headers, plus an
 * optional banner above it. onCreate builds the views and then creates the presenter, and a posted
 * setRefreshing starts the first load. Pulling down calls the presenter's refresh and pulling up
 * calls its loadMore. The presenter answers through the View2 callbacks, which replace or append
 * day lists in the adapter, show the empty hint or the end-of-list item, or toast an error, and
 * each of them ends the refresh spinner. Tapping an order opens its detail for a result, and the
 * returned OrderInfo is written back into the row at the remembered position.
 */
package com.meituan.qcs.r.module.history.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.history.api.HistoryRouter;
import com.meituan.qcs.r.module.history.impl.HistoryRouterImpl;
import com.meituan.qcs.r.module.history.model.Banner;
import com.meituan.qcs.r.module.history.model.DayOrderList;
import com.meituan.qcs.r.module.history.model.HistoryOrder;
import com.meituan.qcs.r.module.history.util.HistoryNotifyUtil;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.qcs.r.module.widgets.pulltorefresh.PullToStickyHeadRefreshRecyclerView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

public class OrderListActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<RecyclerView>, OrderListContract.View2, ItemClickHelper.OnItemClickListener {
    private static final String TAG = "OrderListActivity";
    /**
     * Request code passed to startHistoryForResult in onItemClicked and matched in
     * onActivityResult; results that carry any other code are ignored here.
     */
    public static final int CODE_REQ = 1;
    /**
     * Every method begins with a PatchProxy.isSupport check against this field; when it passes,
     * accessDispatch handles the call and the method returns before its own body runs.
     */
    public        static ChangeQuickRedirect changeQuickRedirect;
    private TextView                     mNoDataReminderTv;
    private PullToStickyHeadRefreshRecyclerView mHistoryOrderPtrRv;
    private OrderListAdapter             mAdapter;
    /**
     * Stays null until onCreate assigns it, which is why the pull callbacks and onDestroy check it
     * before use.
     */
    @Nullable
    private OrderListContract.Presenter mOrderPresenter;
    private StickyRecyclerHeadersDecoration mStickyHeaders;
    private View          mBannerContainer;
    private TextView      mBannerTv;
    private HistoryRouter mHistoryRouter;
    /**
     * May be null, so onClick checks it before opening a banner link.
     */
    @Nullable
    private IWebViewService mWebViewService;
    /**
     * Written only when a tap resolves to a real order, and read back in onActivityResult to find
     * the row that the detail screen's result belongs to.
     */
    private int             mSelectedItemPos;//被点击订单的位置

    /**
     * The router and web-view service are resolved once per instance, before any lifecycle
     * callback runs.
     */
    public OrderListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1212d446fb47eb24dc08889bc2dedbc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1212d446fb47eb24dc08889bc2dedbc6");
            return;
        }
        mHistoryRouter = new HistoryRouterImpl();
        mWebViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        mSelectedItemPos = 0;
    }

    /**
     * Starts the list with a bare Intent carrying no extras; all data is fetched after the screen
     * opens.
     */
    public static void showActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "84f20393cac98cc776679310342cefb7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "84f20393cac98cc776679310342cefb7");
        } else {
            context.startActivity(new Intent(context, OrderListActivity.class));
        }
    }

    @Override
    public void initToolBar(ViewOptions opt) {
        if (PatchProxy.isSupport(new Object[]{opt}, this, changeQuickRedirect, false, "ea9e7bd29c65abb450dee79e84706cf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{opt}, this, changeQuickRedirect, false, "ea9e7bd29c65abb450dee79e84706cf8");
            return;
        }
        opt.visible = true;
        opt.marginStart = R.string.history_order_list_title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        if (PatchProxy.isSupport(new Object[]{savedInstance}, this, changeQuickRedirect, false, "bcb9d80f0081ed369fd89a3f4edd986e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstance}, this, changeQuickRedirect, false, "bcb9d80f0081ed369fd89a3f4edd986e");
            return;
        }
        super.onCreate(savedInstance);

        // The layout must be set before initElements, because its findViewById calls need these
        // views to exist.
        setContentView(R.layout.history_activity_list);

        // Attached here and detached in onDestroy; onStart also resets its page name each time the
        // screen becomes visible.
        OrderHistoryStatistics.getInstance().attach(this);

        //初始化元素
        initElements();
        // Created after initElements, so any View2 callback finds the adapter and list in place;
        // onDestroy pairs onAttachView with onDetachView.
        mOrderPresenter = new HistoryListPresenterImpl(new HistoryDataSourceImpl(), this);
        mOrderPresenter.onAttachView(this);
    }

    private void initElements() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "615c70fd89d15719b62a628d66ba07e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "615c70fd89d15719b62a628d66ba07e9");
            return;
        }

        mBannerContainer = findViewById(R.id.ll_banner_container);
        mBannerTv = (TextView) findViewById(R.id.tv_banner);
        mNoDataReminderTv = (TextView) findViewById(R.id.tv_no_data);
        mHistoryOrderPtrRv = (PullToStickyHeadRefreshRecyclerView) findViewById(R.id.history_order_ptrrv);
        // BOTH enables pull-down refresh and pull-up load-more. onNoHistoryData narrows this to
        // PULL_FROM_START once the data runs out, and notifyDataSetChanged restores BOTH.
        mHistoryOrderPtrRv.setMode(PullToRefreshBase.Mode.BOTH);
        mHistoryOrderPtrRv.setOnRefreshListener(this);

        RecyclerView recyclerView = (RecyclerView) mHistoryOrderPtrRv.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Row taps arrive in onItemClicked with the flat adapter position.
        ItemClickHelper.attach(recyclerView).setOnItemClickListener(this);

        mAdapter = new OrderListAdapter(this);
        // Orders passed as null are ignored; otherwise the order id goes to HistoryNotifyUtil with
        // this activity, and the click is recorded in the statistics singleton.
        mAdapter.setListener(new OrderListAdapter.OnPressMoneyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPressForMoney(@Nullable HistoryOrder order) {
                if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "eef73ba28ff25384f310c5f92ea9af07", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "eef73ba28ff25384f310c5f92ea9af07");
                    return;
                }
                if (order != null) {
                    HistoryNotifyUtil.notifyPendingPayment2(order.orderId, OrderListActivity.this);
                    OrderHistoryStatistics.getInstance().trackOrderClick(order.orderId);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Built from the same adapter as the rows. Header positions shift whenever day lists are
        // replaced or appended, so both data callbacks call invalidateHeaders.
        mStickyHeaders = new StickyRecyclerHeadersDecoration(mAdapter);
        // Dividers are 0.5 dp thick in the historyListDivider colour and inset 15 dp from the
        // left; dpToPx converts those sizes to pixels for this screen's density.
        CommonDividerDecoration decoration = new CommonDividerDecoration(mAdapter,
                new ColorDrawable(getResources().getColor(R.color.historyListDivider)), DisplayUtils.dpToPx(this, 0.5f),
                new ColorDrawable(getResources().getColor(R.color.white)));
        decoration.setLeftMargin(DisplayUtils.dpToPx(this, 15.0f));
        mHistoryOrderPtrRv.setStickyRecyclerHeadersDecoration(mStickyHeaders);
        recyclerView.addItemDecoration(decoration);
        // Posted so that it runs after onCreate returns, when mOrderPresenter is already assigned.
        // In the PullToRefresh library, setRefreshing also notifies the refresh listener, so the
        // first load goes through onPullDownToRefresh.
        mHistoryOrderPtrRv.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0b718a96781bbb3d1311a1248cf42f0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0b718a96781bbb3d1311a1248cf42f0");
                    return;
                }
                mHistoryOrderPtrRv.setRefreshing();
            }
        });
    }

    @Override //下拉刷新
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, "1207070adf44e464aa188017bd744ff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, "1207070adf44e464aa188017bd744ff2");
            return;
        }
        if (mOrderPresenter != null) {
            mOrderPresenter.refresh();
        }
    }

    @Override //上拉加载更多
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, "cd306aa182d02b2584ed49ccb87940fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, "cd306aa182d02b2584ed49ccb87940fc");
            return;
        }
        if (mOrderPresenter != null) {
            mOrderPresenter.loadMore();
        }
    }

    /**
     * Ends the spinner only if one is running, which lets every data and error callback call this
     * unconditionally.
     */
    private void refreshComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f693822189b233b3dfd17c665b524d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f693822189b233b3dfd17c665b524d9");
            return;
        }
        if (mHistoryOrderPtrRv.isRefreshing()) {
            mHistoryOrderPtrRv.onRefreshComplete();
        }
    }

    /**
     * The page name is reset on every start, including a return from the order detail screen.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7af4fb7310c5a0060f1f5dcc751e6c7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7af4fb7310c5a0060f1f5dcc751e6c7d");
            return;
        }
        super.onStart();
        OrderHistoryStatistics.getInstance().resetPageName(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f558931df45cde5a0e46e959cde2db9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f558931df45cde5a0e46e959cde2db9");
            return;
        }
        super.onDestroy();
        // The presenter is detached before the statistics singleton is released.
        if (mOrderPresenter != null) {
            mOrderPresenter.onDetachView(this);
        }
        OrderHistoryStatistics.getInstance().detach();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mOrderPresenter = (HistoryListPresenterImpl) presenter;
    }

    /**
     * If isFirstPageEmpty is true, the no-data hint appears only when the adapter holds zero
     * items, so rows left from an earlier load keep it hidden. If false, the data has ended: the
     * adapter shows its bottom item and pull-up is switched off, so loadMore cannot fire again
     * until notifyDataSetChanged restores BOTH.
     */
    @Override
    public void onNoHistoryData(boolean isFirstPageEmpty) {
        if (PatchProxy.isSupport(new Object[]{isFirstPageEmpty ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5d13109ec267b382e81e72634059be0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isFirstPageEmpty ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5d13109ec267b382e81e72634059be0a");
            return;
        }
        if (isFirstPageEmpty) {
            if (mAdapter != null && mAdapter.getItemCount() <= 0) {
                mNoDataReminderTv.setVisibility(View.VISIBLE);
            }
        } else if (mHistoryOrderPtrRv != null && mAdapter != null) {
            mAdapter.showBottomItem();
            mHistoryOrderPtrRv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshComplete();
    }

    /**
     * Replaces every row. It re-enables pull-up in case an earlier end-of-data turned it off,
     * hides a visible empty hint, hands the new day lists to the adapter, then stops the spinner
     * and rebuilds the sticky headers.
     */
    @Override
    public void notifyDataSetChanged(List<DayOrderList> dayOrders) {
        if (PatchProxy.isSupport(new Object[]{dayOrders}, this, changeQuickRedirect, false, "41a2309ee623465ddf323567b7512aea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dayOrders}, this, changeQuickRedirect, false, "41a2309ee623465ddf323567b7512aea");
            return;
        }

        if (mHistoryOrderPtrRv != null) {
            mHistoryOrderPtrRv.setMode(PullToRefreshBase.Mode.BOTH);
        }
        if (mNoDataReminderTv.isShown()) {
            mNoDataReminderTv.setVisibility(View.GONE);
        }

        if (mAdapter != null)
            mAdapter.setOrders(dayOrders);

        refreshComplete();
        mStickyHeaders.invalidateHeaders();
    }

    /**
     * Adds a page after the existing rows and leaves the pull mode and the empty hint as they are.
     */
    @Override
    public void notifyDataSetAppended(List<DayOrderList> dayOrders) {
        if (PatchProxy.isSupport(new Object[]{dayOrders}, this, changeQuickRedirect, false, "d0d555cda22ea28916914d81ce26dfeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dayOrders}, this, changeQuickRedirect, false, "d0d555cda22ea28916914d81ce26dfeb");
            return;
        }
        if (mAdapter != null)
            mAdapter.appendOrders(dayOrders);

        refreshComplete();
        mStickyHeaders.invalidateHeaders();
    }

    /**
     * Only stops the spinner and toasts the exception's formatted message; rows already shown stay
     * on screen.
     */
    @Override
    public void onLoadDataFailed(ApiException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "9ff87cb4664610f57e376c8827a73862", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "9ff87cb4664610f57e376c8827a73862");
            return;
        }
        refreshComplete();
        ToastUtils2.showFailure(this, e.formatErrorMessage());
    }

    /**
     * The adapter splits the flat position into a day section and an index within that section to
     * fetch the order. Positions where getChild returns null are ignored, and they leave
     * mSelectedItemPos unchanged.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(position), view}, this, changeQuickRedirect, false, "bf4a436d11b80e1548515f94e59738e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(position), view}, this, changeQuickRedirect, false, "bf4a436d11b80e1548515f94e59738e5");
            return;
        }

        if (mAdapter != null) {
            HistoryOrder order = mAdapter.getChild(mAdapter.getSectionForPosition(position), mAdapter.getPositionInSection(position));
            if (order != null) {
                mSelectedItemPos = position;
                mHistoryRouter.startHistoryForResult(this, CODE_REQ, order.orderId);
            }
        }
    }

    /**
     * The banner shows only when info is non-null and its word is non-empty; anything else hides
     * the container. The Banner object is stored as the container's tag so that onClick can read
     * its link later.
     */
    @Override
    public void setBannerInfo(Banner info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "f252a97472397853d123ba1c9040b86e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "f252a97472397853d123ba1c9040b86e");
            return;
        }
        if (mBannerContainer == null || mBannerTv == null) {
            return;
        }
        if (info != null && !TextUtils.isEmpty(info.word)) {
            mBannerTv.setText(info.word);
            mBannerContainer.setTag(info);

            mBannerContainer.setVisibility(View.VISIBLE);
        } else {
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideBanner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14040d68a9ad4859003942ad6c5e6017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14040d68a9ad4859003942ad6c5e6017");
            return;
        }
        if (mBannerContainer != null) {
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only clicks on the banner container are handled. The link opens when the web-view service,
     * the tagged Banner and its srcUrl are all present; otherwise the values are logged.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "50dd8b09e5f92c4196beb9184a49f074", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "50dd8b09e5f92c4196beb9184a49f074");
            return;
        }
        if (v.getId() == R.id.ll_banner_container) {
            Banner info = (Banner) mBannerContainer.getTag();
            if (mWebViewService != null && info != null && info.srcUrl != null) {
                mWebViewService.openWebView(this, info.srcUrl);
            } else {
                Logger.trace(TAG, "Open banner link failed: webViewActivityService = " + mWebViewService + " info = " + info);
            }
        }
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK. The order at mSelectedItemPos is looked up again
     * and updated in place from the "result_order_info" extra, then passed back to the adapter for
     * that position. This assumes the rows were not replaced while the detail screen was open;
     * otherwise the position may point at another order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "d37667ca25b503ed98e3c98c018ac6b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "d37667ca25b503ed98e3c98c018ac6b3");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQ && resultCode == -1 && data != null) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("result_order_info");

            HistoryOrder order = mAdapter.getChild(mAdapter.getSectionForPosition(mSelectedItemPos), mAdapter.getPositionInSection(mSelectedItemPos));
            if (order != null) {
                order.convertFromOrderInfo(orderInfo);
            }
            mAdapter.setOrderListInfo(mSelectedItemPos, order);
        }
    }
}
