/*
 * Runs the on-road screen for an order in the SENDING state. It reads the order id from its
 * arguments, builds a SendPresenter for it, and sets up a title bar, a slide bar, a sub-content
 * text view and a navigation aide around the host's navigation view. The presenter calls back
 * through the SendContract.View methods to set or change the destination, which rebuilds
 * NaviParams and swaps the destination painter on the map. The same callbacks show dialogs,
 * toasts, notices, a chain-order card, a notification and voice prompts. Sliding the bar or
 * answering either dialog goes back to the presenter through setNavigationState, and every method
 * first asks PatchProxy whether quickRedirect takes over the call.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.commonpush.utils.NotificationHelper;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.DateFormatUtils;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.OnRoadModels;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.tools.NaviSceneResolver;
import com.meituan.qcs.r.module.onroad.tools.StringTailUtils;
import com.meituan.qcs.r.module.onroad.ui.NaviContainer;
import com.meituan.qcs.r.module.onroad.ui.OnRoadActivity;
import com.meituan.qcs.r.module.onroad.ui.OnRoadPanelRouter;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailActivity;
import com.meituan.qcs.r.module.onroad.ui.navigation.NaviAideHolder;
import com.meituan.qcs.r.module.onroad.ui.view.chainorder.ChainOrderCardFragment;
import com.meituan.qcs.r.module.onroad.ui.view.slidebar.SlideBarStyler;
import com.meituan.qcs.r.module.onroad.ui.view.title.TitleBarHolder;
import com.meituan.qcs.r.module.onroad.widgets.SlideBar;
import com.meituan.qcs.r.module.map.painter.OrderEndMarkerPainter;
import com.meituan.qcs.r.module.widgets.avefont.AveHeavySpan;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviParams;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements SendContract.View for the presenter, DayNightListener for theme changes and
 * SlideBar's unlock callback; the view-side collaborators are nullable fields because initView may
 * return before creating them.
 */
public class SendFragment extends BaseFragment implements DayNightManager.DayNightListener, SendContract.View, SlideBar.OnUnlockListener {
    /**
     * Checked at the top of every method: when PatchProxy.isSupport reports a redirect,
     * PatchProxy.accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Argument key for the order id; newInstance and onCreate spell out the same value as a
     * literal, so changing it here alone would make initView fall back to its empty-string
     * default.
     */
    private static final String orderIdKey = "order_id";
    /**
     * Request code for the order detail screen; onActivityResult compares against the literal 1
     * because its parameter of the same name shadows this field.
     */
    private static final int requestCode = 1;
    private static final String tag = "SendFragment";
    /**
     * Set in initView; its unlock callback reaches onUnlock, and completeUnlock(true) is called on
     * the dialog-cancel and error paths.
     */
    @Nullable
    SlideBar slideBar;
    /**
     * Created in onCreate only when the arguments hold a non-null order id; otherwise every
     * presenter call in this class is skipped by its null check.
     */
    @Nullable
    SendContract.Presenter presenter;
    /**
     * Read in onCreate with no default, then re-read in initView with an empty-string default, so
     * once initView passes its guards it is not null.
     */
    String orderId;
    /**
     * Host activity when it implements NaviContainer, set in onAttach and cleared in onDetach;
     * initView returns early without it.
     */
    @Nullable
    NaviContainer callback;
    /**
     * Destination painter currently added to the navigator's map component; changeDestination
     * removes and clears it before adding a fresh one.
     */
    @Nullable
    public OrderEndMarkerPainter routePainter;
    /**
     * Navigation aide built by navigationHelper in initView; supplies route state, the map
     * component and the notice provider.
     */
    @Nullable
    private NaviController navigator;
    private NaviController.NaviStateListener naviOptions;
    /**
     * Owns painters, navi data binding and start-time recording for this page; created in initView
     * from the host's navi view and the root view.
     */
    @Nullable
    private NaviAideHolder navigationHelper;
    /**
     * Styled for day or night by onNightModeChanged and titled by onOrderDestination.
     */
    @Nullable
    private TitleBarHolder titlePresenter;
    @Nullable
    private Toolbar toolbar;
    /**
     * Wraps slideBar so onNightModeChanged can switch its background.
     */
    @Nullable
    private SlideBarStyler slideBarPresenter;
    /**
     * Hidden in initView and shown only when showMessage receives a non-empty message.
     */
    @Nullable
    private TextView subContentView;
    /**
     * Held while a chain-order card exists; showDialogs sets it back to null after hiding, so the
     * next showTip builds a new card.
     */
    @Nullable
    private ChainOrderCardFragment chainOrderCard;
    /**
     * Container whose measured height decides how far the slide bar and card move when the card is
     * shown or hidden.
     */
    @Nullable
    private View chainOrderCardView;
    /**
     * Looked up from ServiceLocator in initDayNightManager and may stay null; kept so
     * onDestroyView can remove this listener.
     */
    @Nullable
    private DayNightManager dayNightManager;

