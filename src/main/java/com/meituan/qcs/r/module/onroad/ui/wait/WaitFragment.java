/*
 * Runs the waiting stage of an on-road order, up to the point where the driver slides to mark the
 * passenger as picked. Once the view exists, onViewCreated builds the title bar, slide bar,
 * navigation holder and night-mode hookup, then attaches a WaitPresenter, which calls back into
 * showOrderInfo, showNotice, updateOrderInfo, showError and the loading methods. Location updates
 * from the navigation provider hub trigger a billing voice reminder, at most once, when the driver
 * is more than 1000 meters from the departure marker that showOrderInfo installs. A non-null order
 * in updateOrderInfo plays a picked-passenger announcement, and its listener later speaks a
 * no-smoking reminder. Listeners registered in onViewCreated are removed in onDestroyView, and
 * WaitPage tracking follows the lifecycle from onCreate to onDestroy.
 */
package com.meituan.qcs.r.module.onroad.ui.wait;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.GeoUtils;
import com.meituan.qcs.r.module.im.api.ChatSessionPanel;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.OnRoadModels.BillStore;
import com.meituan.qcs.r.module.onroad.OnRoadModels.OnRoadOrder;
import com.meituan.qcs.r.module.onroad.ui.NaviContainer;
import com.meituan.qcs.r.module.onroad.ui.navigation.NaviAideHolder;
import com.meituan.qcs.r.module.onroad.ui.view.contact.ContactView;
import com.meituan.qcs.r.module.onroad.ui.view.title.TitleBarHolder;
import com.meituan.qcs.r.module.onroad.ui.view.slidebar.SlideBarStyler;
import com.meituan.qcs.r.module.map.painter.OrderStartMarkerPainter;
import com.meituan.qcs.r.module.xvoice.XVoiceManager;
import com.meituan.qcs.r.module.onroad.tools.NightTimeUtils;
import com.meituan.qcs.r.module.onroad.tools.StringTailUtils;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.widgets.SlideBar;
import com.meituan.qcs.r.module.onroad.ui.view.card.OrderInfoCardFragment;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.provider.LocationProvider;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each implemented interface is one input path: DayNightManager calls onNightModeChanged, the chat
 * panel calls onShow and onHide, the presenter drives the WaitViewContract methods, the slide bar
 * calls onUnlock, and the navigation provider hub calls onLocationChanged.
 */
public class WaitFragment extends BaseFragment implements DayNightManager.DayNightListener, ChatSessionPanel.PanelActionListener, WaitContract.WaitViewContract, SlideBar.OnUnlockListener, LocationProvider.LocationListener2 {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "WaitFragment";
    private static final String ORDER_ID_KEY = "order_id";

    /**
     * Set in onAttach only when the hosting context implements NaviContainer, and cleared in
     * onDetach; while null, onViewCreated builds nothing and showLoading and hideLoading do
     * nothing.
     */
    @Nullable
    private NaviContainer host;
    /**
     * Looked up once in the constructor and possibly null, so every chat panel use checks both the
     * service and its panel first.
     */
    @Nullable
    private IMService imService;
    @Nullable
    private DayNightManager dayNightManager;

    /**
     * Created in onCreate but attached to the view only at the end of onViewCreated, after every
     * view it may call back into exists.
     */
    @Nullable
    private WaitContract.WaitPresenterContract presenter;
    /**
     * Controller returned by NaviAideHolder.createEmptyNaviAide; it supplies the provider hub this
     * fragment listens on, the map component that receives the departure painter, and the notice
     * provider used by showNotice.
     */
    @Nullable
    private NaviController naviAide;
    @Nullable
    private NaviAideHolder navigationHolder;
    @Nullable
    private TitleBarHolder titleView;
    @Nullable
    private SlideBarStyler slideBarHolder;
    @Nullable
    private Toolbar titleBar;
    @Nullable
    private SlideBar slideBar;

    @Nullable
    public OrderInfoCardFragment orderInfoCardFragment;

    /**
     * Departure marker painter stored by showOrderInfo; its LatLng data is the reference point for
     * the billing reminder distance, so no reminder can play before showOrderInfo has run.
     */
    @Nullable
    private OrderStartMarkerPainter mapPainter;

