/*
 * Hosts the workbench home screen: a RecyclerView that stacks a data panel, a banner, an empty
 * placeholder and a message list, above a bottom button panel for going on and off work and
 * switching modes. The fragment is the view side of WorkbenchContract. Lifecycle events and
 * throttled clicks go to the presenter given through setPresenter, and the presenter calls back
 * into the show, hide and update methods to draw dialogs, failure toasts, voice prompts and button
 * states. setPresenter must run before onViewCreated, otherwise the presenter is never attached
 * and clicks only log. Most methods first let PatchProxy take over the call through
 * changeQuickRedirect; when it does, the normal body is skipped.
 */
package com.meituan.qcs.r.module.homepage.workbench;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.IconData;
import com.meituan.qcs.r.bean.user.WindowWrapper;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.face.api.FaceActivityRouter;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.banner.BannerAdapterView;
import com.meituan.qcs.r.module.homepage.banner.BannerPresenter;
import com.meituan.qcs.r.module.homepage.banner.BannerRepository;
import com.meituan.qcs.r.module.homepage.dialog.ApiErrorDialogHelper;
import com.meituan.qcs.r.module.homepage.flavor.HomePageUrls;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.rider.module.homepage.message.MessageListAdapterView;
import com.meituan.qcs.rider.module.homepage.message.MessageManager;
import com.meituan.qcs.r.module.homepage.message.MessagePresenter;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.r.module.homepage.workbench.animator.MessageItemAnimator;
import com.meituan.qcs.r.module.homepage.workbench.databoard.MainPanelAdapterView;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.ThreeCircleLoadingDrawable;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingRouter;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class WorkbenchFragment extends BaseFragment implements View.OnClickListener, WorkbenchContract.WorkbenchView {
    /**
     * Static hook passed to each PatchProxy.isSupport and accessDispatch pair in this class. The
     * nested classes declare their own separate hook of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG;
    /**
     * Request code handed to the work-setting router in showRunningOrder. A result for that screen
     * carries this value, 1001, so it can be told apart from other results.
     */
    private static final int REQUEST_CODE_WORK_SETTING = 1001;
    private RecyclerView recyclerView;
    /**
     * Single adapter that combines the four adapter views built in initViews. The static
     * AdapterChangeObserver reaches it through getWorkbenchAdapter.
     */
    private WorkbenchRecyclerViewAdapter workbenchAdapter;

    private BannerAdapterView bannerAdapterView;
    private EmptyAdapterView emptyAdapterView;
    private MainPanelAdapterView mainPanelAdapterView;
    private MessageListAdapterView messageListAdapterView;

    private View leftDivider;
    private View rightDivider;
    /**
     * The same animator instance is given to the message list adapter view and set on the
     * RecyclerView, so both work with one object.
     */
    private MessageItemAnimator messageItemAnimator;
    private Button workOffButton;
    /**
     * Its enabled state also marks whether the driver is waiting for orders. setPanelVisible
     * disables it, hideLoading and hideEmptyView enable it again, and onResume restarts the
     * loading drawable only while it is disabled.
     */
    private TextView workStatusButton;
    private QcsProgressBar progressBar;
    /**
     * Null until setPresenter runs. Every click path checks it and only logs when it is missing.
     */
    private WorkbenchContract.WorkbenchPresenter presenter;
    private View buttonPanel;
    private View modeSwitchButton;
    /**
     * Drawable that becomes the work-status button background while waiting for orders. It is
     * started and stopped in step with the button's disabled state.
     */
    private ThreeCircleLoadingDrawable buttonPanelAnimator;
    /**
     * Created on the first showDriverStatus call and reused after that, so it keeps the activity
     * it was first built with.
     */
    private ApiErrorDialogHelper driverDialog;
    /**
     * Looked up once in the constructor and may be null. Every user checks it before opening a
     * page and logs it otherwise.
     */
    private IWebViewService webViewService;
    /**
     * Looked up once in the constructor. showRunningOrder logs an error instead of navigating when
     * it is null.
     */
    private IWorkSettingRouter workSettingRouter;

    static {
        TAG = "WorkbenchFragment";
    }

    public WorkbenchFragment() {
        // When PatchProxy reports support for this call, the dispatched handler runs instead, and
        // the service lookups below are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b4550136de98f967754dfcbe0e0a118", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b4550136de98f967754dfcbe0e0a118");
            return;
        }
        // Service lookups happen at construction, before any lifecycle callback, so later methods
        // only read these fields.
        this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        this.workSettingRouter = ServiceLocator.getDefaultService(IWorkSettingRouter.class);
    }

    /**
     * Static accessors let the static nested observer and subscribers read private fields through
     * the fragment reference they keep.
     */
    public static WorkbenchRecyclerViewAdapter getWorkbenchAdapter(WorkbenchFragment workbenchFragment) {
        return workbenchFragment.workbenchAdapter;
    }

    /**
     * Static form of the empty-view refresh used by AdapterChangeObserver. Apart from the
     * dispatch, the body only asks the empty view to recompute its own visibility.
     */
    public static void updateEmptyView(WorkbenchFragment workbenchFragment, WorkbenchRecyclerViewAdapter adapter) {
        Object[] objArr = {adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, workbenchFragment, changeQuickRedirect2, false, "88ad99586427a45ee18246f0248fd026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, workbenchFragment, changeQuickRedirect2, false, "88ad99586427a45ee18246f0248fd026");
        } else if (workbenchFragment.emptyAdapterView != null) {
            workbenchFragment.emptyAdapterView.updateVisibility();
        }
    }

    /**
     * May return null. Both click subscribers check the result before using it.
     */
    public static WorkbenchContract.WorkbenchPresenter getPresenter(WorkbenchFragment workbenchFragment) {
        return workbenchFragment.presenter;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Creates the fragment with no arguments bundle; the presenter has to be supplied separately
     * through setPresenter.
     */
    public static WorkbenchFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3f867dd22c2345df70a8d598992b174d", 4611686018427387904L)) {
            return (WorkbenchFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3f867dd22c2345df70a8d598992b174d");
        }
        return new WorkbenchFragment();
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "35c33ffed612fb0ccbe863e789b5433d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "35c33ffed612fb0ccbe863e789b5433d");
            return;
        }
        super.onCreate(savedInstanceState);
        // Attaches the tracker for this fragment's lifetime; onDestroy detaches it as its last
        // step.
        HomepageWorkbenchTracker.getInstance().attach(this);
    }

    @Override // android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "33e7ce9849e412a4874f19934df4ddf7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "33e7ce9849e412a4874f19934df4ddf7");
        }
        // The layout comes from FlavorLayoutHelper, so every layout it can return must contain the
        // ids looked up in initViews. Inflating with a null parent means the root's layout
        // parameters are not resolved against the container.
        return inflater.inflate(FlavorLayoutHelper.getInstance().getWorkbenchFragmentLayout(), null);
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "a062cf2a43e7a6903b8ec092c1c91209", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "a062cf2a43e7a6903b8ec092c1c91209");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Views are built before the presenter is attached, so any view callbacks the presenter
        // makes during onAttachView find non-null fields.
        initViews(view);
        if (this.presenter != null) {
            this.presenter.onAttachView(this);
            // The config-change notice is sent only after a presenter is attached, and is skipped
            // entirely when no presenter was set.
            ComponentConfigProvider.getInstance().notifyConfigChanged();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92e9d8cb245a20b9392815baf0fe0935", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92e9d8cb245a20b9392815baf0fe0935");
            return;
        }
        super.onStart();
        // Page info is added each time the fragment becomes visible, not only once per creation.
        HomepageWorkbenchTracker.getInstance().addPageInfo();
    }

    private void initViews(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, "0e26c0b44059a25b43d6fea958e18eef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, "0e26c0b44059a25b43d6fea958e18eef");
            return;
        }
        // Setup order matters here: the list views and adapter come first, then the observer and
        // adapter are attached, and only then are the buttons wired.
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The default item animator is removed here and replaced by messageItemAnimator once the
        // adapter has been built below.
        this.recyclerView.setItemAnimator(null);
        this.messageItemAnimator = new MessageItemAnimator();
        this.mainPanelAdapterView = new MainPanelAdapterView(getActivity());
        this.emptyAdapterView = new EmptyAdapterView(getActivity());
        this.messageListAdapterView = new MessageListAdapterView(getContext(), this.messageItemAnimator);
        // The MessagePresenter is not kept in a field; the fragment holds only the adapter view it
        // was given. The BannerPresenter below is handled the same way.
        new MessagePresenter(new MessageManager(), this.messageListAdapterView);
        this.bannerAdapterView = new BannerAdapterView(getContext());
        new BannerPresenter(this.bannerAdapterView, new BannerRepository());
        // Argument order fixes which section each adapter view feeds: main panel, banner, empty
        // view, then messages.
        this.workbenchAdapter = new WorkbenchRecyclerViewAdapter(this.mainPanelAdapterView, this.bannerAdapterView, this.emptyAdapterView, this.messageListAdapterView);
        this.recyclerView.setItemAnimator(this.messageItemAnimator);
        // The observer is registered before setAdapter, so the empty view reacts from the very
        // first data notification.
        this.workbenchAdapter.registerAdapterDataObserver(new AdapterChangeObserver(this));
        this.recyclerView.setAdapter(this.workbenchAdapter);
        this.workStatusButton = (TextView) rootView.findViewById(R.id.btn_switch_work_status);
        registerWorkStatusClick();
        this.modeSwitchButton = rootView.findViewById(R.id.btn_switch_mode);
        // throttleFirst passes only the first click in each one-second window. For example, taps
        // at 0 ms, 400 ms and 1200 ms deliver the first and third taps and drop the second.
        RxView.clicks(this.modeSwitchButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new ModeSwitchClickSubscriber(this));
        this.workOffButton = (Button) rootView.findViewById(R.id.btn_work_off);
        // The work-off button is the only view routed through onClick; the other two buttons use
        // Rx click streams.
        this.workOffButton.setOnClickListener(this);
        this.buttonPanel = rootView.findViewById(R.id.button_panel);
        // The loading drawable is tinted with the app's primary colour taken from the activity's
        // resources.
        this.buttonPanelAnimator = new ThreeCircleLoadingDrawable(getActivity().getResources().getColor(R.color.main_color_primary), 3);
        // The horizontal padding is half the screen width minus 70 dp in pixels. On a 1080 px wide
        // screen at density 3, that is 540 − 210 = 330 px per side.
        this.buttonPanelAnimator.setPaddingHorizontal((DisplayUtils.getScreenWidth(getActivity()) / 2) - DisplayUtils.dpToPx(getActivity(), 70.0f));
        this.leftDivider = rootView.findViewById(R.id.button_panel_left_divider);
        this.rightDivider = rootView.findViewById(R.id.button_panel_right_divider);
    }

    /**
     * Same body as updateEmptyView, but as an instance method: the empty view recomputes its
     * visibility when it exists.
     */
    private void refreshEmptyView(WorkbenchRecyclerViewAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "88ad99586427a45ee18246f0248fd026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "88ad99586427a45ee18246f0248fd026");
        } else if (this.emptyAdapterView != null) {
            this.emptyAdapterView.updateVisibility();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3cbd2c53c538578ab00396bb35e5b865", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3cbd2c53c538578ab00396bb35e5b865");
            return;
        }
        super.onResume();
        // Banners are reloaded on every resume, because onPause stops their auto scroll.
        refreshBanner();
        // A disabled work-status button means the waiting state survived the pause, so the
        // animation that onPause stopped is restarted.
        if (this.buttonPanelAnimator != null && this.workStatusButton != null && !this.workStatusButton.isEnabled()) {
            this.buttonPanelAnimator.start();
        }
        // Runs after the banner and button panel have been restored on each resume.
        refreshMessages();
    }

    /**
     * Does nothing before initViews has created the banner adapter view.
     */
    public final void refreshBanner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34641765fdf4d1e9e2ca2692f4c43c9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34641765fdf4d1e9e2ca2692f4c43c9c");
        } else if (this.bannerAdapterView != null) {
            this.bannerAdapterView.loadBanners();
        }
    }

    /**
     * Delegates to the message list adapter view on every resume, and does nothing before
     * initViews.
     */
    public final void refreshMessages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2631d566c0ac5edc291b2b0fc3b2aff9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2631d566c0ac5edc291b2b0fc3b2aff9");
        } else if (this.messageListAdapterView != null) {
            this.messageListAdapterView.destroy();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b548de58b1eb3e4db7877980e687e007", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b548de58b1eb3e4db7877980e687e007");
            return;
        }
        super.onPause();
        // The banner stops scrolling while paused; onResume calls refreshBanner again.
        if (this.bannerAdapterView != null) {
            this.bannerAdapterView.stopAutoScroll();
        }
        // The animation is stopped unconditionally; onResume decides from the button state whether
        // to restart it.
        if (this.buttonPanelAnimator != null) {
            this.buttonPanelAnimator.stop();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d6c6b6b90bc458ea738d6bbca85445c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d6c6b6b90bc458ea738d6bbca85445c");
            return;
        }
        super.onDestroy();
        // The drawable is only stopped if it is still running, since onPause usually stopped it
        // already.
        if (this.buttonPanelAnimator != null && this.buttonPanelAnimator.isRunning()) {
            this.buttonPanelAnimator.stop();
        }
        // Detaching the adapter lets the RecyclerView release its item views. An
        // ArrayIndexOutOfBoundsException here is only logged, so the presenter cleanup and tracker
        // detach below still run.
        try {
            if (this.recyclerView != null) {
                this.recyclerView.setAdapter(null);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.error(TAG, "clear RecyclerView error " + Log.getStackTraceString(e));
        }
        // Dismisses a progress dialog that is still showing so it is not left on screen after the
        // fragment is gone.
        hideProgress();
        if (this.presenter != null) {
            // The view is detached before release, so the presenter stops calling back into this
            // fragment before it frees its own resources.
            this.presenter.onDetachView(this);
            this.presenter.release();
        }
        // The tracker is detached last, matching the attach in onCreate.
        HomepageWorkbenchTracker.getInstance().detach();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f4f0c3af150b3236c249123f45e14133", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f4f0c3af150b3236c249123f45e14133");
        } else if (this.presenter == null) {
            Logger.trace(TAG, "mPresenter is null");
        } else {
            // Only the work-off button uses this listener. The presenter's init runs first, then
            // the click is tracked.
            if (v.getId() == R.id.btn_work_off) {
                this.presenter.init();
                HomepageWorkbenchTracker.getInstance().trackWorkOffClick();
            }
        }
    }

    private void registerWorkStatusClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65416dd7ea99b80ad192db44ff617d99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65416dd7ea99b80ad192db44ff617d99");
            return;
        }
        // Taps are throttled to one per second, like the mode switch. The subscriber asks the
        // presenter to go on work with no message.
        RxView.clicks(this.workStatusButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new WorkStatusClickSubscriber(this));
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showToast(String statusText) {
        if (PatchProxy.isSupport(new Object[]{statusText}, this, changeQuickRedirect, false, "5da9d15621d1fe25740a57d20d408494", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{statusText}, this, changeQuickRedirect, false, "5da9d15621d1fe25740a57d20d408494");
            return;
        }
        // Without the basic config no sound is played at all.
        IHomePageConfig.BadgeCounts basicConfig = HomePageProvider.getInstance().getBasicConfig();
        if (basicConfig == null) {
            return;
        }
        // Null or empty text falls back to the spoken work-on string.
        if (TextUtils.isEmpty(statusText)) {
            statusText = getString(R.string.workbench_speak_work_on);
        }
        SoundSession.Builder b = new SoundSession.Builder();
        // The unread count from the basic config is the sound session type.
        b.type = basicConfig.getUnreadCount();
        // The text is added with the same first argument, 2, that showStatusText uses, then the
        // session is handed to the shared sound player.
        b.addText(2, statusText);
        QcsSoundsPlayerHandler.getInstance().play(b.build());
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void hideEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c81a0580378ea42f4e5ec56eb6480154", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c81a0580378ea42f4e5ec56eb6480154");
            return;
        }
        // Only re-enables the work-status button. Text, animation and panel styling are left as
        // they are, unlike in hideLoading.
        if (this.workStatusButton != null) {
            this.workStatusButton.setEnabled(true);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "c55f72828b45a157012b8504b710703b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "c55f72828b45a157012b8504b710703b");
            return;
        }
        // With no host activity, nothing is shown; the call only writes a trace line.
        if (getActivity() == null) {
            Logger.trace(TAG, "mWebViewService: " + this.webViewService);
            return;
        }
        QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(getActivity());
        qcsDialogTextDetailView.setContentDetail(msg);
        // Unbound-car dialog: the cancel button only closes it, and the confirm button leads to
        // the car info page through onUnboundCarDialogClick.
        QcsDialog.Builder builder = new QcsDialog.Builder(getActivity(), R.string.workbench_work_on_failed_by_unbound_car);
        builder.contentView = qcsDialogTextDetailView;
        QcsDialog.Builder b = builder.setCancelText(R.string.workbench_i_known).setConfirmText(R.string.workbench_check_it_now);
        b.clickListener = (dialogInterface, which) -> onUnboundCarDialogClick(dialogInterface, which);
        b.build().show();
    }

    private void onUnboundCarDialogClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "9899248e09e933d8593ad53eb23e2561", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "9899248e09e933d8593ad53eb23e2561");
            return;
        }
        // Only the confirm button opens a page; every button press reaches the dismiss at the end.
        if (which == -1) {
            // The car info page opens only when both the web view service and a non-empty URL are
            // present; otherwise the service is logged.
            if (this.webViewService == null || TextUtils.isEmpty(HomePageUrls.getCarInfoUrl())) {
                Logger.trace(TAG, "mWebViewService: " + this.webViewService);
            } else {
                this.webViewService.openWebView(getActivity(), HomePageUrls.getCarInfoUrl());
            }
        }
        // Dismisses the dialog in every branch, including the logging ones.
        dialogInterface.dismiss();
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showAlert(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "524c85889f347e88c5761f7954885666", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "524c85889f347e88c5761f7954885666");
            return;
        }
        // Nothing is shown when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(getActivity());
        qcsDialogTextDetailView.setContentDetail(msg);
        // Current-car dialog: cancel is labelled as changing the car and opens the car info page,
        // while confirm requests going on work.
        QcsDialog.Builder builder = new QcsDialog.Builder(getActivity(), R.string.workbench_current_car);
        builder.contentView = qcsDialogTextDetailView;
        QcsDialog.Builder b = builder.setCancelText(R.string.workbench_change).setConfirmText(R.string.workbench_confirm_work_on);
        // The lambda captures msg, so confirming hands the same text back to the presenter's
        // requestWorkOn.
        b.clickListener = (dialogInterface, which) -> onCurrentCarDialogClick(msg, dialogInterface, which);
        b.build().show();
    }

    private void onCurrentCarDialogClick(String msg, DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{msg, dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "ff8abb84c817531ed780d6bc089ee025", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg, dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "ff8abb84c817531ed780d6bc089ee025");
            return;
        }
        // -2 is the negative button, -1 the positive one
        if (which == -2) {
            // Same service and URL check as in onUnboundCarDialogClick, just on the cancel button.
            if (this.webViewService == null || TextUtils.isEmpty(HomePageUrls.getCarInfoUrl())) {
                Logger.trace(TAG, "mWebViewService: " + this.webViewService);
            } else {
                this.webViewService.openWebView(getActivity(), HomePageUrls.getCarInfoUrl());
            }
        } else if (which == -1) {
            // With no presenter, confirming only dismisses the dialog.
            if (this.presenter != null) {
                this.presenter.requestWorkOn(msg);
            }
        }
        dialogInterface.dismiss();
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void onLogout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5743d6ac849eb96482edba12d859c69b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5743d6ac849eb96482edba12d859c69b");
            return;
        }
        // Nothing is shown when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(getActivity());
        // Mock-location dialog with a fixed message and only a confirm button, so there is no
        // cancel choice.
        qcsDialogTextDetailView.setContentDetail(R.string.workbench_detect_mock_location);
        QcsDialog.Builder builder = new QcsDialog.Builder(getActivity(), R.string.workbench_dialog_common_title);
        builder.contentView = qcsDialogTextDetailView;
        QcsDialog.Builder b = builder.setConfirmText(R.string.workbench_close_mock_location);
        b.clickListener = (dialogInterface, which) -> onMockLocationDialogClick(dialogInterface, which);
        b.build().show();
    }

    private void onMockLocationDialogClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "795c68e5ecf91d63f9d74b2f8f326896", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "795c68e5ecf91d63f9d74b2f8f326896");
            return;
        }
        try {
            // The settings screen is started only while the fragment is attached, because
            // Fragment.startActivity throws when it is not. The catch also covers devices that
            // have no activity for this settings action.
            if (which == -1 && isAdded()) {
                startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // The dialog closes whether the settings screen opened or not.
        dialogInterface.dismiss();
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showOrderTip(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "005054a9fd0ad822d919518342277e26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "005054a9fd0ad822d919518342277e26");
            return;
        }
        // Nothing is shown when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(getActivity());
        qcsDialogTextDetailView.setContentDetail(msg);
        // Unbound-bank-card dialog: confirm opens the bind-card page, and cancel only closes it.
        QcsDialog.Builder builder = new QcsDialog.Builder(getActivity(), R.string.workbench_unbound_card_dialog_title);
        builder.contentView = qcsDialogTextDetailView;
        QcsDialog.Builder b = builder.setCancelText(R.string.workbench_unbound_card_dialog_negative)
                .setConfirmText(R.string.workbench_unbound_card_dialog_positive);
        b.clickListener = (dialogInterface, which) -> onUnboundCardDialogClick(dialogInterface, which);
        b.build().show();
    }

    private void onUnboundCardDialogClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "b1b3eb6c2e78f98489e853b29a8fbf6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "b1b3eb6c2e78f98489e853b29a8fbf6f");
            return;
        }
        // Opens the bind-card URL only when the service exists and the URL is non-empty; otherwise
        // it logs the service.
        if (which == -1) {
            if (this.webViewService == null || TextUtils.isEmpty(HomePageUrls.getBindBankCardUrl())) {
                Logger.trace(TAG, "mWebViewService: " + this.webViewService);
            } else {
                this.webViewService.openWebView(getActivity(), HomePageUrls.getBindBankCardUrl());
            }
        }
        dialogInterface.dismiss();
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showEmptyView(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "e5b042a9d2defa21619ed23715de1ab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "e5b042a9d2defa21619ed23715de1ab1");
            return;
        }
        // The activity is read once and captured by the click lambda, so the handler uses the same
        // activity that built the dialog.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(activity);
        qcsDialogTextDetailView.setContentDetail(msg);
        // Face-detect dialog: both buttons are tracked, and only confirm starts detection.
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.workbench_dialog_common_title);
        builder.contentView = qcsDialogTextDetailView;
        QcsDialog.Builder b = builder.setCancelText(R.string.workbench_face_detect_dialog_negative)
                .setConfirmText(R.string.workbench_face_detect_dialog_positive);
        b.clickListener = (dialogInterface, which) -> onFaceDetectDialogClick(activity, dialogInterface, which);
        b.build().show();
    }

    /**
     * Static because it needs only the captured activity, not the fragment.
     */
    private static void onFaceDetectDialogClick(Activity activity, DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{activity, dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "4546b9ccbacad8acd3a37e20b24a3757", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "4546b9ccbacad8acd3a37e20b24a3757");
            return;
        }
        // Cancel is only tracked. Confirm is tracked first, then the named router is looked up.
        if (which == -2) {
            HomepageWorkbenchTracker.getInstance().trackFaceDetectCancelClick();
        } else if (which == -1) {
            HomepageWorkbenchTracker.getInstance().trackFaceDetectConfirmClick();
            FaceActivityRouter router = ServiceLocator.getService(FaceActivityRouter.class, "FacePlusDetectActivityRouter");
            // If no router is registered under that name, no detection screen starts, but the
            // dialog still closes.
            if (router != null) {
                router.startDetect(activity);
            }
        }
        dialogInterface.dismiss();
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showDriverStatus(WindowWrapper window, int version) {
        if (PatchProxy.isSupport(new Object[]{window, new Integer(version)}, this, changeQuickRedirect, false, "be10bd765a30d22bb22d94f57a2f0b92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{window, new Integer(version)}, this, changeQuickRedirect, false, "be10bd765a30d22bb22d94f57a2f0b92");
            return;
        }
        // Built once with the current activity and no second argument, then reused for every later
        // window.
        if (this.driverDialog == null) {
            this.driverDialog = new ApiErrorDialogHelper(getActivity(), null);
        }
        // The version number is passed through unchanged together with the window data.
        this.driverDialog.showCommonWindow(window, version);
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showPhoneNumber(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "cabb0dd0486cf8b3d98efa0c7a9e8681", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "cabb0dd0486cf8b3d98efa0c7a9e8681");
        } else if (getActivity() != null) {
            ToastUtils2.showFailure(getActivity(), msg);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showStatusText(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "e8323ef78d191fe1f3530c7a207d371c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "e8323ef78d191fe1f3530c7a207d371c");
            return;
        }
        // Works like showToast, but empty text falls back to the spoken work-off string. It also
        // plays nothing when the basic config is missing.
        IHomePageConfig.BadgeCounts basicConfig = HomePageProvider.getInstance().getBasicConfig();
        if (basicConfig == null) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            s = getString(R.string.workbench_speak_work_off);
        }
        SoundSession.Builder b = new SoundSession.Builder();
        b.type = basicConfig.getUnreadCount();
        b.addText(2, s);
        QcsSoundsPlayerHandler.getInstance().play(b.build());
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showStatusTextIgnored(String s) {
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showError(ApiException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "1fd7eb80baff173b58452edab753ebb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "1fd7eb80baff173b58452edab753ebb5");
        } else if (getActivity() != null) {
            ToastUtils2.showFailure(getActivity(), exception.formatErrorMessage());
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void setRefreshing(boolean b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "085d61341dd78f94274b2ac173713be5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "085d61341dd78f94274b2ac173713be5");
            return;
        }
        // true shows the mode switch and the left divider, and false hides both.
        if (this.modeSwitchButton != null) {
            // Hiding the mode switch with GONE frees its space. The left
            // divider uses INVISIBLE instead, so it keeps its space in the panel.
            this.modeSwitchButton.setVisibility(b ? View.VISIBLE : View.GONE);
        }
        if (this.leftDivider != null) {
            this.leftDivider.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showRunningOrder(@Nullable OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "7c948b46be1529d4c874386a18be982e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "7c948b46be1529d4c874386a18be982e");
        } else if (orderInfo == null) {
            if (this.workSettingRouter != null) {
                this.workSettingRouter.startForResult(this, REQUEST_CODE_WORK_SETTING);
            } else {
                // Without a router, the user gets no screen and only an error is logged.
                Logger.error(TAG, "can not find WorkSettingRouter!!!");
            }
        } else {
            Logger.trace(TAG, "OpenModeSuccess: orderInfo != null");
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showLoadError(ApiException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "5188e717cfba8d8d42c3810e66d4655c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "5188e717cfba8d8d42c3810e66d4655c");
        } else if (getActivity() != null) {
            ToastUtils2.showFailure(getActivity(), exception.formatErrorMessage());
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void showNotices(List<String> missed) {
        if (PatchProxy.isSupport(new Object[]{missed}, this, changeQuickRedirect, false, "0697e04f5f78c1a439460b327959efb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{missed}, this, changeQuickRedirect, false, "0697e04f5f78c1a439460b327959efb3");
            return;
        }
        // The missing permissions are forwarded only when the host is a MainActivity. Any other
        // host, or a null activity, fails the instanceof check and the list is dropped.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showRequestPermissionDialog(missed);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void onRefreshDone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab23bee68ef5cadf04f5bcf17aa8964f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab23bee68ef5cadf04f5bcf17aa8964f");
            return;
        }
        // The GPS dialog is shown only when the host is a MainActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showGpsDialog();
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65bf497a1111e3a2a88e570f6657f5cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65bf497a1111e3a2a88e570f6657f5cb");
            return;
        }
        // Returns the panel to the off-work state: the button is enabled with the work-on text,
        // and the loading drawable is stopped.
        if (this.workStatusButton != null) {
            this.workStatusButton.setEnabled(true);
            this.workStatusButton.setText(R.string.workbench_work_on_btn);
        }
        if (this.buttonPanelAnimator != null) {
            this.buttonPanelAnimator.stop();
        }
        if (this.workOffButton != null) {
            // The work-off button is hidden, so only the work-status and mode buttons remain.
            this.workOffButton.setVisibility(View.GONE);
        }
        if (this.workStatusButton != null) {
            // The flag false applies the idle styling to both buttons. It is the counterpart of
            // the true flag used in setPanelVisible.
            FlavorLayoutHelper.getInstance().setWorkStatusButtonBackground(this.workStatusButton);
            FlavorLayoutHelper.getInstance().setWorkStatusButtonBackgroundByTheme(this.workStatusButton, false);
        }
        if (this.modeSwitchButton != null) {
            FlavorLayoutHelper.getInstance().setWorkStatusButtonBackgroundByTheme(this.modeSwitchButton, false);
        }
        // The right divider is hidden last; a missing divider just ends the method.
        if (this.rightDivider == null) {
            return;
        }
        this.rightDivider.setVisibility(View.GONE);
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void setPanelVisible(boolean enableAutoDispatch) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enableAutoDispatch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ab871ded36d57677a147864e8564f26e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enableAutoDispatch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ab871ded36d57677a147864e8564f26e");
            return;
        }
        // Enters the waiting state. Android does not deliver clicks to a disabled view, so
        // work-status taps stop reaching the presenter until the button is enabled again.
        if (this.workStatusButton != null) {
            this.workStatusButton.setEnabled(false);
            this.workStatusButton.setBackground(this.buttonPanelAnimator);
            // The label depends on whether automatic dispatch is on: the direct-order text when
            // true, the plain waiting text when false.
            if (enableAutoDispatch) {
                this.workStatusButton.setText(R.string.workbench_wait_direct_order);
            } else {
                this.workStatusButton.setText(R.string.workbench_wait_order);
            }
            FlavorLayoutHelper.getInstance().setWorkStatusButtonBackgroundByTheme(this.workStatusButton, true);
        }
        if (this.buttonPanelAnimator != null) {
            // The drawable was just set as the button background, so starting it animates the
            // button itself.
            this.buttonPanelAnimator.start();
        }
        if (this.workOffButton != null) {
            // The work-off button appears only in the waiting state.
            this.workOffButton.setVisibility(View.VISIBLE);
        }
        if (this.modeSwitchButton != null) {
            FlavorLayoutHelper.getInstance().setWorkStatusButtonBackgroundByTheme(this.modeSwitchButton, true);
        }
        if (this.buttonPanel != null) {
            // The whole button panel switches to the dark background while waiting.
            FlavorLayoutHelper.getInstance().setWorkStatusButtonDarkBackground(this.buttonPanel);
        }
        if (this.rightDivider == null) {
            return;
        }
        // The right divider is shown again, undoing the hide in hideLoading.
        this.rightDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // The cast throws ClassCastException for a presenter that is not a WorkbenchPresenter.
        // Call this before onViewCreated so the presenter gets attached there.
        this.presenter = (WorkbenchContract.WorkbenchPresenter) presenter;
    }

    @Override
    public final void showProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf559a94b0f0601f7acf5cdcfb64d794", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf559a94b0f0601f7acf5cdcfb64d794");
        } else if (!isAdded() || getActivity() == null) {
        } else {
            // A single non-cancelable progress bar is created on first use and reused for later
            // calls.
            if (this.progressBar == null) {
                this.progressBar = new QcsProgressBar(getActivity());
                this.progressBar.setCancelable(false);
            }
            // A failure while showing the progress bar is logged instead of thrown.
            try {
                this.progressBar.showMessage(getString(R.string.loading_message));
            } catch (Exception e) {
                Logger.error(TAG, "show progressbar failed s: " + e.getMessage());
            }
        }
    }

    @Override
    public final void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c0a3939db822495bd9ea1eba7a576b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c0a3939db822495bd9ea1eba7a576b2");
        } else if (this.progressBar != null && this.progressBar.isShowing()) {
            this.progressBar.dismiss();
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void updatePanel(List<IconData> iconData) {
        if (PatchProxy.isSupport(new Object[]{iconData}, this, changeQuickRedirect, false, "2ed70e70ddec9905c6f8f7c4a67bbef3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iconData}, this, changeQuickRedirect, false, "2ed70e70ddec9905c6f8f7c4a67bbef3");
        } else if (this.mainPanelAdapterView != null) {
            this.mainPanelAdapterView.showUserItems(iconData);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void updateHomePageConfig(IHomePageConfig.TopBarInfo topBarInfo) {
        if (PatchProxy.isSupport(new Object[]{topBarInfo}, this, changeQuickRedirect, false, "1e646cbb1500b30accc525aad6685ea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{topBarInfo}, this, changeQuickRedirect, false, "1e646cbb1500b30accc525aad6685ea8");
        } else if (this.mainPanelAdapterView != null) {
            this.mainPanelAdapterView.showConfig(topBarInfo);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void updateMessages(HomepageConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "fa1f5f5347a3e22bf46e9ee17d5a69a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "fa1f5f5347a3e22bf46e9ee17d5a69a5");
        } else if (this.mainPanelAdapterView != null) {
            this.mainPanelAdapterView.showHomepageInfo(config);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void onWorkStatusUpdated() {
        // Apart from the dispatch check, this callback has no effect on the view.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95836f5c6a1f300c6639f16542e2a640", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95836f5c6a1f300c6639f16542e2a640");
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchView
    public final void onWorkStatusCleared() {
        // Like onWorkStatusUpdated, this callback has no body beyond the dispatch check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c493fc162530cf0681dd1ecbcc463bf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c493fc162530cf0681dd1ecbcc463bf3");
        }
    }

    /** Refreshes the empty view whenever the workbench list content changes. */
    private static final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WorkbenchFragment fragment;

        /**
         * Only whole changes, insertions and removals are overridden; item-range changes and moves
         * do not refresh the empty view.
         */
        AdapterChangeObserver(WorkbenchFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
        public void onChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df9cf4e6713a89fb337c1229a934bada", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df9cf4e6713a89fb337c1229a934bada");
                return;
            }
            // The base call runs first, then the fragment's empty view is refreshed through the
            // static accessors.
            super.onChanged();
            WorkbenchFragment.updateEmptyView(this.fragment, WorkbenchFragment.getWorkbenchAdapter(this.fragment));
        }

        @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Object[] objArr = {Integer.valueOf(positionStart), Integer.valueOf(itemCount)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be96b5a42b69c5dbe5a19e31015df861", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be96b5a42b69c5dbe5a19e31015df861");
                return;
            }
            // Inserted items can make the empty placeholder unnecessary, so its visibility is
            // recomputed.
            super.onItemRangeInserted(positionStart, itemCount);
            WorkbenchFragment.updateEmptyView(this.fragment, WorkbenchFragment.getWorkbenchAdapter(this.fragment));
        }

        @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            Object[] objArr = {Integer.valueOf(positionStart), Integer.valueOf(itemCount)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13f4cf3287db168773049d438f1578fa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13f4cf3287db168773049d438f1578fa");
                return;
            }
            // Removed items can leave the list empty, so the placeholder visibility is recomputed.
            super.onItemRangeRemoved(positionStart, itemCount);
            WorkbenchFragment.updateEmptyView(this.fragment, WorkbenchFragment.getWorkbenchAdapter(this.fragment));
        }
    }

    /**
     * Receives the throttled clicks on the mode switch button.
     */
    private static final class ModeSwitchClickSubscriber extends Subscriber<Void> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WorkbenchFragment fragment;

        ModeSwitchClickSubscriber(WorkbenchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onNext(Void v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "32a53c3f8f3e11f9bb06b5acd72c095c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "32a53c3f8f3e11f9bb06b5acd72c095c");
                return;
            }
            // The presenter is read again on each use rather than cached, so a presenter set after
            // the clicks were wired is still picked up.
            if (WorkbenchFragment.getPresenter(this.fragment) != null) {
                WorkbenchFragment.getPresenter(this.fragment).refresh();
                // The click is tracked only when the presenter handled it.
                HomepageWorkbenchTracker.getInstance().trackModeSwitchClick();
                return;
            }
            Logger.trace(WorkbenchFragment.getLogTag(), "mPresenter is null");
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    /**
     * Receives the throttled clicks on the work-status button, which only arrive while the button
     * is enabled.
     */
    private static final class WorkStatusClickSubscriber extends Subscriber<Void> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WorkbenchFragment fragment;

        WorkStatusClickSubscriber(WorkbenchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onNext(Void v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "25b8fe09bf8a0313497b51fb5ca6e310", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "25b8fe09bf8a0313497b51fb5ca6e310");
                return;
            }
            // Without a presenter the tap is logged and dropped.
            if (WorkbenchFragment.getPresenter(this.fragment) == null) {
                Logger.trace(WorkbenchFragment.getLogTag(), "mPresenter is null");
                return;
            }
            // A null message asks the presenter to go on work without the car text that
            // showAlert's confirm button passes.
            WorkbenchFragment.getPresenter(this.fragment).requestWorkOn((String) null);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    }
}
