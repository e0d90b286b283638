/*
 * Shows the details of an order that is under way, including the passenger's masked phone number,
 * an address block and a three-column grid of action buttons. The buttons come from buildToolList,
 * which checks the order status and the bill store's switches; it runs once when the grid is set
 * up and again on each bindOrderInfo. A button click comes back through onToolClick to one
 * handler. Each handler checks its activity, service and order before opening a web page, the
 * cancel page, the place search or the virtual phone dialog, and most also record a statistics
 * event.
 */
package com.meituan.qcs.r.module.onroad.ui.view.goingorder;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderRouter;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.onroad.OnRoadModels;
import com.meituan.qcs.r.module.onroad.OnroadConstants;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.tools.StringTailUtils;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailStatistics;
import com.meituan.qcs.r.module.onroad.ui.view.contact.ContactView;
import com.meituan.qcs.r.module.onroad.ui.view.orderinfo.OrderInfoFragment;
import com.meituan.qcs.r.module.searchpoi.api.SearchPoiRouter;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在进行中的订单详情
 */
public class GoingOrderDetailFragment extends OrderInfoFragment implements OnRoadToolsRcyViewAdapter.ToolClickCallback {
    /**
     * Every PatchProxy.isSupport call in this class checks this field. When a call reports
     * support, the work goes to PatchProxy.accessDispatch and the rest of that method body is
     * skipped, returning the dispatched value where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 默认路线类型
     **/
    public static final int DEFAULT_ROUTE_TYPE = 1;

    /**
     * Taken from OnroadHolder when the fragment is built. It supplies the find-passenger link and
     * the customer service URL, and each use null-checks it.
     */
    @Nullable
    public OnRoadModels.FinishStore orderService;

    /*web server*/
    @Nullable
    public IWebViewService webViewService;

    /*virtual phone protect service*/
    @Nullable
    public VirtualTelService virtualTelService;
    /**
     * 取消订单路由
     */
    @Nullable
    private ICancelOrderRouter cancelOrderRouter;

    // 每排的个数
    private static final int SPAN_COUNT = 3;
    /*视图*/
    private TextView passengerTelView;
    /**
     * Null until onViewCreated finds it. setupToolsRecycler returns early if the layout lacks the
     * view.
     */
    private RecyclerView toolsRecyclerView;
    private static final String TAG = "GoingOrderDetailFragment";
    /**
     * Stays null if there is no recycler view, and bindOrderInfo then skips refreshing the
     * buttons.
     */
    private OnRoadToolsRcyViewAdapter toolsAdapter;
    @Nullable
    private SearchPoiRouter searchPoiRouter;