    /**
     * 是否已播放提示语（开单时间提醒）
     */
    private boolean reminderPlayed;
    /**
     * Read from the arguments in onCreate and again in onViewCreated, falling back to an empty
     * string when the key is missing.
     */
    private String orderId;

    public WaitFragment() {
        // When patchRedirect supplies a replacement for this method, PatchProxy.accessDispatch
        // runs it and the local body is skipped; the methods below start with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fd77a0724449476041ebda9e110c2e9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fd77a0724449476041ebda9e110c2e9c");
        } else {
            // Fetched in the constructor so it is ready from onResume onward; the lookup result
            // may be null.
            imService = ServiceLocator.getDefaultService(IMService.class);
        }
    }

    /**
     * Static bridge that lets NoSmokingSoundListener, which only holds a fragment reference, reach
     * the private speakNoSmokingReminder.
     */
    public static void playNoSmokingReminder(WaitFragment waitFragment, String noSmokingText) {
        waitFragment.speakNoSmokingReminder(noSmokingText);
    }

    public static WaitFragment newInstance(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, null, patchRedirect, true, "8b95cd29ca1d88e05ada74d775422f50", 4611686018427387904L)) {
            return (WaitFragment) PatchProxy.accessDispatch(new Object[]{orderId}, null, patchRedirect, true, "8b95cd29ca1d88e05ada74d775422f50");
        }
        // The order id travels in the arguments Bundle rather than a field, so it is still present
        // when the framework recreates the fragment and onCreate reads it back.
        WaitFragment fragment = new WaitFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2e3a0fbec53ce6d32c044136cc470c8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2e3a0fbec53ce6d32c044136cc470c8c");
            return;
        }
        super.onAttach(context);
        // Only a NaviContainer host is kept; any other Context leaves host null, which disables
        // view setup in onViewCreated.
        if (context instanceof NaviContainer) {
            host = (NaviContainer) context;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "db6ad793d3d2d36fc0b9106e183c8297", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "db6ad793d3d2d36fc0b9106e183c8297");
            return;
        }
        super.onDetach();
        host = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "d156fbe94da1f8152ef8b086e95b54cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "d156fbe94da1f8152ef8b086e95b54cb");
            return;
        }
        super.onCreate(savedInstanceState);
        // Registers with the WaitPage singleton, paired with detach in onDestroy; the onStart,
        // onResume and onPause calls report page events through the same instance.
        WaitPage.getInstance().attach(this);
        // Assumes the fragment was built through newInstance, since getArguments is used without a
        // null check; a missing key yields an empty order id.
        orderId = getArguments().getString(ORDER_ID_KEY, "");
        // The presenter exists from here on, but it is not given the view until onViewCreated
        // finishes building it.
        presenter = new WaitPresenter(this, orderId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "40612d5f0d876bb6adcfce0e51e06bea", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "40612d5f0d876bb6adcfce0e51e06bea");
        }
        return inflater.inflate(R.layout.onroad_fragment_wait, container, false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "80a2e602e318faab371ef1d65734740a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "80a2e602e318faab371ef1d65734740a");
            return;
        }
        super.onStart();
        WaitPage.getInstance().addPageInfo();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "34fca34676126ad1354c865b2fa7eff0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "34fca34676126ad1354c865b2fa7eff0");
            return;
        }
        super.onResume();
        WaitPage.getInstance().pageView();
        // Re-enables the chat panel each time the page returns to the foreground; showOrderInfo
        // and onDestroyView also enable it.
        if (imService != null && imService.getChatSessionPanel() != null) {
            imService.getChatSessionPanel().setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d5f3bb36758ad460457fff826fdd3554", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d5f3bb36758ad460457fff826fdd3554");
            return;
        }
        super.onPause();
        WaitPage.getInstance().pageDisappear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f401ec7a86469afdf432a3bdce494652", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f401ec7a86469afdf432a3bdce494652");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without a host or a live activity the whole setup is skipped, so titleView, slideBar,
        // naviAide and navigationHolder stay null and the presenter is never attached; the null
        // checks in the callbacks cover this case.
        if (host == null || ActivityUtils2.isActivityDead(getActivity())) {
            return;
        }
        orderId = getArguments().getString(ORDER_ID_KEY, "");
        titleBar = view.findViewById(R.id.onroad_title_bar);
        titleView = new TitleBarHolder(titleBar);
        titleView.bindOrderDetail(getActivity(), orderId);
        slideBar = view.findViewById(R.id.onroad_slide_bar);
        // A completed slide is routed to onUnlock. completeUnlock(false) sets the starting state
        // here, while showError calls it with true after a failed request.
        slideBar.setOnUnlockListener(this);
        slideBar.setText(R.string.on_road_picked);
        slideBar.setUpPanelBackgournd(R.color.onroadColorSlideBarOnWait);
        slideBar.setDownPanelBackground(R.color.onroadColorSlideBarOnSend);
        slideBar.completeUnlock(false);
        slideBarHolder = new SlideBarStyler(slideBar);

        // Builds the navigation holder over the host's navigation view; createEmptyNaviAide may
        // return null, in which case no location updates reach onLocationChanged and showOrderInfo
        // adds no painter.
        navigationHolder = new NaviAideHolder(this, host.getNaviView(), view, orderId);
        naviAide = navigationHolder.createEmptyNaviAide();
        if (naviAide != null) {
            naviAide.getProviderHub().addListener(this);
        }
        // Night mode is applied before the presenter attaches, so the title bar and slide bar
        // already have the right style when order data arrives.
        initDayNightManager();
        if (presenter != null) {
            // Attached last because presenter callbacks such as showOrderInfo use titleView,
            // navigationHolder and naviAide set above.
            presenter.onAttachView(this);
        }
    }

    private void initDayNightManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "84551d3905022b56417081caac8d6c0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "84551d3905022b56417081caac8d6c0b");
            return;
        }
        dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        if (dayNightManager != null) {
            dayNightManager.addListener(this);
            // Applies the current mode immediately, so the styles do not depend on a later change
            // callback.
            onNightModeChanged(dayNightManager.isNight());
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c939a9f9293426acf41970f77c45cdd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c939a9f9293426acf41970f77c45cdd5");
            return;
        }
        super.onDestroyView();
        // Hides any progress bar left from a pending request, then undoes each registration made
        // in onViewCreated: the presenter's view, the provider hub listener, the day/night
        // listener and the navigation data.
        hideLoading();
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        if (naviAide != null) {
            naviAide.getProviderHub().removeListener(this);
        }
        if (imService != null && imService.getChatSessionPanel() != null) {
            imService.getChatSessionPanel().setEnabled(true);
        }
        if (dayNightManager != null) {
            dayNightManager.removeListener(this);
        }
        if (navigationHolder != null) {
            navigationHolder.unbindNaviData();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f94eaff287a442655e78c456026ba4a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f94eaff287a442655e78c456026ba4a3");
            return;
        }
        super.onDestroy();
        // Pairs with attach in onCreate, so the WaitPage singleton stops referring to this
        // fragment once it is destroyed.
        WaitPage.getInstance().detach();
    }

    @Override
    public final void onLocationChanged(@Nullable QcsLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "23a24235c6843b250441c4afd0d6094d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "23a24235c6843b250441c4afd0d6094d");
            return;
        }
        // Runs at most once per fragment instance, because reminderPlayed is never cleared in this
        // class. It also needs a location with positive coordinates and a departure point from
        // showOrderInfo.
        if (!reminderPlayed && location != null && location.isPositiveLatLng() && mapPainter != null && mapPainter.getData() != null) {
            double calcDistanceKm = GeoUtils.distanceKm(((LatLng) mapPainter.getData()).latitude, ((LatLng) mapPainter.getData()).longitude, location.getLatitude(), location.getLongitude());
            StringBuilder sb = new StringBuilder("prepare to play reminder, dis=[");
            // Kilometers are turned into whole meters by truncation. For example, 1.2345 km gives
            // 1234 and passes the check below, while 0.9999 km gives 999 and waits for a later
            // update.
            int i = (int) (calcDistanceKm * 1000.0d);
            sb.append(i);
            sb.append("]");
            Logger.trace("WaitFragment", sb.toString());
            if (i > 1000) {
                // Set before speaking, so even when speakBillingReminder returns early for a
                // missing order store, no later update tries again.
                reminderPlayed = true;
                speakBillingReminder();
            }
        }
    }

    @Override
    public final void onUnlock() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b6d35561eaef5b3bf668aad30fa1bfc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b6d35561eaef5b3bf668aad30fa1bfc5");
            return;
        }
        if (presenter != null) {
            // A completed slide asks the presenter to start locating and records a WaitPage
            // tracking event; nothing happens while the presenter is null.
            presenter.startLocating();
            WaitPage.getInstance().trackCancel();
        }
    }

    @Override
    public final void showOrderInfo(@NonNull OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, "d475735f610e1f1a413a69b2a72518ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, "d475735f610e1f1a413a69b2a72518ad");
            return;
        }
        StringBuilder sb = new StringBuilder("initWithOrderInfo  orderId:");
        sb.append(info.orderId);
        Logger.trace(TAG, sb.toString());
        if (titleView != null) {
            // The title fills the on_road_title_wait format with the last four characters of the
            // passenger phone.
            titleView.setTitle(getFormattedString(R.string.on_road_title_wait, new Object[]{StringTailUtils.lastFourChars(info.passengerPhone)}));
        }
        if (navigationHolder != null && naviAide != null) {
            // Stores the departure painter in mapPainter before adding it to the map, because
            // onLocationChanged reads its LatLng data as the distance origin.
            mapPainter = navigationHolder.getDeparturePainter();
            naviAide.getMapComponent().addPainter(mapPainter);
        }
        BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // The destination painter is skipped only when dispatchType is 1 and the bill store
        // reports billing. For example, dispatchType 1 with billing off, or any other
        // dispatchType, still calls getDestinationPainter.
        boolean skipDestinationPainter = info.dispatchType == 1 && billStore != null && billStore.isBilling();
        if (!skipDestinationPainter) {
            if (navigationHolder != null) {
                navigationHolder.getDestinationPainter();
            }
        }
        orderInfoCardFragment = OrderInfoCardFragment.showTravelInfo(info);
        // A card that is not yet added is placed into onroad_card_order_info; one already in the
        // child fragment manager only receives the new info, which avoids a second replace
        // transaction.
        if (!orderInfoCardFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.onroad_card_order_info, orderInfoCardFragment).commit();
        } else {
            orderInfoCardFragment.updateOrderInfo(info);
            Logger.trace(TAG, "showOrderInfoCardOnRoad: fragment isAdded");
        }
        // Contact card actions only record WaitPage tracking events in this class.
        orderInfoCardFragment.setContactListener(new ContactView.ContactListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onCall() {
                // The guard is inverted here: the tracking call runs when no replacement is
                // installed, and dispatch happens otherwise.
                if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b2f32fa39420d021e7a0c74092187306", 4611686018427387904L)) {
                    WaitPage.getInstance().trackDeparture();
                    return;
                }
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b2f32fa39420d021e7a0c74092187306");
            }

            @Override
            public final void onIm() {
                if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b0b2b78d113e14df0dd04b81cf7d2b2f", 4611686018427387904L)) {
                    WaitPage.getInstance().trackArrival();
                    return;
                }
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b0b2b78d113e14df0dd04b81cf7d2b2f");
            }
        });
        if (imService != null && imService.getChatSessionPanel() != null) {
            // Shows the quick-reply panel in quick_reply_msg_card. Its callback records tracking
            // events for dismissal and message selection, and this fragment is passed as the
            // action listener, so the panel's actions reach onShow and onHide.
            imService.getChatSessionPanel().show(getChildFragmentManager(), R.id.quick_reply_msg_card, new ChatSessionPanel.PanelCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onDismiss() {
                    if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c02e8621da60809feddf6e6b8cb9937e", 4611686018427387904L)) {
                        WaitPage.getInstance().trackRetry();
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c02e8621da60809feddf6e6b8cb9937e");
                    }
                }

                @Override
                public final void onSelect(String msg) {
                    if (!PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "e5119b09bdfb62be243502d3495c93b1", 4611686018427387904L)) {
                        WaitPage.getInstance().trackCommonWords(msg);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "e5119b09bdfb62be243502d3495c93b1");
                    }
                }

                @Override
                public final void onSelectWithExtra(String msg, String extra) {
                    if (PatchProxy.isSupport(new Object[]{msg, extra}, this, patchRedirect, false, "74918b7039f8eecab317b543402077b0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{msg, extra}, this, patchRedirect, false, "74918b7039f8eecab317b543402077b0");
                    } else {
                        WaitPage.getInstance().trackMessageRead(msg, extra);
                    }
                }
            }, this);
            imService.getChatSessionPanel().setEnabled(true);
        }
    }

    @Override
    public final void showNotice(@Nullable NoticeInfo noticeInfo) {
        if (PatchProxy.isSupport(new Object[]{noticeInfo}, this, patchRedirect, false, "b4b77eb9fc714584d71d34a21a1a1013", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{noticeInfo}, this, patchRedirect, false, "b4b77eb9fc714584d71d34a21a1a1013");
            return;
        }
        // A null notice is replaced by the default wait notice text, so the notice provider always
        // receives a value whenever naviAide exists.
        if (noticeInfo == null) {
            noticeInfo = new NoticeInfo();
            noticeInfo.setText(getString(R.string.on_road_wait_notice_def));
        }
        if (naviAide != null) {
            naviAide.getNoticeProvider().setNoticeInfo(noticeInfo);
        }
    }

    @Override
    public final void updateOrderInfo(@Nullable OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, "aeaa75c8444e0ae50e3fae5f4b4ee2d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, "aeaa75c8444e0ae50e3fae5f4b4ee2d7");
            return;
        }
        if (info != null) {
            // A non-null order triggers the picked-passenger announcement; the navigation painters
            // are cleared either way, including when info is null.
            playPickPassengerSuccess(info.passengerPhone);
        }
        if (navigationHolder != null) {
            navigationHolder.clearPainters();
        }
    }

    @Override
    public final void showError(ApiException error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "6db0793c16da1355c420fef945e37ba4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "6db0793c16da1355c420fef945e37ba4");
            return;
        }
        // Toasts only when there is both an error and an attached activity; the slide bar is still
        // reset when error is null.
        if (error != null && getActivity() != null) {
            ToastUtils2.showFailure(getActivity(), error.formatErrorMessage());
        }
        if (slideBar != null) {
            slideBar.completeUnlock(true);
        }
    }

    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "51236a935fd6e3cbef5ea614116a2e85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "51236a935fd6e3cbef5ea614116a2e85");
        } else if (host != null) {
            host.showProgressBar();
        }
    }

    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "64cd13eff279f56790f8928a82a74fee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "64cd13eff279f56790f8928a82a74fee");
        } else if (host != null) {
            host.hideProgressBar();
        }
    }

    /**
     * Speaks the fixed billing reminder string with the order store's billing sound type; with no
     * order store, nothing is spoken.
     */
    private void speakBillingReminder() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "315cc9b4185cc182fcc231b357b3919c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "315cc9b4185cc182fcc231b357b3919c");
            return;
        }
        OnRoadOrder orderStore = OnroadHolder.getInstance().getOrderStore();
        if (orderStore == null) {
            return;
        }
        Logger.trace(TAG, "speakBillingReminder");
        SoundSession.Builder builder = new SoundSession.Builder();
        builder.setType(orderStore.getBillingType()).addText(2, getString(R.string.on_road_voice_start_billing_reminder));
        QcsSoundsPlayerHandler.getInstance().play(builder.build());
    }

    private void playPickPassengerSuccess(String passengerPhone) {
        if (PatchProxy.isSupport(new Object[]{passengerPhone}, this, patchRedirect, false, "3783c078fc034bd402ce34ea5fce1196", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{passengerPhone}, this, patchRedirect, false, "3783c078fc034bd402ce34ea5fce1196");
            return;
        }
        OnRoadOrder orderStore = OnroadHolder.getInstance().getOrderStore();
        if (orderStore == null) {
            return;
        }
        Logger.trace(TAG, "playPickPassengerSuccess");
        // The sentence is built in this order: the picked-passenger text with the phone digits
        // space-separated, then the audio warning when XVoiceManager allows recording, then the
        // night warning when NightTimeUtils reports night time.
        StringBuilder sb = new StringBuilder(getFormattedString(R.string.on_road_voice_picked_passenger, new Object[]{StringTailUtils.spaceSeparate(passengerPhone)}));
        if (XVoiceManager.getInstance().isRecordAllowed()) {
            sb.append(getStringRes(R.string.on_road_audio_warn));
        }
        if (NightTimeUtils.isNightTime()) {
            sb.append(getStringRes(R.string.on_road_night_warn));
        }
        SoundSession.Builder builder = new SoundSession.Builder();
        builder.setType(orderStore.getPickedType()).addText(2, sb.toString());
        // Passes a NoSmokingSoundListener, so the no-smoking text is spoken from that listener's
        // onResume callback rather than directly here.
        QcsSoundsPlayerHandler.getInstance().play(builder.build(), new NoSmokingSoundListener(this, getStringRes(R.string.on_road_voice_no_smoking)));
    }

    private void speakNoSmokingReminder(String noSmokingText) {
        if (PatchProxy.isSupport(new Object[]{noSmokingText}, this, patchRedirect, false, "dcd0551a66f9fb624803bd61bf921834", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{noSmokingText}, this, patchRedirect, false, "dcd0551a66f9fb624803bd61bf921834");
            return;
        }
        OnRoadOrder orderStore = OnroadHolder.getInstance().getOrderStore();
        if (orderStore == null) {
            return;
        }
        Logger.trace(TAG, "speakNoSmokingReminder");
        SoundSession.Builder builder = new SoundSession.Builder();
        // Uses the order store's no-smoking sound type; the text comes from the listener that was
        // created in playPickPassengerSuccess.
        builder.setType(orderStore.getNoSmokingType()).addText(2, noSmokingText);
        QcsSoundsPlayerHandler.getInstance().play(builder.build());
    }

    @Override
    public final void onShow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c40185dff47811be717a0d982bb280d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c40185dff47811be717a0d982bb280d3");
            return;
        }
        if (imService != null && imService.getChatSessionPanel() != null) {
            // The chat panel is hidden first; the order card is then hidden only if it exists and
            // is currently visible.
            imService.getChatSessionPanel().hide();
        }
        if (orderInfoCardFragment == null || !orderInfoCardFragment.isVisible()) {
            return;
        }
        // commitAllowingStateLoss lets the hide go through even after the host has saved its
        // state, at the cost of the change not being restored with that state.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.onroad_anim_order_card_show, R.anim.onroad_anim_order_card_hide).hide(orderInfoCardFragment).commitAllowingStateLoss();
    }

    @Override
    public final void onHide() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "996cc3d49b06f3aef8e0c62d71613298", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "996cc3d49b06f3aef8e0c62d71613298");
            return;
        }
        // Reverses onShow: the order card is shown with the same animations, and the chat panel is
        // reset.
        if (orderInfoCardFragment != null) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.onroad_anim_order_card_show, R.anim.onroad_anim_order_card_hide).show(orderInfoCardFragment).commitAllowingStateLoss();
        }
        if (imService != null && imService.getChatSessionPanel() != null) {
            imService.getChatSessionPanel().reset();
        }
    }

    @Override
    public final void onNightModeChanged(boolean night) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(night ? (byte) 1 : 0)}, this, patchRedirect, false, "b66399d3ff5a08eb6ffa31c30bafc6d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(night ? (byte) 1 : 0)}, this, patchRedirect, false, "b66399d3ff5a08eb6ffa31c30bafc6d3");
            return;
        }
        // Either holder may be null when setup in onViewCreated was skipped, so each is checked
        // before it is styled.
        if (titleView != null) {
            titleView.setNightMode(night);
        }
        if (slideBarHolder != null) {
            slideBarHolder.setNightMode(night);
        }
    }

    /**
     * Ignores the argument, because the presenter is created in onCreate instead.
     */
    @Override
    public void setPresenter(@Nullable Presenter presenter) {
    }
}
