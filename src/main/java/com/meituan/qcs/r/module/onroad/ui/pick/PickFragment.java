/*
 * Runs the driver's pick-up screen for one order, from the order id and route flag in its
 * arguments until the driver confirms arrival at the departure point. onCreate builds the
 * presenter, and onViewCreated builds the title bar, the slide bar and the navigation helper and
 * controller. The presenter then calls back into the view methods, which set the map start marker,
 * the bottom cards, the quick-reply chat panel, navigation to the departure or boarding point, and
 * voice prompts. Navigation mode changes swap the bottom card and switch the chat panel on or off.
 * onDestroyView undoes what initViews and initDayNightManager registered.
 */
package com.meituan.qcs.r.module.onroad.ui.pick;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.im.api.ChatSessionPanel;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.map.painter.OrderStartMarkerPainter;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.OnRoadModels;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.tools.NaviSceneResolver;
import com.meituan.qcs.r.module.onroad.tools.StringTailUtils;
import com.meituan.qcs.r.module.onroad.ui.NaviContainer;
import com.meituan.qcs.r.module.onroad.ui.navigation.NaviAideHolder;
import com.meituan.qcs.r.module.onroad.ui.view.card.OrderInfoCardFragment;
import com.meituan.qcs.r.module.onroad.ui.view.card.PoiInfoCardFragment;
import com.meituan.qcs.r.module.onroad.ui.view.contact.ContactView;
import com.meituan.qcs.r.module.onroad.ui.view.orderinfo.OrderInfoFragment;
import com.meituan.qcs.r.module.onroad.ui.view.slidebar.SlideBarStyler;
import com.meituan.qcs.r.module.onroad.ui.view.title.TitleBarHolder;
import com.meituan.qcs.r.module.onroad.widgets.SlideBar;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.widgets.avefont.AveHeavySpan;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviParams;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.qcs.r.navigation.tools.EmptyNaviListener;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The fragment is its own listener for five sources: day/night switches, chat panel show and hide,
 * the presenter's view callbacks, slide-bar unlock, and navigation mode changes. Each method with
 * a body first checks patchRedirect. If PatchProxy.isSupport matches that method's key, the call
 * goes to PatchProxy.accessDispatch and the normal body is skipped.
 */