    /**
     * Resolves the finish store and the four services once, when the fragment is built. If this
     * constructor is dispatched through PatchProxy, it returns before any of them is assigned, so
     * all five stay null and every handler that needs one returns at its null check.
     */
    public GoingOrderDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67c2a2bce22cd1d11f1cede490f14e4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67c2a2bce22cd1d11f1cede490f14e4a");
            return;
        }
        orderService = OnroadHolder.getInstance().getFinishStore();
        webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        virtualTelService = ServiceLocator.getDefaultService(VirtualTelService.class);
        cancelOrderRouter = ServiceLocator.getDefaultService(ICancelOrderRouter.class);
        searchPoiRouter = ServiceLocator.getDefaultService(SearchPoiRouter.class);
    }

    public static GoingOrderDetailFragment newInstance(@Nullable OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, true, "371e626e5e2fa182e6627bb1969fc55b", 4611686018427387904L)) {
            return (GoingOrderDetailFragment) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, true, "371e626e5e2fa182e6627bb1969fc55b");
        }
        GoingOrderDetailFragment goingDetailFragment = new GoingOrderDetailFragment();
        // With a null order the fragment gets no arguments Bundle at all, rather than an empty
        // one.
        if (orderInfo != null) {
            Bundle bundle = new Bundle();
            // The order must be Serializable to travel in the Bundle under this key.
            bundle.putSerializable("param_order_info", orderInfo);
            goingDetailFragment.setArguments(bundle);
        }
        return goingDetailFragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.onroad_fragment_going_order_detail;
    }

    /**
     * Picks the address layout for the inherited stub and returns the inflated view, or null when
     * there is no stub. The departure-only layout is used while the order is waiting for dispatch;
     * otherwise both addresses are shown.
     */
    @Override
    public final View getAddressView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7662eda26a318483f9a953449ed3d9a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7662eda26a318483f9a953449ed3d9a");
        }
        if (addressStub == null) {
            return null;
        }
        addressStub.setLayoutResource(isWaitingDispatch() ? R.layout.onroad_view_detail_departure_only : R.layout.onroad_view_detail_full_address);
        // ViewStub.inflate can run only once per stub, because the stub removes itself from its
        // parent, so a second call would throw.
        return addressStub.inflate();
    }

    /**
     * Finds the phone text and tool grid, builds the grid, and only then runs the inherited
     * onViewCreated. bindOrderInfo skips the phone text and the button refresh while these fields
     * are null, so assigning them first lets a later bind fill them in.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle instance) {
        if (PatchProxy.isSupport(new Object[]{view, instance}, this, changeQuickRedirect, false, "dc78db4fb2c47bc8d63d2a456094b5fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, instance}, this, changeQuickRedirect, false, "dc78db4fb2c47bc8d63d2a456094b5fe");
            return;
        }
        passengerTelView = view.findViewById(R.id.tv_passenger_tel);
        toolsRecyclerView = view.findViewById(R.id.rcy_onroad_detail_tools_container);
        // The tool list built here may see a null orderInfo, which buildToolList treats as status
        // UNKNOWN.
        setupToolsRecycler();
        super.onViewCreated(view, instance);
        // Each contact action only records an event through OnRoadOrderDetailStatistics: onIm
        // records trackCloseClick and onCall records trackRetryClick.
        setContactListener(new ContactView.ContactListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onIm() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1a0eff291b47c432a8a9b50628dabaf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1a0eff291b47c432a8a9b50628dabaf");
                } else {
                    OnRoadOrderDetailStatistics.getInstance().trackCloseClick();
                }
            }

            @Override
            public final void onCall() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2e83b51e36fc942c661f17d6c76e98a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2e83b51e36fc942c661f17d6c76e98a");
                } else {
                    OnRoadOrderDetailStatistics.getInstance().trackRetryClick();
                }
            }
        });
    }

    /**
     * Attaches the adapter, a three-column GridLayoutManager and a spacing decoration to the tool
     * grid.
     */
    private void setupToolsRecycler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0de9440b76c3c5e9f86293338e69ad7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0de9440b76c3c5e9f86293338e69ad7f");
            return;
        }
        if (toolsRecyclerView == null) {
            return;
        }
        toolsRecyclerView.setHasFixedSize(true);
        toolsAdapter = new OnRoadToolsRcyViewAdapter(this, buildToolList());
        toolsRecyclerView.setAdapter(toolsAdapter);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        toolsRecyclerView.setLayoutManager(manager);
        // Without a context the dp-to-pixel conversion can't run, so the grid keeps its adapter
        // and layout but gets no spacing.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        toolsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "e7e4b53de123b838ab3c41cd93348d54", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "e7e4b53de123b838ab3c41cd93348d54");
                    return;
                }
                // Every cell gets a 9dp left and bottom gap, converted to pixels for the screen
                // density.
                outRect.left = DisplayUtils.dpToPx(context, 9.0F);
                outRect.bottom = DisplayUtils.dpToPx(context, 9.0F);
                int position = parent.getChildLayoutPosition(view);
                // The first cell of each row loses its left gap, so rows line up with the left
                // edge. For example, positions 0 and 3 get left 0, while 1, 2 and 4 keep 9dp.
                if (position % SPAN_COUNT == 0) {
                    outRect.left = 0;
                }
            }
        });

    }

    /**
     * Shows the last four characters of the passenger phone through the on_road_tel_format string
     * and rebuilds the buttons.
     */
    @Override
    public final void bindOrderInfo(@NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "e8f83ea458f758d6115939d2cb66a0c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "e8f83ea458f758d6115939d2cb66a0c1");
            return;
        }
        if (passengerTelView != null) {
            passengerTelView.setText(getFormattedString(R.string.on_road_tel_format, StringTailUtils.lastFourChars(orderInfo.passengerPhone)));
        }
        // buildToolList reads the inherited orderInfo field, not the orderInfo parameter, to
        // choose the buttons.
        if (toolsAdapter != null) {
            // refreshes the adapter itself
            toolsAdapter.setToolList(buildToolList());
        }
    }

    /**
     * 构建正在进行的订单详情页功能栏的按钮列表。
     */
    private List<OnRoadTool> buildToolList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b55508a5de7e55c6b89202ed5d0efce7", 4611686018427387904L)) {
            return (List<OnRoadTool>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b55508a5de7e55c6b89202ed5d0efce7");
        }
        // A missing order counts as UNKNOWN, so only the buttons that don't depend on status can
        // appear.
        OrderStatus status = orderInfo == null ? OrderStatus.UNKNOWN : OrderStatus.fromValue(orderInfo.orderStatus);
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        List<OnRoadTool> toolList = new ArrayList<>();

        // A null bill store or a null or empty array leaves isCancelOrderStatus false, and no
        // cancel button is added.
        int[] cancelableStatuses = billStore == null ? null : billStore.getCancelableStatuses();
        boolean isCancelOrderStatus = false;
        if (cancelableStatuses != null) {
            for (int cancelableStatus : cancelableStatuses) {
                // Statuses are matched by integer value against the server-provided list. The
                // first match stops the loop, so duplicate entries in the list do no harm.
                if (cancelableStatus == status.getValue()) {
                    isCancelOrderStatus = true;
                    break;
                }
            }
        }
        // The order of the adds sets the order of the grid cells: cancel, modify destination,
        // customer service, exception report, change phone, then find passenger.
        if (isCancelOrderStatus) {
            toolList.add(OnRoadTool.create(OnRoadTool.Type.CANCEL_ORDER));
        }
        // The destination can be changed only while the status value equals SENDING and the bill
        // store turns the feature on.
        boolean isModifyDestinationStatus = (status.getValue() == OrderStatus.SENDING.getValue()
                && billStore != null
                && billStore.isModifyDestinationEnabled());
        if (isModifyDestinationStatus) {
            toolList.add(OnRoadTool.create(OnRoadTool.Type.MODIFY_NAVIGATION_DESTINATION));
        }
        // 联系客服
        toolList.add(OnRoadTool.create(OnRoadTool.Type.CUSTOMER_SERVICE));
        // 我要报错
        boolean isExceptionReportStatus = billStore != null && billStore.isExceptionReportEnabled();
        // For example, a SENDING order with destination change on, exception report off and no
        // cancellable match gives three buttons: modify destination, customer service and change
        // phone, which fill one row.
        if (isExceptionReportStatus) {
            toolList.add(OnRoadTool.create(OnRoadTool.Type.EXCEPTION_REPORT));
        }
        // 更换手机号
        toolList.add(OnRoadTool.create(OnRoadTool.Type.CHANGE_TEL_NO));
        // 找乘客

        String passengerUrl = orderService != null ? orderService.getOrderLink(orderInfo == null ? "" : orderInfo.orderId) : null;
        // Find passenger needs both a non-empty order link from the finish store and a status of
        // PIKING or WAITING. With no finish store the link is null and the button is left out.
        boolean findPassengerAvailable = !TextUtils.isEmpty(passengerUrl) && (status == OrderStatus.PIKING || status == OrderStatus.WAITING);
        if (findPassengerAvailable) {
            toolList.add(OnRoadTool.create(OnRoadTool.Type.PASSENGER_FIND));
        }
        // Logs the order and the button count so that a missing button can be traced.
        Logger.trace(TAG, "mOrderInfo = " + orderInfo + "  toolList: " + toolList.size());
        return toolList;
    }

    /**
     * Sends a clicked button to its handler by type. Any other type does nothing.
     */
    @Override
    public final void onToolClick(OnRoadTool item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "3532f677b9e5879b31dc4429c1ac0e97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "3532f677b9e5879b31dc4429c1ac0e97");
            return;
        }
        switch (item.type) {
            case CANCEL_ORDER:
                onCancelOrderClick();
                break;
            case PASSENGER_FIND:
                onPassengerFindClick();
                break;
            case CHANGE_TEL_NO:
                onChangeTelClick();
                break;
            case EXCEPTION_REPORT:
                onExceptionReportClick();
                break;
            case CUSTOMER_SERVICE:
                onCustomerServiceClick();
                break;
            case MODIFY_NAVIGATION_DESTINATION: {
                onModifyDestinationClick();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the cancel page for the current order, passing 0 as the second argument and an empty
     * id when there is no order.
     */
    private void onCancelOrderClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "835a3d1493bf01b95abf09469bad0642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "835a3d1493bf01b95abf09469bad0642");
            return;
        }
        // The statistics event is recorded only when the page can actually open. Otherwise both
        // values are logged as an error.
        if (getActivity() != null && cancelOrderRouter != null) {
            String orderUid = orderInfo == null ? "" : orderInfo.orderId;
            OnRoadOrderDetailStatistics.getInstance().trackOrderClick(orderUid);
            cancelOrderRouter.showCancelPage(getActivity(), 0,
                    orderUid);
        } else {
            Logger.error(TAG, "onClickCancelOrder:  getActivity() == " + getActivity()
                    + " mCancelOrderRouter == " + cancelOrderRouter);
        }
    }


    /**
     * Opens the place search to pick a new destination, passing DEFAULT_ROUTE_TYPE for both route
     * arguments and the current global map mode.
     */
    private void onModifyDestinationClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e0222b0c2b42289aecaf31bd3730a99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e0222b0c2b42289aecaf31bd3730a99");
            return;
        }
        // The event is recorded before the checks, so it counts even when the search can't open.
        OnRoadOrderDetailStatistics.getInstance().trackContactClick();
        if (getActivity() != null && searchPoiRouter != null) {
            searchPoiRouter.startSearchPoiForResult(getActivity(), DEFAULT_ROUTE_TYPE, DEFAULT_ROUTE_TYPE, NaviGlobalConfig
                    .getInstance().getMapMode());

        } else {
            Logger.error(TAG, "onClickCancelOrder:  getActivity() == " + getActivity() + " mSearchPoiRouter == " + searchPoiRouter);
        }
    }

    /**
     * Opens the customer service web page for this order, falling back to the shared customer
     * service URL.
     */
    private void onCustomerServiceClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "422cdc8f17d284b1691caedc22b0eb78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "422cdc8f17d284b1691caedc22b0eb78");
            return;
        }
        // The event is recorded before the activity and service checks, so a click on a dead
        // activity is still counted.
        OnRoadOrderDetailStatistics.getInstance().trackDetailClick();
        if (ActivityUtils2.isActivityDead(getActivity()) || webViewService == null) {
            return;
        }
        String csUrl = orderService != null
                ? orderService.getOrderReferUrl(orderInfo == null ? "" : orderInfo.orderUid) : null;
        // An empty or null refer URL, including when orderService is missing, falls back to the
        // constant URL. The page opens only if that URL is non-empty too.
        if (TextUtils.isEmpty(csUrl)) {
            csUrl = OnroadConstants.UrlHelper.getCustomerServiceUrl();
        }
        if (!TextUtils.isEmpty(csUrl)) {
            webViewService.openWebView(getActivity(), csUrl);
        }
    }

    /**
     * Shows the virtual phone dialog for changing the contact number, using the order id and its
     * virtual phone.
     */
    private void onChangeTelClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "028065658f69442842ead86bf85e7980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "028065658f69442842ead86bf85e7980");
            return;
        }
        OnRoadOrderDetailStatistics.getInstance().trackPageExposure();
        // Needs a live activity, the phone service and an order. Otherwise it returns after
        // recording the event.
        if (ActivityUtils2.isActivityDead(getActivity()) || virtualTelService == null || orderInfo == null) {
            return;
        }
        // Each dialog outcome only records one statistics event: cancel records trackMapClick,
        // confirm records trackReportError, and dismiss records trackNavigateClick.
        virtualTelService.showVirtualTelWithCallback(getActivity(), orderInfo.getOrderId(),
                orderInfo.virtualPhone,
                new VirtualTelService.Callback2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCancel() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c30a345b131b7b29a3ac1692bc2414a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c30a345b131b7b29a3ac1692bc2414a");
                            return;
                        }
                        OnRoadOrderDetailStatistics.getInstance().trackMapClick();
                    }

                    @Override
                    public final void onConfirm() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8df03da8c3015f461616929586d2323b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8df03da8c3015f461616929586d2323b");
                            return;
                        }
                        OnRoadOrderDetailStatistics.getInstance().trackReportError();
                    }

                    @Override
                    public final void onDismiss() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52ae46fecb997123fc520abdf6dc91ab", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52ae46fecb997123fc520abdf6dc91ab");
                            return;
                        }
                        OnRoadOrderDetailStatistics.getInstance().trackNavigateClick();
                    }
                });
    }

    /**
     * Opens the exception report page built from the order id, once the event is recorded and the
     * activity, service and order pass their checks.
     */
    private void onExceptionReportClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13a73d87aa3e9cb33e135ab03cd52179", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13a73d87aa3e9cb33e135ab03cd52179");
            return;
        }
        OnRoadOrderDetailStatistics.getInstance().trackCancelClick();
        if (ActivityUtils2.isActivityDead(getActivity()) || webViewService == null || orderInfo == null) {
            return;
        }
        String orderId = orderInfo.orderId;
        // If the helper returns an empty URL, nothing opens.
        String ex = OnroadConstants.UrlHelper.getExceptionUrl(orderId);
        if (!TextUtils.isEmpty(ex)) {
            webViewService.openWebView(getActivity(), ex);
        }
    }

    /**
     * Opens the find-passenger page. Nothing is recorded here, unlike the other handlers.
     */
    private void onPassengerFindClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec29f0f8830292f84708403eb9c18198", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec29f0f8830292f84708403eb9c18198");
            return;
        }
        if (ActivityUtils2.isActivityDead(getActivity()) || webViewService == null || orderService == null || orderInfo == null) {
            return;
        }
        // The link is fetched again at click time rather than reused from buildToolList. If it has
        // become empty since the button was shown, the click does nothing.
        String passengerUrl = orderService.getOrderLink(orderInfo.orderId);
        if (!TextUtils.isEmpty(passengerUrl)) {
            webViewService.openWebView(getActivity(), passengerUrl);
        }
    }
}