    /**
     * Public no-argument constructor needed for the system to recreate the fragment; callers use
     * newInstance to supply the order id.
     */
    public SendFragment() {
    }

    /**
     * Stores the order id under "order_id" in the arguments, which onCreate and initView read
     * back; a null id is stored as well, and onCreate then creates no presenter.
     */
    public static SendFragment newInstance(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, null,  quickRedirect, true, "88f4e8a5a03e14767c4e55a258a72712", 4611686018427387904L)) {
            return (SendFragment)PatchProxy.accessDispatch(new Object[]{orderId}, null,  quickRedirect, true, "88f4e8a5a03e14767c4e55a258a72712");
        } else {
            SendFragment fragment = new SendFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Keeps the context as callback only if it implements NaviContainer; any other host leaves
     * callback null and initView skips all view setup.
     */
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this,  quickRedirect, false, "5bc8fafae68bc588a23b3fe0242809ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this,  quickRedirect, false, "5bc8fafae68bc588a23b3fe0242809ed");
        } else {
            super.onAttach(context);
            if (context instanceof NaviContainer) {
                this.callback = (NaviContainer) context;
            }

        }
    }

    /**
     * Drops the host reference, so later calls that test callback for null no longer reach a
     * detached activity.
     */
    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "6a772d1ef70774c21a83fda82652e96c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "6a772d1ef70774c21a83fda82652e96c");
        } else {
            super.onDetach();
            this.callback = null;
        }
    }

    /**
     * Creates the presenter before any view exists; it is attached to the view later in initView,
     * and SendPageStatistics is bound here so onStart, onResume and onPause can report through it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this,  quickRedirect, false, "1772da7dc6cb291a0b554c5c17f82de1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,  quickRedirect, false, "1772da7dc6cb291a0b554c5c17f82de1");
        } else {
            super.onCreate(savedInstanceState);
            this.orderId = this.getArguments().getString("order_id");
            if (this.orderId != null) {
                this.presenter = new SendPresenter(this, this.orderId);
            }

            // Statistics are attached whether or not a presenter was created, matching the
            // unconditional detach in onDestroy.
            SendPageStatistics.getInstance().attach(this);
        }
    }

    /**
     * Inflates onroad_fragment_send without attaching it to the container, since the fragment
     * manager adds the returned view itself.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,  quickRedirect, false, "0ff08f2e5094d0a1ad50421e20db32b5", 4611686018427387904L) ? (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,  quickRedirect, false, "0ff08f2e5094d0a1ad50421e20db32b5") : inflater.inflate(R.layout.onroad_fragment_send, container, false);
    }

    /**
     * initView must run first: initDayNightManager immediately calls onNightModeChanged with the
     * current mode, and that only styles the title and slide bar once initView has created
     * titlePresenter and slideBarPresenter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this,  quickRedirect, false, "553a172cbb53c2e42cba13db1f7b29ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this,  quickRedirect, false, "553a172cbb53c2e42cba13db1f7b29ca");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.initView(view);
        this.initDayNightManager();
    }

    /**
     * Builds the view helpers and attaches the presenter; it returns early, leaving every view
     * field null, when there is no NaviContainer host or the activity is dead, which is why later
     * methods null-check each field.
     */
    private void initView(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this,  quickRedirect, false, "f741b369754c2450f3a8def0c36b4232", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this,  quickRedirect, false, "f741b369754c2450f3a8def0c36b4232");
            return;
        }
        if (this.callback == null) {
            return;
        }

        if (ActivityUtils2.isActivityDead(getActivity())) {
            return;
        }

        // The empty-string default means NaviAideHolder receives "" rather than null when the
        // argument is missing or null.
        orderId = getArguments().getString(orderIdKey, "");

        toolbar = (Toolbar) rootView.findViewById(R.id.onroad_title_bar);
        titlePresenter = new TitleBarHolder(toolbar);

        rootView.findViewById(R.id.btn_order_detail).setOnClickListener(OrderDetailClickListener.create(this));

        slideBar = (SlideBar) rootView.findViewById(R.id.onroad_slide_bar);
        slideBar.setOnUnlockListener(this);
        // The label, panel colours and completeUnlock(false) are set here; the cancel and error
        // paths later call completeUnlock(true) on the same bar.
        slideBar.setText(R.string.on_road_destination);
        slideBar.setUpPanelBackgournd(R.color.onroadColorSlideBarOnSend);
        slideBar.setDownPanelBackground(R.color.onroadColorSlideBarOnBill);
        slideBar.completeUnlock(false);
        slideBarPresenter = new SlideBarStyler(slideBar);

        chainOrderCardView = rootView.findViewById(R.id.onroad_chain_order_card);
        subContentView = (TextView) rootView.findViewById(R.id.tv_sub_content);
        subContentView.setVisibility(View.GONE);
        navigationHelper = new NaviAideHolder(this, callback.getNaviView(), rootView, orderId);
        // The navi aide is created before the presenter attaches. This lets onOrderAdded
        // receive the current route state on the first bind.
        navigator = navigationHelper.createNormalNaviAide(null, 0.76f);
        if (presenter != null) {
            presenter.onAttachView(this);
            // Route state comes from navigator, so onOrderAdded is only called when the aide was
            // actually created.
            if (navigator != null) {
                presenter.onOrderAdded(navigator.getRouteState());
            }
        }
        // Uses the same needRemindOpen3d check as onRefresh, which records the current date when
        // the reminder applies.
        if (callback != null && callback.needRemindOpen3d()) {
            navigationHelper.remindOpenNavi();
        }

    }

    /**
     * Click target wired through OrderDetailClickListener in initView; hides the on-road panel and
     * opens the detail screen for a result with requestCode 1, which onActivityResult handles.
     */
    public final void onOrderDetailClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this,  quickRedirect, false, "c3adcf7b101c92bc09c9b7d391acb099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this,  quickRedirect, false, "c3adcf7b101c92bc09c9b7d391acb099");
            return;
        }
        OnRoadPanelRouter.hidePanel();
        OnRoadOrderDetailActivity.showActivityForResult(this, orderId, requestCode);
    }

    /**
     * Registers for day/night changes and applies the current mode at once, so the page matches
     * the theme before the first change event; without a DayNightManager service nothing is
     * styled.
     */
    private void initDayNightManager() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "d5a3e9aeea82693f3999b6f19f6f5d19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "d5a3e9aeea82693f3999b6f19f6f5d19");
            return;
        }
        this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        if (this.dayNightManager != null) {
            this.dayNightManager.addListener(this);
            this.onNightModeChanged(this.dayNightManager.isNight());
        }

    }

    /**
     * Adds page info to the statistics on every start; onResume then logs a page view and onPause
     * a page disappear.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "825bdf2ff19742dfac92a30ad99e35e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "825bdf2ff19742dfac92a30ad99e35e4");
        } else {
            super.onStart();
            SendPageStatistics.getInstance().addPageInfo();
        }
    }

    /**
     * On each resume, tells the presenter to clear its destination and has the navi aide record a
     * new start time, for example after returning from the detail screen.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "0fcbccce14b710ae91cfb3ea2d94695e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "0fcbccce14b710ae91cfb3ea2d94695e");
        } else {
            super.onResume();
            SendPageStatistics.getInstance().pageView();
            if (this.presenter != null) {
                this.presenter.clearDestination();
            }

            if (this.navigationHelper != null) {
                this.navigationHelper.recordStartTime();
            }

        }
    }

    /**
     * Logs the page leaving and has the navi aide apply its current mode.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "7f9ccbbffb2d35a2579884f5a79f3ce8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "7f9ccbbffb2d35a2579884f5a79f3ce8");
        } else {
            super.onPause();
            SendPageStatistics.getInstance().pageDisappear();
            if (this.navigationHelper != null) {
                this.navigationHelper.applyCurrentMode();
            }

        }
    }

    /**
     * Hides the host's progress bar through dismissDialog, detaches the presenter, unregisters the
     * day/night listener and unbinds navi data, so none of them keep calling into views that are
     * gone; the fields themselves are not cleared.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "f5bcdcb0e6a24789fefe41345da2b9fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "f5bcdcb0e6a24789fefe41345da2b9fa");
        } else {
            super.onDestroyView();
            this.dismissDialog();
            if (this.presenter != null) {
                this.presenter.onDetachView(this);
            }

            if (this.dayNightManager != null) {
                this.dayNightManager.removeListener(this);
            }

            if (this.navigationHelper != null) {
                this.navigationHelper.unbindNaviData();
            }

        }
    }

    /**
     * Pairs with the statistics attach in onCreate.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "0999e408bcf843c9b1c116132dc67259", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "0999e408bcf843c9b1c116132dc67259");
        } else {
            super.onDestroy();
            SendPageStatistics.getInstance().detach();
        }
    }

    /**
     * First display of the order: titles the page, adds the destination painter to the map and
     * starts navigation to the location; it adds a painter without removing routePainter, whereas
     * changeDestination replaces it.
     */
    @Override
    public final void onOrderDestination(@NonNull OrderInfo info, @NonNull DestinationLocation location) {
        if (PatchProxy.isSupport(new Object[]{info, location}, this,  quickRedirect, false, "30f79473ba067e78378dbc75104dd8ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, location}, this,  quickRedirect, false, "30f79473ba067e78378dbc75104dd8ce");
        } else {
            Logger.trace("SendFragment", "initWithOrderInfo  orderId:" + info.orderId);
            if (this.titlePresenter != null) {
                // The title's format argument is the last four characters of the passenger phone;
                // a number ending in 5678 gives 5678.
                this.titlePresenter.setTitle(this.getFormattedString(R.string.on_road_title_send, new Object[]{StringTailUtils.lastFourChars(info.passengerPhone)}));
            }

            if (this.navigationHelper != null) {
                this.navigationHelper.getDeparturePainter();
            }

            if (this.navigationHelper != null && this.navigator != null) {
                this.routePainter = this.navigationHelper.getDestinationPainter();
                this.navigator.getMapComponent().addPainter(this.routePainter);
            }

            this.startNavigation(location);
        }
    }

    /**
     * Builds NaviParams from the destination and hands them to the navigator; onOrderDestination,
     * setDestination and changeDestination all go through here, and nothing is applied without a
     * navigator.
     */
    private void startNavigation(DestinationLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this,  quickRedirect, false, "95a3e9ba795e0bf2eac168b51f74dbf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this,  quickRedirect, false, "95a3e9ba795e0bf2eac168b51f74dbf3");
        } else {
            Logger.trace("SendFragment", "startNavigation");
            LatLng latLng = new LatLng(location.navigationLatitude, location.navigationLongitude);
            NaviParams.NaviParamsBuilder builder = new NaviParams.NaviParamsBuilder();
            // The scene is resolved from the location's driving mode together with SENDING;
            // filtering is on, the POI name and id come from the location and the extra is null.
            builder.setEnableFilter(true).setLocation(latLng).setScene(NaviSceneResolver.resolveScene(location.drivingMode, OrderStatus.SENDING)).setPoiName(location.navigationAddress).setPoiId(location.navigationPoiId).setExtra((CharSequence)null);
            if (this.navigator != null) {
                this.navigator.setNaviOptions(builder.build());
            }

        }
    }

    /**
     * Shows the formatted amount line, or hides it for a null or empty message; nothing happens
     * before initView has created the view.
     */
    @Override
    public final void showMessage(@Nullable String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this,  quickRedirect, false, "9c3387b820c6b111be0a7f5da7631e6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this,  quickRedirect, false, "9c3387b820c6b111be0a7f5da7631e6b");
        } else if (this.subContentView != null) {
            if (TextUtils.isEmpty(message)) {
                this.subContentView.setVisibility(View.GONE);
            } else {
                this.subContentView.setVisibility(View.VISIBLE);
                String ave = this.getString(R.string.on_road_real_money, new Object[]{message});
                SpannableString spannableString = new SpannableString(ave);
                // The span runs from 0 to length - 1 with an exclusive end, so the last character
                // keeps the normal font; a 7-character result gets AveHeavySpan on characters 0 to
                // 5.
                spannableString.setSpan(new AveHeavySpan(this.getContext(), 0), 0, ave.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                this.subContentView.setText(spannableString);
            }

        }
    }

    /**
     * Passes the notice, null included, to the navigator's notice provider; it is dropped when the
     * navigator was never created.
     */
    @Override
    public final void showNotice(@Nullable NoticeInfo notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this,  quickRedirect, false, "0e36571432925eb0f3137ef425fc947f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this,  quickRedirect, false, "0e36571432925eb0f3137ef425fc947f");
        } else {
            if (this.navigator != null) {
                this.navigator.getNoticeProvider().setNoticeInfo(notice);
            }

        }
    }

    /**
     * Called when the slide bar finishes: reports setNavigationState(true, true) to the presenter
     * and logs a confirm click; the dialog handlers call the same method with other flag pairs.
     */
    @Override
    public final void onUnlock() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "1f602712f9332f24bfffe750963f0847", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "1f602712f9332f24bfffe750963f0847");
        } else {
            if (this.presenter != null) {
                this.presenter.setNavigationState(true, true);
            }

            SendPageStatistics.getInstance().trackClickConfirm();
        }
    }

    /**
     * Shows the bad-GPS dialog with try-again-later and continue buttons; presses go through
     * CancelDialogListener to onBadGpsDialogClick, and nothing is shown when the activity is dead.
     */
    @Override
    public final void startNavigation() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "11695fd5ef368f6c29c8f5ca1d6db83d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "11695fd5ef368f6c29c8f5ca1d6db83d");
        } else if (!ActivityUtils2.isActivityDead(this.getActivity())) {
            Logger.trace("SendFragment", "showBadGPSDialog");
            QcsDialogTextDetailView msg = new QcsDialogTextDetailView(this.getActivity());
            msg.setContentDetail(R.string.on_road_bad_gps_content);
            (new QcsDialog.Builder(this.getActivity(), R.string.on_road_bad_gps_title)).setContentView(msg).setCancelText(R.string.on_road_try_again_later).setConfirmText(R.string.on_road_continue).setPositiveListener(CancelDialogListener.create(this)).build().show();
        }

    }

    // Button handler of the bad GPS dialog.
    public final void onBadGpsDialogClick(DialogInterface dialog, int which) {
        // -2 is DialogInterface.BUTTON_NEGATIVE and -1 BUTTON_POSITIVE: negative resets the slide
        // bar with completeUnlock(true) only when a host is attached, positive reports
        // setNavigationState(false, false), and any other value just dismisses.
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this,  quickRedirect, false, "0d03b1746b403146832547e3fd6871a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this,  quickRedirect, false, "0d03b1746b403146832547e3fd6871a1");
        } else {
            if (which == -2 && this.callback != null) {
                if (this.slideBar != null) {
                    this.slideBar.completeUnlock(true);
                }
            } else if (which == -1 && this.presenter != null) {
                this.presenter.setNavigationState(false, false);
            }

            dialog.dismiss();
        }
    }

    /**
     * Shows the arrived-too-early dialog and logs a cancel click; presses go through
     * ConfirmDialogListener to onArriveTooEarlyDialogClick, and with a dead activity neither the
     * dialog nor the log happens.
     */
    @Override
    public final void onCancelOrder() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "6da30b5ddcdd32af64d0b468fa25c551", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "6da30b5ddcdd32af64d0b468fa25c551");
        } else if (!ActivityUtils2.isActivityDead(this.getActivity())) {
            Logger.trace("SendFragment", "showArriveDestinationTooEarlyDialog");
            QcsDialogTextDetailView msg = new QcsDialogTextDetailView(this.getActivity());
            msg.setContentDetail(R.string.on_road_confirm_destination_to_early);
            (new QcsDialog.Builder(this.getActivity(), R.string.on_road_tile_tips)).setContentView(msg).setConfirmText(R.string.on_road_confirm_arrive_destination).setCancelText(R.string.on_road_cancel).setPositiveListener(ConfirmDialogListener.create(this)).build().show();
            SendPageStatistics.getInstance().trackClickCancel();
        }

    }

    // Button handler of the "arrived too early" dialog.
    public final void onArriveTooEarlyDialogClick(DialogInterface dialog, int which) {
        // Positive (-1) logs a detail click and reports setNavigationState(false, true); negative
        // (-2) resets the slide bar without the host check used by the bad-GPS handler. The dialog
        // is dismissed in every case.
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this,  quickRedirect, false, "46768fb68209927efcb8e839dde9eadb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this,  quickRedirect, false, "46768fb68209927efcb8e839dde9eadb");
        } else {
            if (which == -1) {
                SendPageStatistics.getInstance().trackClickDetail();
                if (this.presenter != null) {
                    this.presenter.setNavigationState(false, true);
                }
            } else if (which == -2 && this.slideBar != null) {
                this.slideBar.completeUnlock(true);
            }

            dialog.dismiss();
        }
    }

    /**
     * Announces arrival, clears the navi aide's painters and, when the host asks for the 3D
     * reminder, stores the current time formatted by DateFormatUtils under onroad_navi_remind.
     */
    @Override
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "48e0a0011edbc6fa5ef15d8c348feb96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "48e0a0011edbc6fa5ef15d8c348feb96");
        } else {
            this.playArrivedDestinationSound();
            if (this.navigationHelper != null) {
                this.navigationHelper.clearPainters();
            }

            if (this.callback != null && this.callback.needRemindOpen3d()) {
                PreferenceStore.getDefault().putString("onroad_navi_remind", DateFormatUtils.formatDefaultDate(System.currentTimeMillis()));
            }

        }
    }

    /**
     * Resets the slide bar with completeUnlock(true), then shows the formatted error as a failure
     * toast; a null exception or a detached fragment only resets the bar.
     */
    @Override
    public final void onError(ApiException exp) {
        if (PatchProxy.isSupport(new Object[]{exp}, this,  quickRedirect, false, "e8906f92859a6cfadf9a8116b97d3a2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exp}, this,  quickRedirect, false, "e8906f92859a6cfadf9a8116b97d3a2f");
        } else {
            if (this.slideBar != null) {
                this.slideBar.completeUnlock(true);
            }

            if (exp != null && this.getActivity() != null) {
                ToastUtils2.showFailure(this.getActivity(), exp.formatErrorMessage());
            }

        }
    }

    /**
     * Only a RESULT_OK (-1) reply to requestCode 1 that carries data is handled; the
     * DestinationLocation under extra_data_navi_location goes to presenter.showDestination, and a
     * missing extra is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this,  quickRedirect, false, "9dd1bf1bde13384e9cbaa0f1eb5e428b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this,  quickRedirect, false, "9dd1bf1bde13384e9cbaa0f1eb5e428b");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1 && resultCode == -1 && data != null) {
                DestinationLocation location = (DestinationLocation) data.getParcelableExtra("extra_data_navi_location");
                if (this.presenter != null && location != null) {
                    Logger.trace("SendFragment", "driver change destination :" + location.navigationAddress);
                    this.presenter.showDestination(location);
                }
            }

        }
    }

    /**
     * Restarts navigation to the location and speaks the new address; unlike changeDestination,
     * the map painters are left unchanged.
     */
    @Override
    public final void setDestination(DestinationLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this,  quickRedirect, false, "a9253d2559bb39c32475b97d46162429", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this,  quickRedirect, false, "a9253d2559bb39c32475b97d46162429");
        } else {
            this.startNavigation(location);
            this.playChangeDestinationSound(location);
        }
    }

    /**
     * Shows msg in the failure toast style; null text or a fragment with no activity shows
     * nothing.
     */
    @Override
    public final void showToast(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this,  quickRedirect, false, "e5b0d4065c89ca65295dbf2ce412751e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this,  quickRedirect, false, "e5b0d4065c89ca65295dbf2ce412751e");
        } else {
            if (msg != null && this.getActivity() != null) {
                ToastUtils2.showFailure(this.getActivity(), msg);
            }

        }
    }

    /**
     * Restarts navigation, then swaps the destination painter: the old one is removed from the map
     * and cleared before getDestinationPainter supplies the next, so the old one is not left
     * drawn. Without helper or navigator, only navigation restarts.
     */
    @Override
    public final void changeDestination(DestinationLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this,  quickRedirect, false, "2491f1f37961f269d476044c65cbfb98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this,  quickRedirect, false, "2491f1f37961f269d476044c65cbfb98");
        } else {
            this.startNavigation(location);
            if (this.navigationHelper != null && this.navigator != null) {
                if (this.routePainter != null) {
                    this.navigator.getMapComponent().removePainter(this.routePainter);
                    this.routePainter.clear();
                }

                this.routePainter = this.navigationHelper.getDestinationPainter();
                this.navigator.getMapComponent().addPainter(this.routePainter);
            }

        }
    }

    /**
     * Shows the chain-order card with the tip text. A new card fragment is made only when none is
     * held, so a call while a card is held keeps the earlier tip.
     */
    @Override
    public final void showTip(String tip) {
        if (PatchProxy.isSupport(new Object[]{tip}, this,  quickRedirect, false, "27ecb76132e5c8c744b34e7e5845a0e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tip}, this,  quickRedirect, false, "27ecb76132e5c8c744b34e7e5845a0e4");
        } else {
            if (this.chainOrderCard == null) {
                this.chainOrderCard = ChainOrderCardFragment.newInstance(tip);
            }

            // commitAllowingStateLoss lets the transaction go through even after the state has
            // been saved, where commit would throw.
            this.getChildFragmentManager().beginTransaction().replace(R.id.onroad_chain_order_card, this.chainOrderCard).show(this.chainOrderCard).commitAllowingStateLoss();
            if (this.slideBar != null && this.chainOrderCardView != null) {
                // translationY is absolute, so repeated calls keep both views at minus the card
                // height instead of stacking; a 120 px card moves the bar and the card to -120
                // over 200 ms, and an unmeasured card (height 0) moves nothing.
                this.slideBar.animate().translationY((float)(-this.chainOrderCardView.getMeasuredHeight())).setDuration(200L);
                this.chainOrderCardView.animate().translationY((float)(-this.chainOrderCardView.getMeasuredHeight())).setDuration(200L);
            }

            if (this.presenter != null) {
                // The presenter reports the route estimate from the navigation values.
                this.presenter.clearDestination();
            }
        }
    }

    /**
     * Hides the chain-order card when one is added and visible: moves the bar and card back down,
     * hides the fragment with the card-hide animation and drops the reference so the next showTip
     * builds a card with its new tip.
     */
    @Override
    public final void showDialogs() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "f12ecb8588b1e2a68e1a4c5c8c5f1cf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "f12ecb8588b1e2a68e1a4c5c8c5f1cf4");
        } else {
            Logger.trace("SendFragment", "hideChainOrderCard");
            if (this.chainOrderCard != null) {
                // A held card that is not added is kept, so a later showTip reuses it along with
                // its old tip.
                if (!this.chainOrderCard.isAdded()) {
                    return;
                }

                if (!this.chainOrderCard.isHidden()) {
                    if (this.slideBar != null && this.chainOrderCardView != null) {
                        // translationYBy adds the height back, so after showTip's -120 both views
                        // return to 0; clearing chainOrderCard afterwards makes a second call find
                        // null and move nothing.
                        this.slideBar.animate().translationYBy((float)this.chainOrderCardView.getMeasuredHeight()).setDuration(200L);
                        this.chainOrderCardView.animate().translationYBy((float)this.chainOrderCardView.getMeasuredHeight()).setDuration(200L);
                    }

                    this.getChildFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.onroad_anim_order_card_hide).hide(this.chainOrderCard).commitAllowingStateLoss();
                    this.chainOrderCard = null;
                }
            }

        }
    }

    /**
     * Posts the new-chain-order notification with id 1, whose PendingIntent opens OnRoadActivity,
     * then plays the matching voice prompt.
     */
    @Override
    public final void onShow() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "be3384e2104f74b57fd8713c24254ecc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "be3384e2104f74b57fd8713c24254ecc");
        } else {
            String title = this.getStringRes(R.string.on_road_chain_order_title);
            String subtitle = this.getStringRes(R.string.on_road_chain_order_subtitle);
            Intent intent = new Intent(AppContextHolder.getAppContext(), OnRoadActivity.class);
            // With FLAG_ACTIVITY_SINGLE_TOP, tapping the notification reuses a
            // running OnRoadActivity at the top of the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The request code is 0, so repeated
            // calls update one PendingIntent instead of creating new ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(AppContextHolder.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.showNotification(this.getContext(), 1, title, subtitle, pendingIntent, -2);
            this.playNewChainOrderSound();
        }
    }

    /**
     * Shows the host's progress bar; dismissDialog hides it, and onDestroyView calls that so the
     * bar does not stay up after the view goes.
     */
    @Override
    public final void refreshOrder() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "4301ea99208cc4e7d1e5737a79a00f41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "4301ea99208cc4e7d1e5737a79a00f41");
        } else {
            if (this.callback != null) {
                this.callback.showProgressBar();
            }

        }
    }

    @Override
    public final void dismissDialog() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "7fcfe536ff6f43a0f1dcc64763a5aa47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "7fcfe536ff6f43a0f1dcc64763a5aa47");
        } else {
            if (this.callback != null) {
                this.callback.hideProgressBar();
            }

        }
    }

    /**
     * Plays a voice session typed by the store's newChainOrderType: first the raw chain-order
     * sound, then the chain-order title as text; it is skipped when OnroadHolder has no order
     * store.
     */
    private void playNewChainOrderSound() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "35194d3142e717fddac5f0d13f816112", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "35194d3142e717fddac5f0d13f816112");
        } else {
            OnroadHolder mgr = OnroadHolder.getInstance();
            OnRoadModels.OnRoadOrder store = mgr.getOrderStore();
            if (store == null) {
                return;
            }

            Logger.trace("SendFragment", "playNewChainOrderSound");
            int id = R.raw.onroad_new_chain_order;
            String playText = this.getStringRes(R.string.on_road_chain_order_title);
            SoundSession.Builder builder = (new SoundSession.Builder()).setType(store.newChainOrderType()).addRawRes(id).addText(2, playText);
            QcsSoundsPlayerHandler.getInstance().play(builder.build());
        }
    }

    /**
     * Speaks the change-destination text formatted with the new address, typed by the store's
     * changeDestinationType; with no order store there is no sound.
     */
    private void playChangeDestinationSound(DestinationLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this,  quickRedirect, false, "8d33a464429bf2f6079d4baaed963207", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this,  quickRedirect, false, "8d33a464429bf2f6079d4baaed963207");
        } else {
            OnroadHolder mgr = OnroadHolder.getInstance();
            OnRoadModels.OnRoadOrder store = mgr.getOrderStore();
            if (store == null) {
                return;
            }

            Logger.trace("SendFragment", "playChangeDestinationSound");
            String playText = this.getFormattedString(R.string.on_road_change_destination_sound, new Object[]{location.navigationAddress});
            SoundSession.Builder builder = (new SoundSession.Builder()).setType(store.changeDestinationType()).addText(2, playText);
            QcsSoundsPlayerHandler.getInstance().play(builder.build());
        }
    }

    /**
     * Speaks the arrived-destination text typed by the store's arrivedDestinationType; with no
     * order store there is no sound.
     */
    private void playArrivedDestinationSound() {
        if (PatchProxy.isSupport(new Object[0], this,  quickRedirect, false, "80792cf1abf5546e760f36fe94519b98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,  quickRedirect, false, "80792cf1abf5546e760f36fe94519b98");
        } else {
            OnroadHolder mgr = OnroadHolder.getInstance();
            OnRoadModels.OnRoadOrder store = mgr.getOrderStore();
            if (store == null) {
                return;
            }

            Logger.trace("SendFragment", "playArrivedDestination");
            String playText = this.getStringRes(R.string.on_road_voice_arrived_destination);
            SoundSession.Builder builder = new SoundSession.Builder();
            builder.setType(store.arrivedDestinationType()).addText(2, playText);
            QcsSoundsPlayerHandler.getInstance().play(builder.build());
        }
    }

    /**
     * Forwards the mode to the title bar and slide bar stylers; initDayNightManager calls it once
     * with the current mode, and the manager calls it again on each change.
     */
    @Override
    public final void onNightModeChanged(boolean isNightMode) {
        if (PatchProxy.isSupport(new Object[]{isNightMode ? (byte)1 : 0}, this,  quickRedirect, false, "da548b8b4125be704057d633e1247855", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isNightMode ? (byte)1 : 0}, this,  quickRedirect, false, "da548b8b4125be704057d633e1247855");
        } else {
            if (this.titlePresenter != null) {
                this.titlePresenter.setNightMode(isNightMode);
            }

            if (this.slideBarPresenter != null) {
                this.slideBarPresenter.setNightBackground(isNightMode);
            }

        }
    }

    /**
     * Ignores its argument; the presenter used throughout is the SendPresenter built in onCreate.
     */
    @Override
    public void setPresenter(@Nullable Presenter presenter) {
    }
}