public class PickFragment extends BaseFragment implements DayNightManager.DayNightListener, ChatSessionPanel.PanelActionListener,
        PickContract.PickView, SlideBar.OnUnlockListener, NaviController.NaviModeListener {
    /**
     * Static and shared by every instance, so setting it redirects calls on all PickFragment
     * objects at once. While it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "PickFragment";
    /**
     * Argument key for the order id. newInstance writes it, and onCreate and initViews read it
     * back with an empty-string default.
     */
    private static final String KEY_ORDER_ID = "order_id";
    /**
     * Argument key for the flag that newInstance receives as naviSuccess and onCreate stores in
     * routeSearchSuccess.
     */
    private static final String KEY_ROUTE_SEARCH_SUCCESS = "new_order_search_route_success";

    /**
     * Created in onCreate, attached to this view at the end of initViews and detached in
     * onDestroyView. It stays null only if onCreate was redirected through PatchProxy.
     */
    @Nullable
    PickContract.PickPresenter presenter;
    /**
     * Set only when the attaching context implements NaviContainer, and cleared in onDetach. When
     * it is null, initViews builds nothing, so most view fields stay null too.
     */
    @Nullable
    NaviContainer activityCallback;
    @Nullable
    SlideBar slideBar;
    /**
     * Comes from naviHelper.createNormalNaviAide and may be null. In that case the start marker,
     * the notice, the navigation options and the mode listener are all skipped, and the mode is
     * treated as NaviModeEnum.Empty.
     */
    @Nullable
    private NaviController naviController;
    @Nullable
    private NaviAideHolder naviHelper;
    /**
     * Assigned only when naviController is non-null. onDestroyView removes it under the same
     * condition, so the add and remove calls stay paired.
     */
    private NaviController.NaviStateListener naviListener;
    @Nullable
    private DayNightManager dayNightManager;

    /**
     * Created lazily on the first non-Professional mode in showCardForMode and reused afterwards.
     * onShow and onHide hide and re-show this card.
     */
    @Nullable
    private OrderInfoCardFragment orderInfoCard;
    /**
     * Created lazily the first time the mode is Professional and reused afterwards. It shares the
     * same container with orderInfoCard.
     */
    @Nullable
    private PoiInfoCardFragment poiInfoCard;
    /**
     * Read from the arguments in onCreate, so it is the empty string if the key is absent. It is
     * used as the key into OrderInfoCache whenever the cached order is needed.
     */
    private String orderId;
    @Nullable
    private TitleBarHolder titleView;
    @Nullable
    private Toolbar toolbar;
    /**
     * Wraps slideBar so night mode can restyle it. It stays null if initViews returned early.
     */
    @Nullable
    private SlideBarStyler slideBarPresenter;
    // 该订单的路线已搜索成功时，优先沿用上次的导航路线
    private boolean routeSearchSuccess = false;
    /**
     * May be null. Every use checks both the service and its chat session panel, because either
     * can be absent.
     */
    @Nullable
    private IMService imService;

    public PickFragment() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c3b9456289a6f427c7121ea3cea9cd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c3b9456289a6f427c7121ea3cea9cd4");
        } else {
            // The lookup runs at construction, so the IM service is known before onCreate or any
            // view exists.
            imService = ServiceLocator.getDefaultService(IMService.class);
        }
    }

    /**
     * Stores both values in the fragment arguments rather than in fields, so they are still there
     * when the fragment is re-created. onCreate reads them back. Building the fragment any other
     * way leaves getArguments() null, and onCreate would then throw.
     */
    public static PickFragment newInstance(@NonNull String orderId, boolean naviSuccess) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{orderId, new Byte((byte) (naviSuccess ? 1 : 0))}, null, patchRedirect, true, "bd8fa98910f08a096c0119c7f8ba7be4", 4611686018427387904L)) {
            return (PickFragment) PatchProxy.accessDispatch(new Object[]{orderId, new Byte((byte) (naviSuccess ? 1 : 0))}, null, patchRedirect, true, "bd8fa98910f08a096c0119c7f8ba7be4");
        }
        final PickFragment fragment = new PickFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putBoolean(KEY_ROUTE_SEARCH_SUCCESS, naviSuccess);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1c54691417649442ee97d0f7cdeec2a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1c54691417649442ee97d0f7cdeec2a3");
            return;
        }
        super.onAttach(context);
        // Any other host leaves activityCallback null. initViews then returns early and the screen
        // shows an unbound layout.
        if (context instanceof NaviContainer) {
            activityCallback = (NaviContainer) context;
        }
    }

    @Override
    public void onDetach() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "368c24e64b269a4693041ea97ebe969a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "368c24e64b269a4693041ea97ebe969a");
            return;
        }
        // Cleared before super.onDetach, so callbacks arriving after detach (hideLoading,
        // finishPick, the dialog's negative button) see null and do nothing.
        activityCallback = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "f873be0056797cef35839daf9f75b21b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "f873be0056797cef35839daf9f75b21b");
            return;
        }
        super.onCreate(savedInstanceState);
        // Requires non-null arguments. The "" default only covers a missing key inside existing
        // arguments.
        orderId = getArguments().getString(KEY_ORDER_ID, "");
        // The presenter is built with the order id only; it gets the view later through
        // onAttachView in initViews, after the views exist.
        presenter = new PickPresenter(this, orderId);
        routeSearchSuccess = getArguments().getBoolean(KEY_ROUTE_SEARCH_SUCCESS);
        // Attaches this fragment to the tracking object returned by PickPage.getOrderId().
        // onDestroy detaches it, and the page and click tracking calls in between go through the
        // same object.
        PickPage.getOrderId().attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "328d0002fbb651fa9e53e0930a258b0c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "328d0002fbb651fa9e53e0930a258b0c");
        }
        // The third argument is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.onroad_fragment_pick, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "83b45a57c69bfb7942d9a4ddd2ea0e7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "83b45a57c69bfb7942d9a4ddd2ea0e7b");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Must run before initDayNightManager. That method immediately calls onNightModeChanged,
        // which styles titleView and slideBarPresenter, and those fields are only set here.
        initViews(view);
        initDayNightManager();
    }

    /**
     * Left empty because the presenter is created in onCreate with this view and the order id, not
     * injected.
     */
    @Override
    public void setPresenter(@Nullable Presenter presenter) {
    }

    private void initViews(View view) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "47969ef2c97916dc2f101e868bcea041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "47969ef2c97916dc2f101e868bcea041");
            return;
        }
        // Nothing is bound without a NaviContainer host or with a dying activity. As a result
        // titleView, slideBar, naviHelper and naviController remain null and every later method
        // skips them.
        if (activityCallback == null || ActivityUtils2.isActivityDead(getActivity())) {
            return;
        }
        toolbar = view.findViewById(R.id.onroad_title_bar);
        titleView = new TitleBarHolder(toolbar);
        titleView.bindOrderDetail(getActivity(), orderId);
        slideBar = view.findViewById(R.id.onroad_slide_bar);
        slideBar.setOnUnlockListener(this);
        // The slide bar starts labelled as "arrived", with separate upper and lower panel colours
        // for the pick and wait states.
        slideBar.setText(R.string.on_road_arrived);
        slideBar.setUpPanelBackgournd(R.color.onroadColorSlideBarOnPick);
        slideBar.setDownPanelBackground(R.color.onroadColorSlideBarOnWait);
        // Called with false here at setup. showError and the dialog's negative button call it with
        // true to return the bar after a failed or declined confirmation.
        slideBar.completeUnlock(false);
        slideBarPresenter = new SlideBarStyler(slideBar);
        // Re-reads the same argument that onCreate stored in orderId, so both hold the same value.
        String orderIdStr = getArguments().getString(KEY_ORDER_ID, "");
        naviHelper = new NaviAideHolder(this, activityCallback.getNaviView(), view, orderIdStr);
        // Passes the order id only when the route was already found, letting the helper look up
        // that earlier route; otherwise it passes null. The numeric second argument is passed as
        // it stands. The returned controller may be null.
        naviController = naviHelper.createNormalNaviAide(routeSearchSuccess ? orderId : null, 0.6299999952316284);
        if (naviController != null) {
            // Both overrides run on navigation events. Starting navigation may prompt the driver
            // to enable 3D navigation, and arrival at the destination triggers speakNaviArrived.
            naviListener = new EmptyNaviListener() {
                @Override
                public void onStartNavigation() {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e156ba59da8d84f331429254979a33dc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e156ba59da8d84f331429254979a33dc");
                        return;
                    }// 未开启3D导航，进行提醒
                    if (activityCallback != null && activityCallback.needRemindOpen3d()) {
                        // naviHelper is known to be non-null here, because this listener exists
                        // only when naviController was created from it.
                        naviHelper.remindOpenNavi();
                    }
                }

                @Override
                public void onArriveDestination() {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b94bda6be92683e5a4ce8eb1bf2c1464", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b94bda6be92683e5a4ce8eb1bf2c1464");
                        return;
                    }
                    speakNaviArrived();
                }
            };
            // The state listener and the mode listener are removed in onDestroyView. Without that
            // removal the controller would keep calling a destroyed view.
            naviController.addStateListener(naviListener);
            naviController.addModeListener(this);
        }
        // The presenter is attached only after the title bar, slide bar and controller exist, so
        // view callbacks made from then on find them set. It then receives the controller's
        // current route state.
        if (presenter != null) {
            presenter.onAttachView(this);
            if (naviController != null) {
                presenter.setNavigationInfo(naviController.getRouteState());
            }
        }
    }

    private void initDayNightManager() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "56c4b0c76a61769cc7fec25e2cc4732b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "56c4b0c76a61769cc7fec25e2cc4732b");
            return;
        }
        // The day/night service may be absent; in that case the screen keeps its default styling
        // and registers no listener.
        dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        if (dayNightManager != null) {
            dayNightManager.addListener(this);
            // Applies the current mode at once instead of waiting for the first change event, so
            // the title bar and slide bar match from the start.
            onNightModeChanged(dayNightManager.isNight());
        }
    }

    @Override
    public final void showOrderInfo(@NonNull OrderInfo orderInfo) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{orderInfo}, this, patchRedirect, false, "7f6ef5f2d652508f4c9eade99d938ead", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, patchRedirect, false, "7f6ef5f2d652508f4c9eade99d938ead");
            return;
        }
        Logger.trace(TAG, "initWithData orderId:" + orderInfo.orderId);
        if (titleView != null) {
            // The title is the pick-up template filled with the last four characters of the
            // passenger's phone, as returned by StringTailUtils.lastFourChars.
            titleView.setTitle(getFormattedString(R.string.on_road_title_pick, StringTailUtils.lastFourChars(orderInfo.passengerPhone)));
        }
        // The start marker is added only when both the helper and the controller exist, because
        // the painter comes from one and the map from the other.
        if (naviHelper != null && naviController != null) {
            // 地图设置起点
            final OrderStartMarkerPainter departurePainter = naviHelper.getDeparturePainter();
            naviController.getMapComponent().addPainter(departurePainter);
        }
        boolean needCalculatePrice = false;
        final OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // Price calculation counts as needed only when dispatchType is 1 and a bill store exists
        // and is enabled. For example, with dispatchType 2 the flag stays false and the helper's
        // getDestinationPainter is called.
        if (orderInfo.dispatchType == 1 && billStore != null && billStore.isEnabled()) {
            needCalculatePrice = true;
        }
        if (!needCalculatePrice && naviHelper != null) {
            naviHelper.getDestinationPainter();
        }

        // With no controller the mode is taken as Empty, which selects the order info card rather
        // than the POI card.
        showCardForMode(naviController == null ? NaviModeEnum.Empty : naviController.getNaviMode());
        // 开启聊天服务
        showQuickReplyCard();

        // 开始导航
        TravelInfo travelInfo = orderInfo.travelInfo;
        // Read before the travelInfo check because startNavigation needs it to build the panel's
        // extra text; a null value just yields a null extra.
        final String arriveDepDeadline = orderInfo.arriveDepDeadline;
        if (travelInfo != null) {
            // Navigation starts only when the order carries travel info, since the target point
            // comes from its departure or boarding fields.
            startNavigation(travelInfo, arriveDepDeadline);
        }
    }

    @Override
    public final void showNotice(@Nullable NoticeInfo noticeInfo, String deadline) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{noticeInfo, deadline}, this, patchRedirect, false, "37bab3f8d8cd413f01276726a207314a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{noticeInfo, deadline}, this, patchRedirect, false, "37bab3f8d8cd413f01276726a207314a");
            return;
        }
        // When the presenter gives no notice, a default one is built from the deadline. If the
        // deadline is also null, the notice text is null.
        if (noticeInfo == null) {
            noticeInfo = new NoticeInfo();
            noticeInfo.setText(buildNoticeText(deadline));
        }
        // Without a controller there is no notice provider, so the notice is dropped.
        if (naviController != null) {
            naviController.getNoticeProvider().setNoticeInfo(noticeInfo);
        }
    }

    private CharSequence buildNoticeText(String deadline) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{deadline}, this, patchRedirect, false, "4cd057314d9352a757a276019a633256", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{deadline}, this, patchRedirect, false, "4cd057314d9352a757a276019a633256");
        }
        // A null deadline is logged and yields null text, not an exception.
        if (deadline == null) {
            Logger.error(TAG, "arriveDepDeadline = null");
            return null;
        }
        final String arriveLessTime = getFormattedString(R.string.on_road_pick_notice_def, deadline);
        final SpannableString spString = new SpannableString(arriveLessTime);
        final AveHeavySpan heavySpan = new AveHeavySpan(getContext(), 0);
        // Only the deadline text inside the formatted string gets the heavy span, found with
        // indexOf. For example, formatted text "arrive in 15" with deadline "15" gives index 10,
        // so the span covers 10 to 12.
        spString.setSpan(heavySpan, arriveLessTime.indexOf(deadline), arriveLessTime.indexOf(deadline) + deadline.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spString;
    }

    private void showQuickReplyCard() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ba995c14effa5b361b06fb24d57dbd1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ba995c14effa5b361b06fb24d57dbd1f");
            return;
        }
        // The panel goes into R.id.quick_reply_msg_card inside this fragment's child manager. The
        // callbacks only report selections, dismissals and read messages to the tracking object,
        // and this fragment is passed as the PanelActionListener that receives onShow and onHide.
        if (imService != null && imService.getChatSessionPanel() != null) {
            imService.getChatSessionPanel().show(getChildFragmentManager(), R.id.quick_reply_msg_card,
                    new ChatSessionPanel.PanelCallback() {
                        @Override
                        public void onSelect(String type) {
                            if (patchRedirect != null && PatchProxy.isSupport(new Object[]{type}, this, patchRedirect, false, "9dc78d09a6b6ab3300256e9c5b0a0711", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{type}, this, patchRedirect, false, "9dc78d09a6b6ab3300256e9c5b0a0711");
                                return;
                            }
                            PickPage.getOrderId().trackCommonWords(type);
                        }

                        @Override
                        public void onDismiss() {
                            if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "323a1a0b45f826f13824d91ebcb72951", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "323a1a0b45f826f13824d91ebcb72951");
                                return;
                            }
                            PickPage.getOrderId().trackRetry();
                        }

                        @Override
                        public void onSelectWithExtra(String type, String extraCode) {
                            if (patchRedirect != null && PatchProxy.isSupport(new Object[]{type, extraCode}, this, patchRedirect, false, "35d616ab6a953eded957b896fcf31c8f", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{type, extraCode}, this, patchRedirect, false, "35d616ab6a953eded957b896fcf31c8f");
                                return;
                            }
                            PickPage.getOrderId().trackMessageRead(type, extraCode);
                        }
                    }, this);
        }
        // Runs even when no panel was shown. That is harmless because updateImServiceMode
        // re-checks for the panel, and it sets the panel's enabled state for the current mode.
        updateImServiceMode(naviController == null ? NaviModeEnum.Empty : naviController.getNaviMode());
    }

    private void startNavigation(@NonNull TravelInfo travelInfo, String deadline) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{travelInfo, deadline}, this, patchRedirect, false, "1576a8ec15bf1726f62838e9401c5761", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{travelInfo, deadline}, this, patchRedirect, false, "1576a8ec15bf1726f62838e9401c5761");
            return;
        }
        if (naviController == null) {
            return;
        }
        // When the earlier route was found and the controller is still navigating, that route is
        // kept and no new options are set. If the controller is no longer navigating, the error is
        // logged and a new route is built below.
        if (routeSearchSuccess) {
            if (naviController.isNavigating()) {
                Logger.trace(TAG, "use last navigation route!");
                return;
            } else {
                Logger.error(TAG, "not find last navigation route!");
            }
        }
        Logger.trace(TAG, "startNavigation ");
        // Uses the detailed departure text when it is non-empty and falls back to the plain
        // departure name otherwise.
        final String departureDetail = !TextUtils.isEmpty(travelInfo.departureDetail) ? travelInfo.departureDetail : travelInfo.departure;
        LatLng endDestination = new LatLng(travelInfo.departureLat, travelInfo.departureLong);
        // A boarding point, when present, replaces the departure coordinates as the navigation
        // target.
        if (travelInfo.boardingPoint != null) {
            endDestination = new LatLng(travelInfo.boardingPoint.latitude, travelInfo.boardingPoint.longitude);
            Logger.trace(TAG, "use boardingPoint for navigation: " + endDestination.toString());
        }

        final NaviParams.NaviParamsBuilder builder = new NaviParams.NaviParamsBuilder();
        // The extra is the arrive-in-time text with the deadline highlighted. The scene comes from
        // the meeting scene model in the pick-up status, and filtering is turned off.
        builder.setExtra(buildArriveLessTimeText(deadline)).
                setScene(NaviSceneResolver.resolveScene(travelInfo.meetingSceneModel, OrderStatus.PIKING)).
                setPoiName(departureDetail).
                setLocation(endDestination).
                setEnableFilter(false);
        naviController.setNaviOptions(builder.build());
    }

    /**
     * Works like buildNoticeText, with a different template and with the navigation panel's number
     * text appearance on the span instead of style 0. A null deadline again gives null.
     */
    private CharSequence buildArriveLessTimeText(String deadline) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{deadline}, this, patchRedirect, false, "669ee357ddf0882b142da04ed7eb5aef", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{deadline}, this, patchRedirect, false, "669ee357ddf0882b142da04ed7eb5aef");
        }
        if (deadline == null) {
            Logger.error(TAG, "arriveDepDeadline = null");
            return null;
        }
        final String arriveLessTime = getFormattedString(R.string.on_road_arrive_less_time, deadline);
        final SpannableString spString = new SpannableString(arriveLessTime);
        final AveHeavySpan heavySpan = new AveHeavySpan(getContext(), R.style.NaviPanelNumberTextAppearance);
        spString.setSpan(heavySpan, arriveLessTime.indexOf(deadline), arriveLessTime.indexOf(deadline) + deadline.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spString;
    }

    @Override
    public void onStart() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3cd2939547f5c008c3c18020235dc43c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3cd2939547f5c008c3c18020235dc43c");
            return;
        }
        super.onStart();
        // Pairs with pageView in onResume and pageDisappear in onPause on the same tracking
        // object.
        PickPage.getOrderId().addPageInfo();
    }

    @Override
    public void onResume() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "94961caa865080411475d8c2397691fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "94961caa865080411475d8c2397691fd");
            return;
        }
        super.onResume();
        PickPage.getOrderId().pageView();
        if (naviHelper != null) {
            // Marks the start of a visible period on the helper each time the screen resumes.
            naviHelper.recordStartTime();
        }
        if (imService != null && imService.getChatSessionPanel() != null) {
            // Enables the panel on every resume whatever the mode is. The mode-based rule is
            // applied only in updateImServiceMode.
            imService.getChatSessionPanel().setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1d99bba0fe93d3a7000a29850f54516c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1d99bba0fe93d3a7000a29850f54516c");
            return;
        }
        super.onPause();
        PickPage.getOrderId().pageDisappear();
        if (naviHelper != null) {
            // Lets the helper apply its current mode when the screen leaves the foreground.
            naviHelper.applyCurrentMode();
        }
    }


    @Override
    public final void onUnlock() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "00f0a5659001e4274dab69eb1a5dc555", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "00f0a5659001e4274dab69eb1a5dc555");
            return;
        }
        // A completed slide asks the presenter to confirm arrival with true. The confirm dialog's
        // positive button later passes false.
        if (presenter != null) {
            presenter.setSelected(true);
        }
        PickPage.getOrderId().trackCancel();
    }

    @Override
    public void onDestroyView() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "60d6315b70dd7c36741809939df517db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "60d6315b70dd7c36741809939df517db");
            return;
        }
        super.onDestroyView();
        // Runs first so the host's progress bar is hidden even though the view is going away.
        finishPick();
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        // Removal is guarded by the same condition as registration in initViews, so naviListener
        // is never removed without having been added.
        if (naviController != null) {
            naviController.removeStateListener(naviListener);
            naviController.removeModeListener(this);
        }
        if (imService != null && imService.getChatSessionPanel() != null) {
            imService.getChatSessionPanel().setEnabled(false);
        }
        // Unregistering stops onNightModeChanged from touching views that have been destroyed.
        if (dayNightManager != null) {
            dayNightManager.removeListener(this);
        }
        if (naviHelper != null) {
            naviHelper.unbindNaviData();
        }
    }

    @Override
    public void onDestroy() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cfb640ae827db15904a778e1f8cf3fb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cfb640ae827db15904a778e1f8cf3fb9");
        } else {
            super.onDestroy();
            // Detaches the tracking object attached in onCreate. Tracking calls therefore cover
            // the span from onCreate to onDestroy.
            PickPage.getOrderId().detach();
        }
    }

    @Override
    public final void showLoading() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "029884263c7cda69691bfd76090a614c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "029884263c7cda69691bfd76090a614c");
            return;
        }
        // Skips building the dialog when the activity is finishing or gone.
        if (ActivityUtils2.isActivityDead(getActivity())) {
            return;
        }
        Logger.trace(TAG, "showArriveDepartureTooEarlyDialog ");
        // Builds a two-button dialog that tells the driver they are at the departure point too
        // early and asks them to confirm arrival anyway. Only a positive listener is set, created
        // by PickDialogClickListener around this fragment.
        QcsDialogTextDetailView contentDetailView = new QcsDialogTextDetailView(getActivity());
        contentDetailView.setContentDetail(R.string.on_road_confirm_begin_point_to_early);
        new QcsDialog.Builder(getActivity(), R.string.on_road_tile_tips)
                .setContentView(contentDetailView)
                .setConfirmText(R.string.on_road_confirm_arrive_departure)
                .setCancelText(R.string.on_road_cancel)
                .setPositiveListener(PickDialogClickListener.createClickListener(this))
                .build()
                .show();
    }

    public final void onArriveDialogClick(DialogInterface dialog, int button) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{dialog, new Integer(button)}, this, patchRedirect, false, "087c131f0be38bf6232bb6cebe0168a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(button)}, this, patchRedirect, false, "087c131f0be38bf6232bb6cebe0168a8");
            return;
        }
        // The positive button reports the page exit and confirms through the presenter with false.
        // The negative button returns the slide bar. Any other button only dismisses.
        if (button == DialogInterface.BUTTON_POSITIVE) {
            PickPage.getOrderId().reportPageExit();
            if (presenter != null) {
                presenter.setSelected(false);
            }
        } else if (button == DialogInterface.BUTTON_NEGATIVE) {
            if (activityCallback != null && slideBar != null) {
                slideBar.completeUnlock(true);
            }
        }
        // The dialog is dismissed for every button, including ones that are not matched above.
        dialog.dismiss();
    }

    @Override
    public final void showOrderInfoWithState(@Nullable OrderInfo orderInfo, boolean farFromPassenger) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{orderInfo, new Byte((byte) (farFromPassenger ? 1 : 0))}, this, patchRedirect, false, "16c9d73f659471e1518aa23cdd6a231e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo, new Byte((byte) (farFromPassenger ? 1 : 0))}, this, patchRedirect, false, "16c9d73f659471e1518aa23cdd6a231e");
            return;
        }
        // Speaks only when the order and its travel info are present, but painters are cleared
        // whenever the helper exists, even with a null order.
        if (orderInfo != null && orderInfo.travelInfo != null) {
            speakConfirmArrived(orderInfo.travelInfo.departure, farFromPassenger);
        }
        if (naviHelper != null) {
            naviHelper.clearPainters();
        }
    }

    private void speakConfirmArrived(String departure, boolean farFromPassenger) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{departure, new Byte((byte) (farFromPassenger ? 1 : 0))}, this, patchRedirect, false, "0e16d2db6c4595240cffbf53f9145831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{departure, new Byte((byte) (farFromPassenger ? 1 : 0))}, this, patchRedirect, false, "0e16d2db6c4595240cffbf53f9145831");
            return;
        }
        final OnRoadModels.OnRoadOrder orderStore = OnroadHolder.getInstance().getOrderStore();
        // Without an order store there is no voice type for the session, so nothing is spoken.
        if (orderStore == null) {
            return;
        }
        Logger.trace(TAG, "speakConfirmArrived -farFromPassenger:" + farFromPassenger);
        String voiceText = getFormattedString(R.string.on_road_voice_arrived_begin_near, departure);
        // The far-away wording replaces the near wording when farFromPassenger is set.
        if (farFromPassenger) {
            voiceText = getFormattedString(R.string.on_road_voice_arrived_begin_far, departure);
        }
        // The session type comes from the order store. The first argument of addText is passed as
        // it stands.
        SoundSession session = new SoundSession.Builder()
                .setType(orderStore.getType())
                .addText(2, voiceText).build();
        QcsSoundsPlayerHandler.getInstance().play(session);
    }

    @Override
    public final void showError(ApiException error) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "2b9692e2b362ca7804913bcc10777f75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "2b9692e2b362ca7804913bcc10777f75");
            return;
        }
        // The slide bar is returned before the toast, so the driver can slide again even when
        // error is null.
        if (slideBar != null) {
            slideBar.completeUnlock(true);
        }
        if (error != null && getActivity() != null) {
            // The toast shows the exception's formatted message and needs a live activity.
            ToastUtils2.showFailure(getActivity(), error.formatErrorMessage());
        }
    }

    @Override
    public final void hideLoading() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9f07260d7fb6ed1343b6aa3051b9ef4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9f07260d7fb6ed1343b6aa3051b9ef4e");
            return;
        }
        if (activityCallback != null) {
            // This callback shows the host's progress bar; finishPick is the call that hides it.
            activityCallback.showProgressBar();
        }
    }

    @Override
    public final void finishPick() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "619d7e7865dc70b4bed43c6cd8d85ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "619d7e7865dc70b4bed43c6cd8d85ca3");
            return;
        }
        // Also runs from onDestroyView, so a bar left showing is hidden when the view goes away.
        if (activityCallback != null) {
            activityCallback.hideProgressBar();
        }
    }

    /**
     * Runs from the navigation listener when the route's destination is reached. It builds the
     * spoken text and passes it to the navigation engine.
     */
    private void speakNaviArrived() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e72df7e57205054a9b47b2dc52e8f0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e72df7e57205054a9b47b2dc52e8f0e");
            return;
        }
        OnRoadModels.OnRoadOrder orderStore = OnroadHolder.getInstance().getOrderStore();
        // Without an order store there is no voice setting or type to use, so the method returns.
        if (orderStore == null) {
            return;
        }
        if (naviController != null) {
            Logger.trace(TAG, "speakNaviArrived ");
            String voiceText = getStringRes(R.string.on_road_voice_nav_arrived_begin);
            // 追加上车地点播报
            OrderInfo order = OrderInfoCache.getInstance().getOrderInfo(orderId);
            if (order != null && order.travelInfo != null && order.travelInfo.boardingPoint != null && !TextUtils.isEmpty(order.travelInfo.boardingPoint.voiceText)) {
                // The boarding point's voice text is appended directly with no separator. For
                // example, base "arrived" plus "gate 3" is spoken as "arrivedgate 3".
                voiceText += order.travelInfo.boardingPoint.voiceText;
            }
            // The message is spoken only when the order store has voice enabled.
            if (orderStore.isVoiceEnabled()) {
                naviController.getNaviEngine().onMessage(voiceText, orderStore.getType());
            }
        }
    }

    @Override
    public final void onShow() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ce171f019ae0d0bc8900b3d03944a41b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ce171f019ae0d0bc8900b3d03944a41b");
            return;
        }
        // On the panel's onShow callback, calls hide() on the chat session panel. It then hides
        // the order info card if it is visible.
        if (imService != null && imService.getChatSessionPanel() != null) {
            imService.getChatSessionPanel().hide();
        }
        // Skipped when the card was never created or is not visible, for example in Professional
        // mode where the POI card fills that container.
        if (orderInfoCard == null || !orderInfoCard.isVisible()) {
            return;
        }
        // commitAllowingStateLoss lets this run after state has been saved, at the cost of the
        // change being lost if the fragment is later restored.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.onroad_anim_order_card_show,
                        R.anim.onroad_anim_order_card_hide)
                .hide(orderInfoCard).commitAllowingStateLoss();
    }

    @Override
    public final void onHide() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7142bf71019292c01a12f1b7b1fa3ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7142bf71019292c01a12f1b7b1fa3ac");
            return;
        }
        // Re-shows the order info card only if it is still added and currently hidden. A card that
        // was replaced by the POI card is left alone.
        if (orderInfoCard != null && orderInfoCard.isAdded() && orderInfoCard.isHidden()) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.onroad_anim_order_card_show,
                            R.anim.onroad_anim_order_card_hide)
                    .show(orderInfoCard).commitAllowingStateLoss();
        }
        if (imService != null && imService.getChatSessionPanel() != null) {
            // Resets the panel after it hides.
            imService.getChatSessionPanel().reset();
        }
    }

    /**
     * A new listener is made on each showOrderCard call. The call button reports trackDeparture
     * and the IM button reports trackArrival.
     */
    private ContactView.ContactListener createContactListener() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "34cb48e03542e4561f5ee2aa5a7aba9c", 4611686018427387904L)) {
            return (ContactView.ContactListener) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "34cb48e03542e4561f5ee2aa5a7aba9c");
        }
        return new ContactView.ContactListener() {
            @Override
            public void onCall() {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4c2bda49e3566af7ea26e930c84e91b4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4c2bda49e3566af7ea26e930c84e91b4");
                } else {
                    PickPage.getOrderId().trackDeparture();
                }
            }

            @Override
            public void onIm() {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "667529b588fc5d7c3a97a129c6546441", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "667529b588fc5d7c3a97a129c6546441");
                    return;
                }
                PickPage.getOrderId().trackArrival();
            }
        };
    }

    /**
     * 根据导航状态，决定底部弹出卡片
     */
    private void showCardForMode(@NonNull NaviModeEnum newMode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{newMode}, this, patchRedirect, false, "367f849fb10f7a8dda7bacd17406ca55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newMode}, this, patchRedirect, false, "367f849fb10f7a8dda7bacd17406ca55");
            return;
        }
        // The order comes from OrderInfoCache and may be null. A card is created with the order at
        // that moment and later refreshed through showOrderCard.
        final OrderInfo order = OrderInfoCache.getInstance().getOrderInfo(orderId);
        // Professional mode uses the POI card; Normal, Empty and any other mode use the order info
        // card.
        if (newMode == NaviModeEnum.Professional) {
            if (poiInfoCard == null) {
                poiInfoCard = PoiInfoCardFragment.newInstance(order, R.string.on_road_title_pick);
            }
            showOrderCard(poiInfoCard);
        } else {
            if (orderInfoCard == null) {
                orderInfoCard = OrderInfoCardFragment.showTravelInfo(order);
            }
            showOrderCard(orderInfoCard);
        }
    }

    private void showOrderCard(@NonNull OrderInfoFragment orderCardFragment) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{orderCardFragment}, this, patchRedirect, false, "37b0e3fbe242bd3524ee2689579cfe74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderCardFragment}, this, patchRedirect, false, "37b0e3fbe242bd3524ee2689579cfe74");
            return;
        }
        OrderInfo order = OrderInfoCache.getInstance().getOrderInfo(orderId);
        // The contact listener is set again on every call, whether or not the card is new.
        orderCardFragment.setContactListener(createContactListener());
        // A card that is not added replaces whatever is in R.id.onroad_card_order_info. For
        // example, switching to Professional swaps the order card out, and switching back adds it
        // again. An added card only gets the fresh order.
        if (!orderCardFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.onroad_card_order_info, orderCardFragment)
                    .commitAllowingStateLoss();
        } else {
            orderCardFragment.updateOrderInfo(order);
        }
    }

    /**
     * 不同导航模式下IM服务模式改变
     */
    private void updateImServiceMode(@NonNull NaviModeEnum naviMode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{naviMode}, this, patchRedirect, false, "046ac732db1f611bf6a99ce028a82f7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviMode}, this, patchRedirect, false, "046ac732db1f611bf6a99ce028a82f7c");
            return;
        }
        // The panel is enabled in every mode except Professional, so a switch to Professional
        // disables quick reply.
        if (imService != null && imService.getChatSessionPanel() != null) {
            imService.getChatSessionPanel().setEnabled(naviMode != NaviModeEnum.Professional);
        }
    }

    @Override
    public void onNaviModeChanged(@NonNull NaviModeEnum oldMode, @NonNull NaviModeEnum newMode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{oldMode, newMode}, this, patchRedirect, false, "0563e8f76a22521b80d19381be3ac77a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oldMode, newMode}, this, patchRedirect, false, "0563e8f76a22521b80d19381be3ac77a");
            return;
        }
        // Called by the controller after a mode switch. The bottom card and the chat panel follow
        // the new mode; the old mode is not used.
        showCardForMode(newMode);
        updateImServiceMode(newMode);
    }

    @Override
    public final void onNightModeChanged(boolean isNight) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Byte((byte) (isNight ? 1 : 0))}, this, patchRedirect, false, "c242f1e44a12eb9c1b530ffa9b87a1df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (isNight ? 1 : 0))}, this, patchRedirect, false, "c242f1e44a12eb9c1b530ffa9b87a1df");
            return;
        }
        // Null checks cover the case where initViews returned early and the title bar and slide
        // bar were never built.
        if (titleView != null) {
            titleView.setNightMode(isNight);
        }
        if (slideBarPresenter != null) {
            slideBarPresenter.setNightMode(isNight);
        }
    }
}
