/*
 * Runs the home screen: it shows either a workbench fragment or an account-status web page,
 * depending on which status callback the presenter fires. It also routes order, cancel, dispatch
 * and permission dialogs through one shared DialogQueue. The constructor looks up services and
 * creates the queue, and onCreate inflates the layout, binds views, handles the launch intent and
 * only then creates the presenter. onStart and onResume ask the presenter to reload config and
 * driver status, and the presenter answers through the MainContract.View2 callbacks. The callbacks
 * share the flag mInitialJobSuccess, and the recover-order dialog holder is kept in a static field
 * so that static entry points can reach it. Each lifecycle step is also forwarded to every
 * IMainActivityLifeObserver found through ServiceLocator.
 */
package com.meituan.qcs.r.module.homepage.mainpage;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.ApiCommonWindow;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.bean.user.ProviderInfo;
import com.meituan.qcs.r.bean.user.WindowWrapper;
import com.meituan.qcs.dispatchqueue.internal.DispatchQueueImpl;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.city.CityInfoResult;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderRouter;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.account.AccountStatusWebFragment;
import com.meituan.qcs.r.module.homepage.api.IGuidePermission;
import com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver;
import com.meituan.qcs.r.module.homepage.ccfinishorder.OrderFinishByCcDialogHolder;
import com.meituan.qcs.r.module.homepage.dialog.ApiErrorDialogHelper;
import com.meituan.qcs.r.module.homepage.drawer.DrawerMenuFragment;
import com.meituan.qcs.r.module.homepage.drawer.DrawerPresenterImpl;
import com.meituan.qcs.r.module.homepage.drawer.DrawerStatistics;
import com.meituan.qcs.r.module.homepage.drawer.DriverDataRepository;
import com.meituan.qcs.r.module.homepage.flavor.HomePageUrls;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.r.module.homepage.homeflutterimpl.FlutterCancelOrderView;
import com.meituan.qcs.r.module.homepage.homeflutterimpl.FlutterDrawPresenter;
import com.meituan.qcs.r.module.homepage.homeflutterimpl.FlutterMainPresenter;
import com.meituan.qcs.r.module.homepage.homeflutterimpl.GuidePermissionImpl;
import com.meituan.qcs.r.module.homepage.homeflutterimpl.StationDriverLocDialog;
import com.meituan.qcs.r.module.homepage.legal.AgreementLegalPresenter;
import com.meituan.qcs.r.module.homepage.legal.AgreementLegalView;
import com.meituan.qcs.r.module.homepage.legal.LegalRepositoryImpl;
import com.meituan.qcs.driver.module.homepage.model.DispatchMessage;
import com.meituan.qcs.driver.module.homepage.model.ProviderList;
import com.meituan.qcs.driver.module.homepage.model.StationPushMessage;
import com.meituan.qcs.r.module.homepage.permission.danger.PermissionCallback;
import com.meituan.qcs.r.module.homepage.permission.danger.PermissionChecker2;
import com.meituan.qcs.r.module.homepage.permission.danger.PermissionDangerDialog;
import com.meituan.qcs.r.module.homepage.permission.guide.processor.IPermissionDialogProcessor;
import com.meituan.qcs.r.module.homepage.polling.NOrderManager;
import com.meituan.qcs.r.module.homepage.provider.ProviderPresenterImpl;
import com.meituan.qcs.r.module.homepage.provider.ProviderRemoteDataSource;
import com.meituan.qcs.r.module.homepage.provider.ProviderSelectFragment;
import com.meituan.qcs.rider.module.homepage.push.WorkStatusPollHandler;
import com.meituan.qcs.r.module.homepage.recoverorder.ContinueOrderDialogHolder;
import com.meituan.qcs.r.module.homepage.recoverorder.NewAssignOrderDialogHolder;
import com.meituan.qcs.r.module.homepage.utils.CommonWindowDialogs;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.r.module.homepage.utils.LocatePermissionChecker;
import com.meituan.qcs.r.module.homepage.utils.PermissionUtils;
import com.meituan.qcs.r.module.homepage.widget.BookOrderPopup;
import com.meituan.qcs.r.module.homepage.widget.ComplexButton;
import com.meituan.qcs.r.module.homepage.widget.DispatchDialog;
import com.meituan.qcs.r.module.homepage.widget.ProviderSelectPopup;
import com.meituan.qcs.r.module.homepage.widget.PunchInDialog;
import com.meituan.qcs.r.module.homepage.widget.StationDriverLocController;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.homepage.workbench.WorkbenchFragment;
import com.meituan.qcs.r.module.homepage.workbench.WorkbenchModelImpl;
import com.meituan.qcs.r.module.homepage.workbench.WorkbenchPresenter;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.BackStartUtils;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.module.toolkit.FloatWindowUtils;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.onroad.api.IOnRoadRouter;
import com.meituan.qcs.ride.service.api.IOnroadServiceInterface;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity plays four roles: it builds the customer-service button for the account web page,
 * receives presenter callbacks as MainContract.View2, answers the retry button of LoadFailedView,
 * and takes results from PermissionChecker2 as a PermissionCallback.
 */
public class MainActivity extends BaseActivity implements AccountStatusWebFragment.NavButtonListener, MainContract.View2,
        LoadFailedView.RetryCallback, PermissionCallback {
    /**
     * Route name that showSwitchProviderPage passes to IFlutterRouter.startFlutterActivity. Any
     * change must match the route registered on the Flutter side.
     */
    private static final String SWITCH_PROVIDER_FLUTTER_PATH = "switchProvider";
    /**
     * Consulted by the PatchProxy.isSupport check at the head of every method in this class. While
     * it yields support, the method's own body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static so that the static showRecoverDialog can reach it without an instance. initElements
     * creates a new holder on each onCreate, replacing any previous one. onDestroy releases it and
     * sets it to null, so a static call between instances finds null and shows no dialog.
     */
    protected static ContinueOrderDialogHolder mOrderRecoverDialogHolder;
    /**
     * Stays false until onStatusAllowed or onStatusDenied runs. While it is false, every normal
     * start passes true to loadDriverStatus, so the status fetch keeps being forced until one
     * status result has arrived.
     */
    private boolean mInitialJobSuccess;
    /**
     * Created lazily by showProviderSelectFragment the first time a provider list arrives. Until
     * then it is null, and the drawer button and hideProviderSelectFragment skip it.
     */
    private ProviderSelectFragment mProviderSelectFragment;

    /**
     * Marked nullable and null-checked before use in handleIntent, so a missing cancel-order
     * service only skips clearing the stored cancel notice.
     */
    @Nullable
    private ICancelOrderRouter mCancelOrderRouter;
    /**
     * Started in onStatusAllowed and stopped in onStatusDenied. Both calls are skipped when the
     * lookup gave null.
     */
    @Nullable
    private IOnroadServiceInterface mOnroadServiceInterface;

    /**
     * Hidden in onCreate, filled and shown by onNavButtonCreate while the account web page is up,
     * and hidden again once onStatusAllowed switches to the workbench.
     */
    private ComplexButton mCustomerServiceButton;

    /**
     * Filled by showWorkbenchFragment, either from the fragment manager by tag or as a new
     * instance. reLoad refreshes it only when it is non-null.
     */
    private WorkbenchFragment mWorkbenchFragment;
    private AccountStatusWebFragment mAccountStatusWebFragment;
    private DrawerMenuFragment mDrawerMenuFragment;
    /**
     * Paired with mWorkbenchFragment. It is the target for status updates, the work-status extras
     * in intents and the work-off button of API dialogs.
     */
    private WorkbenchPresenter mWorkbenchPresenter;

    /**
     * Kept in a field so that onDestroy can unregister the same instance that onCreate registered
     * on the driver.
     */
    private LoginStateListener loginEventChangeListener;

    private static final String TAG = "MainActivity";
    /**
     * Set to true by onStatusAllowed. onPause reports a workbench page-disappear event only after
     * the workbench has been shown at least once.
     */
    private boolean mWorkbenchShow;
    /**
     * Assigned in onCreate, Flutter or native variant, or replaced through setPresenter. onDestroy
     * calls onDetachView on it without a null check, so it must be set by then.
     */
    private MainContract.Presenter mPresenter;
    private BookOrderPopup mBookOrderPopupWindow;
    private ApiErrorDialogHelper mGeneralErrorDialog;
    private StationDriverLocController mStationDriverLocDialog;
    private ProviderSelectPopup mProviderSelectPopupWindow;

    /**
     * May be null or empty. Each fan-out loop below checks for null before iterating.
     */
    @Nullable
    private List<IMainActivityLifeObserver> mIMainActivityLifeObservers;
    private IGuidePermission mGuidePermission;

    /**
     * Created in the constructor with this activity and shared with every dialog helper. Dialogs
     * are shown, searched and removed by DialogTag, and all of them are dropped in onDestroy.
     */
    private DialogQueue mDialogQueue;

    /**
     * Holds the dialog for an order closed by customer service. onDestroy and cancel notices act
     * only on the holder currently referenced here.
     */
    private OrderFinishByCcDialogHolder mOrderFinishByCCDialogHolder;

    /**
     * Created lazily by checkGPS, which first runs in onStart. Until then showGpsDialog has
     * nothing to delegate to.
     */
    private LocatePermissionChecker locatePermissionChecker;

    /**
     * Public entry for showing the GPS prompt. It does nothing if no onStart has run yet, because
     * only checkGPS creates the checker.
     */
    public void showGpsDialog() {
        // Every method in this class opens with this check: when PatchProxy.isSupport reports a
        // redirect on changeQuickRedirect, accessDispatch runs with the same arguments instead and
        // the rest of the body is skipped. The pattern repeats unchanged below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "554218af5dc559acf615d132d7241211", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "554218af5dc559acf615d132d7241211");
            return;
        }
        if (locatePermissionChecker != null) {
            locatePermissionChecker.showGpsDialog();
        }
    }

    /**
     * Static helper taking a Context, so it overloads rather than replaces the instance
     * getIntent() that onCreate reads. From a non-Activity context it adds NEW_TASK, which is
     * required to start an activity outside a task, and CLEAR_TOP, which brings an existing
     * MainActivity to the front and finishes any activities above it.
     */
    public static Intent getIntent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "e35cd6242ef45cffb7aa0613eef17ce2", 4611686018427387904L)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "e35cd6242ef45cffb7aa0613eef17ce2");
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            return intent;
        }
    }

    /**
     * Plain launch with no extras. handleIntent finds nothing to act on beyond the on-road check.
     */
    public static void show(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "23ab3bbd4f0875d536c55c43d7cf8917", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "23ab3bbd4f0875d536c55c43d7cf8917");
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The boolean travels as extra_work_status. In handleIntent, false re-initialises the
     * workbench and true requests going on work only when the driver is not already online.
     */
    public static void show(Activity activity, boolean params) {
        if (PatchProxy.isSupport(new Object[]{activity, params ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "6cc94c22e861a5f145660f9d9a07437d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, params ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "6cc94c22e861a5f145660f9d9a07437d");
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("extra_work_status", params);
            activity.startActivity(intent);
        }
    }

    /**
     * Launches with the order as extra_assign_order. handleIntent then shows either the assign
     * dialog or the recover dialog, depending on the driver's dispatch type. A null orderInfo is
     * logged as "null", and the extra is still put.
     */
    public static void show(Context context, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{context, orderInfo}, null, changeQuickRedirect, true, "d01901bec1fb66c2f6dc3c6056e50871", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderInfo}, null, changeQuickRedirect, true, "d01901bec1fb66c2f6dc3c6056e50871");
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("extra_assign_order", orderInfo);
            // Same rule as getIntent: a non-Activity context needs NEW_TASK for the launch to be
            // allowed.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                Logger.trace(TAG, "try recover order " + (orderInfo == null ? "null" : orderInfo.orderId));
                // The intent is wrapped in a one-shot PendingIntent with request code 1 and sent
                // at once. If that send throws CanceledException, the launch falls back to a
                // direct startActivity, and any failure there is only logged.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT);
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger.error(TAG, "recover new order failed " + e.getMessage());
                try {
                    context.startActivity(intent);
                } catch (Exception e2) {
                    Logger.error(TAG, "recover new order failed" + e2.getMessage());
                }
            }
        }
    }

    /**
     * Runs before onCreate, so it touches no views. It resolves the services and builds the dialog
     * queue here so that every lifecycle callback, including the early handleIntent in onCreate,
     * finds them already set.
     */
    public MainActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24395772dc5b1a43a04e6e6705b156e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24395772dc5b1a43a04e6e6705b156e3");
            return;
        }
        mInitialJobSuccess = false;
        mDialogQueue = new DialogQueue(this);
        mCancelOrderRouter = ServiceLocator.getDefaultService(ICancelOrderRouter.class);
        mOnroadServiceInterface = ServiceLocator.getDefaultService(IOnroadServiceInterface.class);
        mIMainActivityLifeObservers = ServiceLocator.getServices(IMainActivityLifeObserver.class);
        mGuidePermission = new GuidePermissionImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ef770a9fcd9df11ca0fe49d8f953fefc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ef770a9fcd9df11ca0fe49d8f953fefc");
            return;
        }
        // The order matters: the layout must be set before initElements looks up views, and
        // initElements must finish before handleIntent, because intent handling uses the views,
        // the workbench presenter and the static recover holder.
        super.onCreate(savedInstanceState);
        int layoutId = FlavorLayoutHelper.getInstance().getMainActivityLayout();
        setContentView(layoutId);
        // Automatic page tracking is switched off. Page view and disappear events are sent by hand
        // instead, through HomepageWorkbenchTracker in onStatusAllowed and onPause and through
        // DrawerStatistics in the drawer listener.
        PageStatistics.disablePageTracking(this);
        PageStatistics.disableAutoPageDisappear(this);
        initElements();
        keepScreenOnEnabled();
        // This runs before mPresenter is assigned. A cancel notice handled here therefore always
        // takes the cancel-dialog branch of showOrderHasBeenCanceledDialog, because that method's
        // recover branch needs a non-null presenter.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        // The same isDarkMode switch chooses between the Flutter and native variants of the
        // presenter here, of the drawer presenter, of the cancel-order view and of the station
        // location dialog.
        IHomePageConfig.FeatureSwitches homePageFlutterJudge = HomePageProvider.getInstance().getStatusConfig();
        if (homePageFlutterJudge != null && homePageFlutterJudge.isDarkMode()) {
            mPresenter = new FlutterMainPresenter(MainActivity.this, new MainInteractor());
        } else {
            mPresenter = new MainPagePresenter(MainActivity.this, new MainInteractor());
        }
        // Attaching makes the presenter able to call back into this view. It is detached first
        // thing in onDestroy.
        mPresenter.onAttachView(this);
        mCustomerServiceButton = (ComplexButton) findViewById(R.id.btn_customer_service);
        // Hidden until the account web page supplies a button through onNavButtonCreate.
        mCustomerServiceButton.setVisibility(View.GONE);
        initQaView();

        if (mIMainActivityLifeObservers != null && mIMainActivityLifeObservers.size() > 0) {
            for (IMainActivityLifeObserver o : mIMainActivityLifeObservers) {
                o.onActivityCreate();
            }
        }
        // Handles the case where the driver logs in after the activity exists. It brings up the
        // workbench, reloads config and status with the same forcing rule as a normal start, runs
        // the start-time observer and permission step, and wakes the dispatch queue. The other
        // three callbacks are intentionally empty.
        loginEventChangeListener = new LoginStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLogin() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8113674561cbe944a21371268a98d921", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8113674561cbe944a21371268a98d921");
                    return;
                }
                showWorkbenchFragment();
                if (mPresenter != null) {
                    mPresenter.reloadConfig(false);
                    // Passes true until a first status result has set mInitialJobSuccess,
                    // mirroring onStartEvent(false).
                    mPresenter.loadDriverStatus(!mInitialJobSuccess);
                }
                observeOnstart();
                DispatchQueueImpl.getInstance().signalDispatcher();
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onLogUpdate() {
            }

            @Override
            public void onLogCancel() {
            }
        };
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(loginEventChangeListener);
        // Font-size reporting runs once per creation of the activity.
        HomepageWorkbenchTracker.getInstance().reportFontSizeChange();
    }

    private TextView mQaView;

    /**
     * Shows the QA entry only when the entry config exists and is enabled, and hides it otherwise.
     * The config object is captured as final when this runs, so a click always uses the intent
     * from the config as it was at creation time.
     */
    private void initQaView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bac448dba2540b0d3f07e3922736c376", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bac448dba2540b0d3f07e3922736c376");
            return;
        }
        mQaView = (TextView) findViewById(R.id.tv_qa);
        final IHomePageConfig.MainEntryConfig entryConfig = HomePageProvider.getInstance().getEntryConfig();
        if (entryConfig != null && entryConfig.isEnabled()) {
            mQaView.setVisibility(View.VISIBLE);
            mQaView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c6b2e1fc5b7602a207c90c842a6c1a96", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c6b2e1fc5b7602a207c90c842a6c1a96");
                        return;
                    }
                    Intent intent = entryConfig.getIntent();
                    startActivity(intent);
                }
            });
        } else {
            mQaView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWorkStatusChanged(boolean online) {
        if (PatchProxy.isSupport(new Object[]{online ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "bff13bdb0611bd7787dc0582f6b0a8c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{online ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "bff13bdb0611bd7787dc0582f6b0a8c0");
            return;
        }
        if (mTitleArrowIv == null) {
            return;
        }
        AccountStatus accountStatus = DriverManagerImpl.getInstance().getDriver().getAccountStatus();
        if (online && accountStatus == AccountStatus.NORMAL) {
            mTitleArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.homepage_ic_titlebar_drop_down_disable));
        } else {
            mTitleArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.homepage_ic_titlebar_drop_down));
        }
    }

    @Override
    public void showGuidePermissionDialog(IPermissionDialogProcessor.PermissionType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "e39ad9efe7f1463c7d2f088d48a0abb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "e39ad9efe7f1463c7d2f088d48a0abb2");
            return;
        }
        PermissionUtils.logPermission(TAG, "展示悬浮窗了");
        if (mDialogQueue.contains(DialogQueue.DialogTag.PERMISSION_GUIDE)) {
            PermissionUtils.logPermission(TAG, "正在展示guide");
            return;
        }
        Dialog dialog = realCreatePermissionDialog(type);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "dd6b9b1102aae7ed3fc881b49c1476b6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "dd6b9b1102aae7ed3fc881b49c1476b6");
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.checkDriverStatus();
                }
            }
        });
        mDialogQueue.show(dialog, DialogQueue.DialogTag.PERMISSION_GUIDE);
    }

    /**
     * 按类型创建权限引导弹窗
     */
    private Dialog realCreatePermissionDialog(IPermissionDialogProcessor.PermissionType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "842049ae6f100d1287e2d5a1fff55265", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "842049ae6f100d1287e2d5a1fff55265");
        } else if (type == IPermissionDialogProcessor.PermissionType.FLOAT_WINDOW) {
            PermissionUtils.logPermission("GuidePermission", "realCreatePermissionDialog FLOAT_WINDOW");
            return floatWindowDialog();
        } else if (type == IPermissionDialogProcessor.PermissionType.BACK_START) {
            PermissionUtils.logPermission("GuidePermission", "realCreatePermissionDialog BACK_START");
            return backStartDialog();
        }
        return null;
    }

    /**
     * Builds the dialog that points to the background-start setting. Any button press first calls
     * dismissGuide. Confirm opens the setting, records the click and dismisses the dialog; cancel
     * only records the click. A show listener records each time the dialog appears.
     */
    private Dialog backStartDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da075e4ca425314c0d755b432895a7a6", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da075e4ca425314c0d755b432895a7a6");
        }
        QcsDialogTextDetailView view = new QcsDialogTextDetailView(this);
        view.setContentDetail(R.string.home_page_workbench_guide_back_start_content);
        QcsDialog.Builder builder = new QcsDialog.Builder(this, R.string.workbench_guide_back_start_title);
        builder.contentView = view;
        builder = builder.setConfirmText(R.string.workbench_open_permission)
                .setCancelText(R.string.workbench_cancel_permission);
        builder.clickListener = (dialog, which) -> {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, MainActivity.this, changeQuickRedirect, false, "c2c73c9479868ba9d97ca493ffbb564d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, MainActivity.this, changeQuickRedirect, false, "c2c73c9479868ba9d97ca493ffbb564d");
                        return;
                    }
                    mGuidePermission.dismissGuide();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        BackStartUtils.openBackStartSetting();
                        HomepageWorkbenchTracker.getInstance().trackBackStartConfirmClick();
                        dialog.dismiss();
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        HomepageWorkbenchTracker.getInstance().trackBackStartCancelClick();
                    }
                };
        QcsDialog dialog = builder.build();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "024720a043192ff976b4348ade296a2c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "024720a043192ff976b4348ade296a2c");
                    return;
                }
                HomepageWorkbenchTracker.getInstance().trackBackStartDialogShow();
            }
        });
        return dialog;
    }

    /**
     * Same structure as backStartDialog, but for the floating-window setting. Here every button
     * press calls showGuide, and confirm opens the floating-window settings for this activity
     * before dismissing.
     */
    private Dialog floatWindowDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d97e63a714e21a48469707cb06da082", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d97e63a714e21a48469707cb06da082");
        }
        QcsDialogTextDetailView view = new QcsDialogTextDetailView(this);
        view.setContentDetail(R.string.home_page_workbench_guide_float_window_content);
        QcsDialog.Builder builder = new QcsDialog.Builder(this, R.string.workbench_guide_float_window_title);
        builder.contentView = view;
        builder = builder.setConfirmText(R.string.workbench_open_permission)
                .setCancelText(R.string.workbench_cancel_permission);
        builder.clickListener = (dialog, which) -> {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, MainActivity.this, changeQuickRedirect, false, "b248924237cb4cbadeb5c9f13c2b3fc4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, MainActivity.this, changeQuickRedirect, false, "b248924237cb4cbadeb5c9f13c2b3fc4");
                        return;
                    }
                    mGuidePermission.showGuide();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        FloatWindowUtils.openFloatWindowSetting(MainActivity.this);
                        HomepageWorkbenchTracker.getInstance().trackFloatWindowConfirmClick();
                        dialog.dismiss();
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        HomepageWorkbenchTracker.getInstance().trackFloatWindowCancelClick();
                    }
                };
        QcsDialog dialog = builder.build();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "b86911ba7aeec20382e93e0a54492b4c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "b86911ba7aeec20382e93e0a54492b4c");
                    return;
                }
                HomepageWorkbenchTracker.getInstance().trackFloatWindowDialogShow();
            }
        });
        return dialog;
    }

    @Override
    public void initToolBar(ViewOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, false, "17f2832823d4e5b29875b926b50b74af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, false, "17f2832823d4e5b29875b926b50b74af");
            return;
        }
        super.initToolBar(options);
        options.marginStart = R.string.home_page_main_title;
        options.visible = false;
    }

    @Override
    public void setPresenter(Presenter pPresenter) {
        mPresenter = (MainContract.Presenter) pPresenter;
    }

    /**
     * Keeps the screen on for as long as this activity's window is visible.
     */
    private void keepScreenOnEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f3cd127af4f88ba2105a4d80cf0fc35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f3cd127af4f88ba2105a4d80cf0fc35");
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Creates the location checker on first use, bound to the shared dialog queue, then runs a
     * location check. It is called on every onStart and again after permissions are granted.
     */
    private void checkGPS() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3c0b3e86c099c8a39a49021917745d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3c0b3e86c099c8a39a49021917745d0");
            return;
        }
        if (locatePermissionChecker == null) {
            locatePermissionChecker = new LocatePermissionChecker(this, mDialogQueue);
        }
        locatePermissionChecker.checkLocation();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7995ddb6eb101ae4cf48e94ab1d82cf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7995ddb6eb101ae4cf48e94ab1d82cf1");
            return;
        }
        super.onStart();
        onStartEvent(false);
        checkGPS();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69ad84087e348a23a66623ccf8fa15a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69ad84087e348a23a66623ccf8fa15a4");
            return;
        }
        super.onResume();
        onResumeEvent(false);
        showBookingOrder();
    }

    /**
     * Creates the popup once and re-anchors it below the drawer button on each resume, shifted by
     * -12 dp converted to pixels. The drawer button and onPause dismiss it.
     */
    private void showBookingOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2eda4cb75f336325d150d97325515f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2eda4cb75f336325d150d97325515f8");
            return;
        }
        if (mBookOrderPopupWindow == null) {
            mBookOrderPopupWindow = new BookOrderPopup(this);
        }
        mBookOrderPopupWindow.showAnchored(mDrawerBtn, DisplayUtils.dpToPx(this, -12.0F));
    }

    private void onStartEvent(boolean switchProvider) {
        if (PatchProxy.isSupport(new Object[]{switchProvider ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "cde3070097e27f89ff45658e45c88a28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{switchProvider ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "cde3070097e27f89ff45658e45c88a28");
            return;
        }
        if (mPresenter != null) {
            // The true branch comes from a provider switch; the false branch is the normal start.
            // In the normal branch, the status fetch is forced until an initial status has
            // succeeded.
            if (switchProvider) {
                mPresenter.reloadConfig(true);
                mPresenter.loadDriverStatus(false);
            } else {
                mPresenter.reloadConfig(false);
                mPresenter.loadDriverStatus(!mInitialJobSuccess);
            }
        }
        // Start-time observers and the permission request run only for a logged-in driver. A
        // driver who logs in later gets the same step from the login listener.
        if (DriverManagerImpl.getInstance().getDriver().isLogin()) {
            observeOnstart();
        }
    }

    /**
     * Shared by onStartEvent and the login listener. It tells every observer that the activity
     * started, then asks PermissionChecker2 for permissions with this activity as the callback.
     * The result comes back through onPermissionGrant or onPermissionReject.
     */
    private void observeOnstart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ead5a4c53d2404c089eacbdbf958f9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ead5a4c53d2404c089eacbdbf958f9f");
            return;
        }
        if (mIMainActivityLifeObservers != null && mIMainActivityLifeObservers.size() > 0) {
            for (IMainActivityLifeObserver o : mIMainActivityLifeObservers) {
                o.onActivityStart();
            }
        }

        PermissionChecker2.SingletonHolder.INSTANCE.requestPermissions(false, MainActivity.this);
    }

    /**
     * Passing true makes this method do nothing. reLoad forwards its switchProvider flag here, so
     * a provider switch skips the dispatcher signal and the resume notifications, and only a
     * normal resume or retry performs them.
     */
    private void onResumeEvent(boolean isMIUIui) {
        if (PatchProxy.isSupport(new Object[]{isMIUIui ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "836bf95d0e8cf12ec78bb855b4839da7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isMIUIui ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "836bf95d0e8cf12ec78bb855b4839da7");
            return;
        }
        if (isMIUIui) {
            return;
        }
        if (DriverManagerImpl.getInstance().getDriver().isLogin()) {
            DispatchQueueImpl.getInstance().signalDispatcher();
        }
        if (mIMainActivityLifeObservers != null && mIMainActivityLifeObservers.size() > 0) {
            for (IMainActivityLifeObserver o : mIMainActivityLifeObservers) {
                o.onActivityResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d59b63db6acb6adab2bf85207c313c82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d59b63db6acb6adab2bf85207c313c82");
            return;
        }
        super.onPause();
        // The workbench page-disappear event is sent only once onStatusAllowed has reported a page
        // view.
        if (mWorkbenchShow) {
            HomepageWorkbenchTracker.getInstance().pageDisappear();
        }
        if (mBookOrderPopupWindow != null) {
            mBookOrderPopupWindow.dismiss();
        }
        if (mIMainActivityLifeObservers != null && mIMainActivityLifeObservers.size() > 0) {
            for (IMainActivityLifeObserver o : mIMainActivityLifeObservers) {
                o.onActivityPause();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9161c5f8a6187737b551ee5e3117ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9161c5f8a6187737b551ee5e3117ae0");
            return;
        }
        super.onStop();
        if (mIMainActivityLifeObservers != null && mIMainActivityLifeObservers.size() > 0) {
            for (IMainActivityLifeObserver o : mIMainActivityLifeObservers) {
                o.onActivityStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "339a2cf02710b8ab0c93922715360150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "339a2cf02710b8ab0c93922715360150");
            return;
        }
        // The presenter is detached first, so no callbacks arrive while the dialogs and holders
        // below are torn down. The static recover holder is also set to null, so that
        // showRecoverDialog cannot reach a holder tied to this destroyed activity.
        mPresenter.onDetachView(this);
        if (mOrderRecoverDialogHolder != null) {
            mOrderRecoverDialogHolder.releaseHolder();
            mOrderRecoverDialogHolder = null;
        }
        if (mOrderAssignDialogHolder != null) {
            mOrderAssignDialogHolder.releaseHolder();
        }
        if (mOrderFinishByCCDialogHolder != null) {
            mOrderFinishByCCDialogHolder.removeFromQueue();
        }
        if (mAccountStatusWebFragment != null) {
            // The fragment keeps a reference to this activity as its nav listener. Clearing it
            // stops later calls into onNavButtonCreate.
            mAccountStatusWebFragment.navListener = null;
        }

        if (mAgreementLegalView != null) {
            mAgreementLegalView.detachView();
        }
        if (mStationDriverLocDialog != null) {
            mStationDriverLocDialog.release();
        }
        if (mIMainActivityLifeObservers != null && mIMainActivityLifeObservers.size() > 0) {
            for (IMainActivityLifeObserver o : mIMainActivityLifeObservers) {
                o.onActivityDestroy();
            }
        }

        // Drops every queued and showing dialog at once, after the holders above have been
        // released.
        mDialogQueue.removeAllDialogs();
        //注销登录态
        if (null != loginEventChangeListener) {
            DriverManagerImpl.getInstance().getDriver().removeLoginStateListener(loginEventChangeListener);
        }
        super.onDestroy();
    }

    private ImageView mRedDotIv;
    private ImageView mTitleLogoIv;
    private ImageView mTitleArrowIv;
    private TextView mTitleTv;
    private View mTitleLayout;
    private ImageButton mDrawerBtn;
    private QcsProgressBar mProgressBar;

    /**
     * Retry placeholder. showRetryError shows it, and both showWorkbenchFragment and
     * onStatusDenied hide it once real content is shown.
     */
    private LoadFailedView mRetryLoadingViewControl;

    /**
     * Binds the title bar, drawer, drawer menu presenter, legal agreement view and recover-dialog
     * holder. It must run after setContentView and before handleIntent and any presenter callback,
     * because those read these fields.
     */
    private void initElements() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f6480131df869b18b86eb27755abbec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f6480131df869b18b86eb27755abbec");
            return;
        }
        mRetryLoadingViewControl = new LoadFailedView(this, this);
        mRedDotIv = (ImageView) findViewById(R.id.iv_red_dot);
        mTitleLayout = findViewById(R.id.layout_title);
        // 标题栏点击不做处理
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8838017cc5118cfc8f1cf73f38d50f39", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8838017cc5118cfc8f1cf73f38d50f39");
                    return;
                }
            }
        });
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleLogoIv = (ImageView) findViewById(R.id.iv_title_provider_logo);
        mTitleArrowIv = (ImageView) findViewById(R.id.iv_title_arrow);

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only the open and close events matter: they report drawer page view and page disappear
        // to DrawerStatistics.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (PatchProxy.isSupport(new Object[]{drawerView}, this, changeQuickRedirect, false, "e89ab92e7200ae1a1b4a58ab05cecb11", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{drawerView}, this, changeQuickRedirect, false, "e89ab92e7200ae1a1b4a58ab05cecb11");
                    return;
                }
                DrawerStatistics.getInstance().pageView();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (PatchProxy.isSupport(new Object[]{drawerView}, this, changeQuickRedirect, false, "1fc71bea9a6d1fbf429cc7eff9280091", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{drawerView}, this, changeQuickRedirect, false, "1fc71bea9a6d1fbf429cc7eff9280091");
                    return;
                }
                DrawerStatistics.getInstance().pageDisappear();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        final View navView = findViewById(R.id.fm_nav_view);
        mDrawerBtn = (ImageButton) findViewById(R.id.btn_drawer);
        // Opening the drawer also closes the booking popup and collapses the provider panel if it
        // is visible, so neither stays drawn over the drawer.
        mDrawerBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "78109b847b23b98dd3263fa495b1e79d", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "78109b847b23b98dd3263fa495b1e79d");
                    return;
                }
                drawerLayout.openDrawer(navView);
                if (mBookOrderPopupWindow != null) {
                    mBookOrderPopupWindow.dismiss();
                }
                HomepageWorkbenchTracker.getInstance().trackDrawerButtonClick();
                if (mProviderSelectFragment != null && !mProviderSelectFragment.isHidden()) {
                    mProviderSelectFragment.hidePanel(false);
                }
            }
        });
        // A logged-in driver sees the workbench at once. Otherwise the login listener shows it
        // later.
        if (DriverManagerImpl.getInstance().getDriver().isLogin()) {
            showWorkbenchFragment();
        }
        // The drawer fragment is declared in the layout and found by its container id. Its
        // presenter is created next but not stored here, and only the fragment reference is kept.
        mDrawerMenuFragment = (DrawerMenuFragment) getSupportFragmentManager().findFragmentById(R.id.fm_nav_view);
        IHomePageConfig.FeatureSwitches homePageFlutterJudge = HomePageProvider.getInstance().getStatusConfig();
        if (homePageFlutterJudge != null && homePageFlutterJudge.isDarkMode()) {
            new FlutterDrawPresenter(mDrawerMenuFragment, new DriverDataRepository());
        } else {
            new DrawerPresenterImpl(mDrawerMenuFragment, new DriverDataRepository());
        }
        // Lets the drawer menu close the drawer it lives in.
        mDrawerMenuFragment.closeListener = new FlavorLayoutHelper.FlavorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ac3e1f0bc621de243a22b04c394b50b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ac3e1f0bc621de243a22b04c394b50b");
                    return;
                }
                if (drawerLayout != null && navView != null) {
                    drawerLayout.closeDrawer(navView);
                }
            }
        };

        // The legal view is attached here and detached in onDestroy. Signature updates reach it
        // through showAgreementLegalDialog.
        mAgreementLegalView = new AgreementLegalView(this);
        new AgreementLegalPresenter(mAgreementLegalView, new LegalRepositoryImpl());
        mAgreementLegalView.attachView();
        // Replaces the static holder for each new activity instance, so the static
        // showRecoverDialog always targets the newest activity.
        mOrderRecoverDialogHolder = new ContinueOrderDialogHolder(this, mDialogQueue);
    }

    /**
     * Looks the fragment up by tag first, so that a fragment restored by the fragment manager
     * after recreation is reused instead of duplicated. A presenter is then created for it if none
     * exists. The fragment is placed with replace into fragment_stub, which removes the account
     * web fragment if that one was there. It commits synchronously, so the fragment is attached
     * when this returns.
     */
    private void showWorkbenchFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14e5f83d3e686ee552af790aa8698d05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14e5f83d3e686ee552af790aa8698d05");
            return;
        }
        mWorkbenchFragment = (WorkbenchFragment) getSupportFragmentManager().findFragmentByTag(FragmentTags.workbenchFragmentTag);
        if (mWorkbenchFragment == null) {
            Logger.trace(TAG, "mWorkbenchFragment == null");
            mWorkbenchFragment = WorkbenchFragment.newInstance();
            mWorkbenchPresenter = new WorkbenchPresenter(mWorkbenchFragment, new WorkbenchModelImpl());
        }
        if (mWorkbenchPresenter == null) {
            Logger.trace(TAG, "workbenchPresenter == null");
            mWorkbenchPresenter = new WorkbenchPresenter(mWorkbenchFragment, new WorkbenchModelImpl());
        }
        if (!mWorkbenchFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stub, mWorkbenchFragment, FragmentTags.workbenchFragmentTag).commitNowAllowingStateLoss();
        }
        mRetryLoadingViewControl.hideStub();
    }

    @Override
    public void onStatusDenied(@NonNull DriverStatus driverStatus) {
        if (PatchProxy.isSupport(new Object[]{driverStatus}, this, changeQuickRedirect, false, "598b5a2a823f638840df6ef1d7c69168", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverStatus}, this, changeQuickRedirect, false, "598b5a2a823f638840df6ef1d7c69168");
            return;
        }
        Logger.trace(TAG, "status_denied");
        // Reaching a denied status still counts as a finished initial check. This stops
        // loadDriverStatus from forcing an update on the next start.
        mInitialJobSuccess = true;
        CityInfoResult cityInfo = LocationStore.getInstance().getCity();
        String cityCode = null;
        String cityName = null;
        boolean isOpen = false;
        if (cityInfo != null) {
            cityCode = cityInfo.getCityCode();
            cityName = cityInfo.getCityName();
            isOpen = cityInfo.isOpen();
        }
        // A URL sent by the server wins. Otherwise the URL is built from the current city and the
        // status fields. Without city info, code and name stay null and isOpen stays false.
        String url = driverStatus.regJumpUrl;
        if (TextUtils.isEmpty(url)) {
            url = HomePageUrls.getDriverStatusUrl(cityCode, cityName, isOpen, driverStatus.regStatus, driverStatus.auditStatus, driverStatus.newBanStatus);
        }
        // The first denied status records its URL and creates the fragment with it. Later calls
        // compare against the recorded URL. Example: first URL A stores A and loads the fragment
        // with A, so no reload happens; a later URL B differs, so B is stored and loaded into the
        // existing web container.
        if (mDriverStatusUrl == null) {
            mDriverStatusUrl = url;
        }
        if (mAccountStatusWebFragment == null) {
            mAccountStatusWebFragment = (AccountStatusWebFragment) AccountStatusWebFragment.newInstance2(url);
        }
        addAccountStatusWebFragment();
        mAccountStatusWebFragment.navListener = this;

        if (!mDriverStatusUrl.equals(url)) {
            mDriverStatusUrl = url;
            if (mAccountStatusWebFragment.getWebContainer() != null) {
                mAccountStatusWebFragment.getWebContainer().loadUrl(url);
            } else {
                Logger.error(TAG, "mAccountStatusWebFragment.getWebContainer() is null");
                addAccountStatusWebFragment();
            }
        }
        mRetryLoadingViewControl.hideStub();
        if (null != mOnroadServiceInterface) {
            mOnroadServiceInterface.stop(MainActivity.this);
        }
        //停止轮询调度接口
        WorkStatusPollHandler.getInstance().stopPolling();
    }

    /**
     * The URL last shown by the account web fragment. It decides whether a later denied status
     * needs a reload.
     */
    private String mDriverStatusUrl;
    private AgreementLegalView mAgreementLegalView;

    @Override
    public void onNavButtonCreate(AccountStatusWebFragment.NavButton navButton) {
        if (PatchProxy.isSupport(new Object[]{navButton}, this, changeQuickRedirect, false, "49193f16b68b3ba88394c79e7c08a038", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{navButton}, this, changeQuickRedirect, false, "49193f16b68b3ba88394c79e7c08a038");
            return;
        }
        if (mCustomerServiceButton != null) {
            mCustomerServiceButton
                    .setContent(navButton.label, navButton.iconUrl, false, navButton.clickListener);
            mCustomerServiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when there is no fragment or it is already attached. If a fragment with the
     * account tag already exists, for example one restored after recreation, it only logs and adds
     * nothing. Otherwise it replaces the content of fragment_stub with a commit that is not
     * synchronous, unlike showWorkbenchFragment.
     */
    private void addAccountStatusWebFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7a89e29b683a889644825a7c4dd7606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7a89e29b683a889644825a7c4dd7606");
            return;
        }
        if (mAccountStatusWebFragment == null) {
            return;
        }
        if (mAccountStatusWebFragment.isAdded()) {
            return;
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentTags.accountFragmentTag);
            if (fragment == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stub, mAccountStatusWebFragment, FragmentTags.accountFragmentTag).commitAllowingStateLoss();
            } else {
                Logger.trace(TAG, "ReCreate AccountStatusWebFragment");
                return;
            }
        }
    }

    /**
     * Creates the fragment, its presenter and its callback only once, then hands over the latest
     * provider list on every call. It is attached on first use and only re-opened with showPanel
     * afterwards.
     */
    private void showProviderSelectFragment(ProviderList providerList) {
        if (PatchProxy.isSupport(new Object[]{providerList}, this, changeQuickRedirect, false, "25e96735592ab34e644eb446c39ac7dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{providerList}, this, changeQuickRedirect, false, "25e96735592ab34e644eb446c39ac7dd");
            return;
        }
        if (mProviderSelectFragment == null) {
            mProviderSelectFragment = ProviderSelectFragment.newInstance();
            new ProviderPresenterImpl(mProviderSelectFragment, new ProviderRemoteDataSource());
            mProviderSelectFragment.callback = new ProviderSelectFragment.ProviderSelectCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVisibilityChanged(boolean isShow, boolean isSwitchProvider) {
                    if (PatchProxy.isSupport(new Object[]{isShow ? (byte) 1 : (byte) 0, isSwitchProvider ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "641e2ca007653c1c684790849f96fc17", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{isShow ? (byte) 1 : (byte) 0, isSwitchProvider ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "641e2ca007653c1c684790849f96fc17");
                        return;
                    }
                    // Swaps the title arrow icon when the panel visibility changes. A visible
                    // panel that reports a provider switch triggers reLoad(true), which reloads
                    // config with switching semantics.
                    if (isShow) {
                        mTitleArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.homepage_ic_titlebar_drop_down));
                        if (isSwitchProvider) {
                            reLoad(true);
                        }
                    } else {
                        mTitleArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.homepage_ic_titlebar_drop_up));
                    }
                }
            };
        }
        mProviderSelectFragment.model = providerList;
        if (!mProviderSelectFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_provider_select, mProviderSelectFragment)
                    .commitNowAllowingStateLoss();
        } else {
            mProviderSelectFragment.showPanel();
        }
    }

    /**
     * Collapses the provider panel if it was ever created, and does nothing otherwise.
     */
    private void hideProviderSelectFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9273f67a60b2a46e81143c0ec11c6f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9273f67a60b2a46e81143c0ec11c6f1");
            return;
        }
        if (mProviderSelectFragment == null) {
            return;
        }
        mProviderSelectFragment.hidePanel(false);
    }

    @Override
    public void showCheckUpdateDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "0ff746fc989b65819ea2acaee9a421ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "0ff746fc989b65819ea2acaee9a421ca");
            return;
        }
        // A null dialog is ignored. Otherwise the component config is cleared before the update
        // dialog is queued under the UPDATE tag.
        if (dialog != null) {
            ComponentConfigProvider.getInstance().clearConfig();
            mDialogQueue.show(dialog, DialogQueue.DialogTag.UPDATE);
        }
    }

    @Override
    public void showRecoverOrderDialog(@NonNull final String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "63ff3b482aa1edff7066c2912474b79d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "63ff3b482aa1edff7066c2912474b79d");
            return;
        }
        showRecoverDialog(orderId);
    }

    /**
     * Skips an order whose id equals the current pre-order id, and skips it when the holder
     * already shows that same order. Otherwise it releases the holder, points it at the new id and
     * shows it if allowed. Example: the holder showing order A and a request for A returns early;
     * a request for B releases A's dialog and asks for B. The prompt sound plays even when no
     * holder exists.
     */
    public static void showRecoverDialog(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, null, changeQuickRedirect, true, "5d80f0ab95bed73599484c64dd664081", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, null, changeQuickRedirect, true, "5d80f0ab95bed73599484c64dd664081");
            return;
        }
        Logger.trace(TAG, "q4 flutter main showRecoverDialog,orderId:" + orderId);
        String currentOrderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE);
        if ((orderId != null) && (orderId.equals(currentOrderId))) {
            Logger.trace(TAG, "q4 flutter main,preOrder do not recover by RecoverOrderDialog:current orderId:" + orderId + "preOrderId:" + currentOrderId);
            return;
        }
        if (mOrderRecoverDialogHolder != null) {
            if (mOrderRecoverDialogHolder.matchesOrderId(orderId)
                    && mOrderRecoverDialogHolder.isDialogShowing()) {
                Logger.trace(TAG, "q4 flutter main,recover dialog is showing :" + orderId);
                return;
            }
            mOrderRecoverDialogHolder.releaseHolder();
        }
        Logger.trace(TAG, "q4 flutter main ,showRecoverOrderDialog-- orderId:" + orderId);
        if (mOrderRecoverDialogHolder != null) {
            mOrderRecoverDialogHolder.setOrderId(orderId);
            mOrderRecoverDialogHolder.showIfAllowed();
        }
        playRecoverOrder();
    }

    /**
     * Needs the basic config and returns silently without it. The sound session takes its type
     * from the pending count and speaks the recover-order string through the shared player.
     */
    private static void playRecoverOrder() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0287b41301bd7b6cd0cbbb931a48ef59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0287b41301bd7b6cd0cbbb931a48ef59");
            return;
        }
        IHomePageConfig.BadgeCounts basicConfig = HomePageProvider.getInstance().getBasicConfig();
        if (basicConfig == null) {
            return;
        }
        Logger.trace(TAG, "playRecoverOrder");
        SoundSession.Builder builder = new SoundSession.Builder();
        builder.type = basicConfig.getPendingCount();
        builder.addText(2, AppContextHolder.appContext.getResources().getString(R.string.workbench_speak_recover_order));
        QcsSoundsPlayerHandler.getInstance().play(builder.build());
    }

    @Override
    public void onDriverHasNoOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77ff63addff45e836a8e763dc485566c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77ff63addff45e836a8e763dc485566c");
            return;
        }
        if (mOrderRecoverDialogHolder != null) {
            mOrderRecoverDialogHolder.releaseHolder();
        }
    }

    @Override
    public void showApiCommonDialog(ApiCommonWindow commonWindow) {
        if (PatchProxy.isSupport(new Object[]{commonWindow}, this, changeQuickRedirect, false, "ae6aad90afde9b229a08ccd63ec29cfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commonWindow}, this, changeQuickRedirect, false, "ae6aad90afde9b229a08ccd63ec29cfe");
            return;
        }
        // Ignores null windows and activities that are finishing, and shows nothing when
        // CommonWindowDialogs returns no builder.
        if (commonWindow != null && !isFinishing()) {

            QcsDialog.Builder builder = CommonWindowDialogs.buildDialog(this, commonWindow);
            if (builder != null) {
                if (commonWindow.cancelButton != null && commonWindow.cancelButton.url != null
                        && commonWindow.cancelButton.url.equalsIgnoreCase("function://workOff")) {
                    builder.clickListener = (dialog, which) -> {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, MainActivity.this, changeQuickRedirect, false, "df485612aecfe3daeffc83bcb1ccafd9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, MainActivity.this, changeQuickRedirect, false, "df485612aecfe3daeffc83bcb1ccafd9");
                            return;
                        }
                        if (which == DialogInterface.BUTTON_NEGATIVE && mWorkbenchPresenter != null) {
                            mWorkbenchPresenter.init();
                        }
                    };
                }

                QcsDialog dialog = builder.build();
                mDialogQueue.show(dialog, DialogQueue.DialogTag.API_COMMON);
            }
        }
    }

    @Override
    public void showAbnormalProblem(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "d79e93590e3953fbd967149042cf0bc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "d79e93590e3953fbd967149042cf0bc2");
            return;
        }
        // The red dot next to the drawer marks an abnormal state, and the presenter drives its
        // visibility.
        if (mRedDotIv != null) {
            mRedDotIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showGeneralErrorDialog(WindowWrapper wrapper, int key) {
        if (PatchProxy.isSupport(new Object[]{wrapper, new Integer(key)}, this, changeQuickRedirect, false, "737644cb9c0ea4e116b405a311524813", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wrapper, new Integer(key)}, this, changeQuickRedirect, false, "737644cb9c0ea4e116b405a311524813");
            return;
        }
        // The helper is created once and shares the dialog queue, so error windows are ordered
        // with all other dialogs.
        if (mGeneralErrorDialog == null) {
            mGeneralErrorDialog = new ApiErrorDialogHelper(this, mDialogQueue);
        }
        mGeneralErrorDialog.showCommonWindow(wrapper, key);
    }

    @Override
    public void showAgreementLegalDialog(DriverStatus driverStatus) {
        if (PatchProxy.isSupport(new Object[]{driverStatus}, this, changeQuickRedirect, false, "859dbaf589436a8fe284359568159688", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverStatus}, this, changeQuickRedirect, false, "859dbaf589436a8fe284359568159688");
            return;
        }
        if (mAgreementLegalView != null) {
            mAgreementLegalView.updateSignature(driverStatus);
        }
    }

    @Override
    public void showProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33d6fbcb1985d6935f9cef35777aeab0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33d6fbcb1985d6935f9cef35777aeab0");
            return;
        }
        // Skipped when the activity is dead. The bar is built once, cannot be cancelled by the
        // user, and any exception thrown while showing it is logged instead of propagated.
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        if (mProgressBar == null) {
            mProgressBar = new QcsProgressBar(this);
            mProgressBar.setCancelable(false);
        }
        try {
            mProgressBar.showMessage(getString(R.string.loading_message));
        } catch (Exception e) {
            Logger.error(TAG, "show progressbar failed: " + e.getMessage());
        }
    }

    @Override
    public void hideProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea72d32e4d60ff7106a5d99b19d0785c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea72d32e4d60ff7106a5d99b19d0785c");
            return;
        }
        // Dismisses the bar only if it exists and is showing, so calling this repeatedly is
        // harmless.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    public void showRetryError(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "6db001938dd70587bcc44c4753edad63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "6db001938dd70587bcc44c4753edad63");
            return;
        }
        // Puts the retry placeholder over the content. Its retry button calls retryReload, which
        // runs reLoad(false).
        mRetryLoadingViewControl.showStub();
        mRetryLoadingViewControl.updateVisibility(false);
    }

    @Override
    public void onStatusAllowed(@NonNull DriverStatus driverStatus) {
        if (PatchProxy.isSupport(new Object[]{driverStatus}, this, changeQuickRedirect, false, "70121d40553ab4a0198f6cfa6677ccd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverStatus}, this, changeQuickRedirect, false, "70121d40553ab4a0198f6cfa6677ccd0");
            return;
        }
        Logger.trace(TAG, "status_allowed_" + driverStatus.workStatus);
        if (mCustomerServiceButton != null) {
            mCustomerServiceButton.setVisibility(View.GONE);
        }
        mInitialJobSuccess = true;
        showWorkbenchFragment();
        if (mWorkbenchPresenter != null) {
            mWorkbenchPresenter.updateDriverStatus(driverStatus);
        }
        if (mOnroadServiceInterface != null) {
            mOnroadServiceInterface.start(this);
        }
        NOrderManager.InstanceHolder.INSTANCE.startWork();
        HomepageWorkbenchTracker.getInstance().pageView();
        mWorkbenchShow = true;
    }

    /**
     * An intent for an instance that is already running arrives here, for example through
     * CLEAR_TOP from getIntent, and goes through the same handleIntent as the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "464313b9cba52a6b86faccd9be79926c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "464313b9cba52a6b86faccd9be79926c");
            return;
        }
        super.onNewIntent(intent);
        if (intent != null) {
            handleIntent(intent);
        }
    }

    /**
     * 处理接收到的intent
     */
    private void handleIntent(@NonNull Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "6a10b9d8912b01342d47803c24ab7cd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "6a10b9d8912b01342d47803c24ab7cd7");
            return;
        }

        // 行程中的订单直接跳转行程页
        if (OnRoadLauncher.handleOnRoadIntent(this, intent)) {
            return;
        }

        // The extras are checked one after another and are not mutually exclusive, so one intent
        // can show several dialogs in this order: common window, work status, cancel, assign or
        // recover, and closed by customer service.
        if (intent.hasExtra("extra_rush_check_dialog")) {
            ApiCommonWindow commonWindow = intent.getParcelableExtra("extra_rush_check_dialog");
            if (commonWindow != null) {
                showApiCommonDialog(commonWindow);
            }
        }

        if (intent.hasExtra("extra_work_status")) {
            boolean isOnline = intent.getBooleanExtra("extra_work_status", false);
            Logger.trace(TAG, "receive_chang_work_status :" + isOnline);
            // Acts only when the workbench exists. false re-initialises the workbench; true asks
            // to go on work only if the driver is not already online, so a repeated online request
            // sends nothing.
            if (mWorkbenchPresenter != null) {
                if (!isOnline) {
                    mWorkbenchPresenter.init();
                } else if (!DriverManagerImpl.getInstance().getDriver().isOnline()) {
                    mWorkbenchPresenter.requestWorkOn((String) null);
                }
            }
        }

        if (intent.hasExtra("extra_order_canceled")) {
            Logger.trace(TAG, "receive_cancel_order");
            // The stored cancel notice is cleared before the dialog is shown, so the same notice
            // is not shown again from that source.
            if (mCancelOrderRouter != null) {
                mCancelOrderRouter.clearCancelNotice();
            }
            showOrderHasBeenCanceledDialog((OrderCancelNotice) intent.getSerializableExtra("extra_order_canceled"));
        }

        if (intent.hasExtra("extra_assign_order")) {
            // The dispatch type decides the dialog: ASSIGN drivers get the new-assign dialog, and
            // all others get the recover dialog for the same order's id. The recover path reads
            // orderId directly from the extra.
            if (DriverManagerImpl.getInstance().getDriver().getDispatchType() == DispatchType.ASSIGN) {
                Logger.trace(TAG, "receive_assign_order");
                showNewAssignOrder((OrderInfo) intent.getSerializableExtra("extra_assign_order"));
            } else {// 恢复订单弹窗
                Logger.trace(TAG, "receive_ivi_order");
                showRecoverOrderDialog(((OrderInfo) intent.getSerializableExtra("extra_assign_order")).orderId);
            }
        }

        if (intent.hasExtra("extra_order_finish_by_cc")) {
            showOrderFinishByCCDialog((OrderInfo) intent.getSerializableExtra("extra_order_finish_by_cc"));//cc关单弹窗
        }
    }

    /**
     * Each call replaces the held reference with a new holder bound to the shared queue. Later
     * cancel notices and onDestroy act only on this newest holder.
     */
    private void showOrderFinishByCCDialog(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "03958d2346f720e7eded70282200b088", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "03958d2346f720e7eded70282200b088");
            return;
        }
        Logger.trace(TAG, "close by cc showOrderFinishByCCDialog");
        mOrderFinishByCCDialogHolder = new OrderFinishByCcDialogHolder(this, mDialogQueue, orderInfo);
        mOrderFinishByCCDialogHolder.isDialogShowing();
    }

    private void showOrderHasBeenCanceledDialog(@NonNull OrderCancelNotice orderCancelNotice) {
        if (PatchProxy.isSupport(new Object[]{orderCancelNotice}, this, changeQuickRedirect, false, "6868bf226ca9215c5d9184acd5ce6529", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderCancelNotice}, this, changeQuickRedirect, false, "6868bf226ca9215c5d9184acd5ce6529");
            return;
        }
        // Releases any recover or assign dialog belonging to the cancelled order, and drops a
        // queued closed-by-customer-service dialog whose next order is the cancelled one.
        if (mOrderRecoverDialogHolder != null && mOrderRecoverDialogHolder.matchesOrderId(orderCancelNotice.orderId)) {
            mOrderRecoverDialogHolder.releaseHolder();
        }
        if (mOrderAssignDialogHolder != null && mOrderAssignDialogHolder.matchesOrderId(orderCancelNotice.orderId)) {
            mOrderAssignDialogHolder.releaseHolder();
        }

        if (mOrderFinishByCCDialogHolder != null) {
            if (mOrderFinishByCCDialogHolder.isNextOrderId(orderCancelNotice.orderId)) {
                mOrderFinishByCCDialogHolder.removeFromQueue();
            }
        }

        String preOrderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE);
        // A silent cancel has no title and no subtitle. When such a cancel arrives while a
        // pre-order exists and the presenter is set, the pre-order's recover dialog is shown
        // instead of a cancel dialog. Example: pre-order P and a notice with both fields null show
        // the recover dialog for P; a notice with a title always shows the cancel dialog.
        if (!TextUtils.isEmpty(preOrderId) && orderCancelNotice.title == null && orderCancelNotice.subtitle == null && mPresenter != null) {
            if (mOrderRecoverDialogHolder != null) {
                mOrderRecoverDialogHolder.setOrderId(preOrderId);
                mOrderRecoverDialogHolder.showIfAllowed();
            }
        } else {
            CancelOrderView cancelOrderView;
            IHomePageConfig.FeatureSwitches homePageFlutterJudge = HomePageProvider.getInstance().getStatusConfig();
            if (homePageFlutterJudge != null && homePageFlutterJudge.isDarkMode()) {
                cancelOrderView = new FlutterCancelOrderView(this, mDialogQueue, mWorkbenchPresenter);
            } else {
                cancelOrderView = new CancelOrderView(this, mDialogQueue, mWorkbenchPresenter);
            }
            cancelOrderView.showCancelDialog(orderCancelNotice);
        }
    }

    /**
     * Time of the last back press that only showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long mLastBackClickTime;

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8217f26ffc1fa48dec69dc1af0fb01a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8217f26ffc1fa48dec69dc1af0fb01a");
            return;
        }
        // Two presses within 2000 ms leave the activity. Example: a press at 10000 ms shows the
        // toast and stores 10000; a press at 11500 ms gives a gap of 1500, which is below 2000, so
        // the activity goes back; a press at 12500 ms instead gives a gap of 2500 and shows the
        // toast again.
        final long currentTime = TimeUtils.currentTimeMillis();
        if (currentTime - mLastBackClickTime < 2000L) {
            super.onBackPressed();
        } else {
            mLastBackClickTime = currentTime;
            ToastUtils2.showActivityResText(this, R.string.home_page_exit_toast);
        }
    }

    private NewAssignOrderDialogHolder mOrderAssignDialogHolder;

    /**
     * Keeps the dialog when the same order is already showing, and otherwise releases the old
     * holder and builds a new one. The prompt sound plays only when showIfAllowed reports that the
     * dialog was actually shown.
     */
    private void showNewAssignOrder(@NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "d80c00f4a6ee6e991dd587796bbdd52b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "d80c00f4a6ee6e991dd587796bbdd52b");
            return;
        }
        if (mOrderAssignDialogHolder != null) {
            if (mOrderAssignDialogHolder.matchesOrderId(orderInfo.orderId)
                    && mOrderAssignDialogHolder.isDialogShowing()) {
                return;
            }
            mOrderAssignDialogHolder.releaseHolder();
        }
        Logger.trace(TAG, "try to show assign order dialog");
        mOrderAssignDialogHolder = new NewAssignOrderDialogHolder(orderInfo.orderId, this, mDialogQueue);
        if (mOrderAssignDialogHolder.showIfAllowed()) {
            Logger.trace(TAG, "show assign order dialog success");
            playRecoverOrder();
        }
    }

    @Override
    public void showPunchInDialog(CommonPushMessage<DispatchMessage> commonPushMessage) {
        if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "a7944fec0e20a166c3b9537c6ae345b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "a7944fec0e20a166c3b9537c6ae345b2");
            return;
        }
        // Each push message becomes a new dialog in the queue under its tag. Ordering and
        // duplicates are left to DialogQueue.
        mDialogQueue.show(new PunchInDialog(this, commonPushMessage), DialogQueue.DialogTag.PUNCH_IN);
    }

    @Override
    public void showDispatchDialog(CommonPushMessage<DispatchMessage> commonPushMessage) {
        if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "c0c2eeef75035f10a7f765bc191e1512", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "c0c2eeef75035f10a7f765bc191e1512");
            return;
        }
        mDialogQueue.show(new DispatchDialog(this, commonPushMessage), DialogQueue.DialogTag.DISPATCH);
    }

    @Override
    public void showStationDriverLocDialog(StationPushMessage stationPushMessage) {
        if (PatchProxy.isSupport(new Object[]{stationPushMessage}, this, changeQuickRedirect, false, "5165faf259bf2fa4617f9905a61fadb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stationPushMessage}, this, changeQuickRedirect, false, "5165faf259bf2fa4617f9905a61fadb9");
            return;
        }
        // The implementation, Flutter or native, is chosen once from the dark-mode switch and
        // reused afterwards. Every message is bound to it first; isPush then decides whether the
        // dialog is shown or hidden.
        if (mStationDriverLocDialog == null) {
            IHomePageConfig.FeatureSwitches homePageFlutterJudge = HomePageProvider.getInstance().getStatusConfig();
            if (homePageFlutterJudge != null && homePageFlutterJudge.isDarkMode()) {
                mStationDriverLocDialog = new StationDriverLocDialog(this);
            } else {
                mStationDriverLocDialog = new StationDriverLocController(this);
            }
        }

        mStationDriverLocDialog.bindStationInfo(stationPushMessage);
        if (stationPushMessage.isPush) {
            mStationDriverLocDialog.showDialog();
            Logger.trace(TAG, "showStationDriverLocDialog()");
        } else {
            mStationDriverLocDialog.hideDialog();
            Logger.trace(TAG, "hideStationDriverLocDialog()");
        }
    }

    @Override
    public void updateProviderInfo(DriverStatus driverStatus) {
        if (PatchProxy.isSupport(new Object[]{driverStatus}, this, changeQuickRedirect, false, "8ad5bb44ca1ed802337522268a016417", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverStatus}, this, changeQuickRedirect, false, "8ad5bb44ca1ed802337522268a016417");
            return;
        }
        // A null status is ignored. The entry config decides between the provider-switch flow and
        // a plain title update.
        if (driverStatus == null) {
            return;
        }

        IHomePageConfig.MainEntryConfig entryConfig = HomePageProvider.getInstance().getEntryConfig();
        if (entryConfig != null && entryConfig.isVisibleEntry()) {
            showSwitchProviderPage(driverStatus);
        } else {
            updateTitleView(driverStatus);
        }
    }

    private void updateTitleView(DriverStatus driverStatus) {
        if (PatchProxy.isSupport(new Object[]{driverStatus}, this, changeQuickRedirect, false, "38eeeff2070b2ecc543b459d8d51c7ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverStatus}, this, changeQuickRedirect, false, "38eeeff2070b2ecc543b459d8d51c7ee");
            return;
        }
        IHomePageConfig.FeatureSwitches homePageFlutterJudge = HomePageProvider.getInstance().getStatusConfig();
        // The arrow shows and the title becomes clickable only when the tip switch is on and more
        // than one provider can be chosen. Example: a canSelectProviderSize of 1 hides the arrow
        // even with the tip switch on.
        boolean tipVisibility = homePageFlutterJudge != null && homePageFlutterJudge.isTipVisible();

        if (tipVisibility && driverStatus.canSelectProviderSize > 1) {
            mTitleArrowIv.setVisibility(View.VISIBLE);
            if (mProviderSelectPopupWindow == null) {
                mProviderSelectPopupWindow = new ProviderSelectPopup(this);
            }
            Rect rectangle = new Rect();
            Window window = getWindow();
            View contentView = window.getDecorView();
            contentView.getWindowVisibleDisplayFrame(rectangle);
            mTitleLayout.setClickable(true);
        } else {
            mTitleArrowIv.setVisibility(View.INVISIBLE);
            mTitleLayout.setClickable(false);
        }
        // The arrow image follows the same rule as onWorkStatusChanged, but the account status
        // comes from the status fields instead of the driver object.
        AccountStatus accountStatus = AccountStatus.valueOf(driverStatus.regStatus, driverStatus.auditStatus, driverStatus.newBanStatus);
        if (accountStatus == AccountStatus.NORMAL && DriverManagerImpl.getInstance().getDriver().isOnline()) {
            mTitleArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.homepage_ic_titlebar_drop_down_disable));
        } else {
            mTitleArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.homepage_ic_titlebar_drop_down));
        }
        ProviderInfo usingProviderInfo = driverStatus.usingProviderInfo;
        // Without provider info, the logo is hidden and the title keeps its previous text. An
        // empty short name also leaves the title unchanged.
        if (usingProviderInfo == null) {
            mTitleLogoIv.setVisibility(View.INVISIBLE);
            return;
        }
        if (mTitleTv != null) {
            if (!TextUtils.isEmpty(usingProviderInfo.providerShortName)) {
                mTitleTv.setText(usingProviderInfo.providerShortName);
            }
        }

        if (usingProviderInfo.providerLogoUrl != null) {
            mTitleLogoIv.setVisibility(View.VISIBLE);
            // Picasso loads the logo and shows the default provider icon both while loading and
            // when the load fails.
            RequestCreator requestCreator = Picasso.with(this).load(usingProviderInfo.providerLogoUrl);
            requestCreator.placeholderResId = R.drawable.homepage_ic_provider_default;
            requestCreator.errorResId = R.drawable.homepage_ic_provider_default;
            requestCreator.into(mTitleLogoIv);
        } else {
            mTitleLogoIv.setVisibility(View.INVISIBLE);
        }
    }

    private void showSwitchProviderPage(DriverStatus driverStatus) {
        if (PatchProxy.isSupport(new Object[]{driverStatus}, this, changeQuickRedirect, false, "d6973ddac12563a713c13baea35fd616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverStatus}, this, changeQuickRedirect, false, "d6973ddac12563a713c13baea35fd616");
            return;
        }
        // Does nothing when the status has no provider info. workStatus 1 is read as online.
        if (driverStatus.usingProviderInfo == null) {
            return;
        }
        boolean isonLine = driverStatus.workStatus == 1;
        AccountStatus accountStatus = AccountStatus.valueOf(driverStatus.regStatus, driverStatus.auditStatus, driverStatus.newBanStatus);
        // The Flutter switch page opens only when providerId equals 1, more than one provider can
        // be chosen, and the account is not NORMAL or the driver is online. Example: a NORMAL
        // account that is offline falls through to updateTitleView, while a NORMAL account that is
        // online opens the page.
        if (driverStatus.usingProviderInfo.providerId == 1 &&
                driverStatus.canSelectProviderSize > 1) {
            if ((accountStatus == AccountStatus.NORMAL && isonLine) || accountStatus != AccountStatus.NORMAL) {
                IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
                Map<String, Object> params = new HashMap<>();
                params.put("animated", 0);
                params.put("hideNavBack", 1);
                params.put("switchVerify", 0);
                flutterRouter.startFlutterActivity(this, SWITCH_PROVIDER_FLUTTER_PATH, "", params);
            } else {
                updateTitleView(driverStatus);
            }
        } else {
            updateTitleView(driverStatus);
        }
    }

    @Override
    public void onFetchProviderListSuccess(ProviderList providerLists) {
        if (PatchProxy.isSupport(new Object[]{providerLists}, this, changeQuickRedirect, false, "8021505f93759be6f1195a7a41b71f0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{providerLists}, this, changeQuickRedirect, false, "8021505f93759be6f1195a7a41b71f0f");
            return;
        }
        // The arrow flips to the up icon before the panel opens with the fetched list.
        mTitleArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.homepage_ic_titlebar_drop_up));
        showProviderSelectFragment(providerLists);
    }

    @Override
    public void onFetchProviderListFailed(String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{errorMsg}, this, changeQuickRedirect, false, "d0aee271227e3f1cc104f56cfa0c858f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorMsg}, this, changeQuickRedirect, false, "d0aee271227e3f1cc104f56cfa0c858f");
            return;
        }
        // A failed fetch only shows the error text as a toast.
        ToastUtils2.showActivityText(this, errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "6c57353c7aa809a3615cc3d55d53c789", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "6c57353c7aa809a3615cc3d55d53c789");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the account web fragment only when it is attached and the
        // fragment manager still holds it under its tag.
        if (mAccountStatusWebFragment != null) {
            if (mAccountStatusWebFragment.isAdded()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentTags.accountFragmentTag);
                if (fragment != null) {
                    mAccountStatusWebFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Re-runs the start and resume steps, then refreshes the drawer and the workbench. true comes
     * from a provider switch: it reloads config with switching semantics, does not force the
     * status fetch and skips the resume step. false comes from the retry button and behaves like a
     * normal start and resume.
     */
    public void reLoad(boolean switchProvider) {
        if (PatchProxy.isSupport(new Object[]{switchProvider ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "505c11adfa176023b7ed819506748b78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{switchProvider ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "505c11adfa176023b7ed819506748b78");
            return;
        }
        onStartEvent(switchProvider);
        onResumeEvent(switchProvider);
        if (null != mDrawerMenuFragment) {
            mDrawerMenuFragment.requestRefresh();
        }
        if (null != mWorkbenchFragment) {
            mWorkbenchFragment.refreshBanner();
            mWorkbenchFragment.refreshMessages();
        }
    }

    @Override
    public void onPermissionGrant() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e2b2f9bf2d8bc6a68f98d403e7ec62d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e2b2f9bf2d8bc6a68f98d403e7ec62d");
            return;
        }
        // Removes the permission-request dialog if one is queued, then checks location again now
        // that permissions are granted, and informs every observer.
        if (mDialogQueue != null && mDialogQueue.contains(DialogQueue.DialogTag.PERMISSION_REQUEST)) {
            mDialogQueue.remove(DialogQueue.DialogTag.PERMISSION_REQUEST);
        }
        // 拿到权限后重新检查定位
        checkGPS();

        if (mIMainActivityLifeObservers != null) {
            for (IMainActivityLifeObserver o : mIMainActivityLifeObservers) {
                o.onPermissionGranted();
            }
        }
    }

    @Override
    public void onPermissionReject(List<String> explainPermissionList) {
        if (PatchProxy.isSupport(new Object[]{explainPermissionList}, this, changeQuickRedirect, false, "4b01a42973783d232d3a688241284b38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{explainPermissionList}, this, changeQuickRedirect, false, "4b01a42973783d232d3a688241284b38");
            return;
        }
        if (mIMainActivityLifeObservers != null) {
            for (IMainActivityLifeObserver o : mIMainActivityLifeObservers) {
            }
        }
        // No dialog is shown while the activity is finishing. Otherwise the rejected permissions
        // are explained in a queued dialog.
        if (isFinishing()) {
            Logger.error(TAG, "onPermissionReject");
            return;
        }
        showRequestPermissionDialog(explainPermissionList);
    }
    public void showRequestPermissionDialog(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "3a7b53d15ffdbe68e60ad1d84ddcf234", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "3a7b53d15ffdbe68e60ad1d84ddcf234");
            return;
        }
        // Builds the explanation dialog for the given permissions and queues it under
        // PERMISSION_REQUEST, the tag that onPermissionGrant removes.
        Dialog dialog = PermissionDangerDialog.createPermissionDialog(MainActivity.this, list);
        mDialogQueue.show(dialog, DialogQueue.DialogTag.PERMISSION_REQUEST);
    }

    @Override
    public void retryReload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "595233862bd4c81e4c212768f8669654", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "595233862bd4c81e4c212768f8669654");
            return;
        }
        reLoad(false);
    }

    /**
     * Tags used to find fragments again after recreation. Both fragments use the container
     * fragment_stub and are placed with replace, so only one of them occupies it at a time.
     */
    interface FragmentTags {
        String workbenchFragmentTag = "fragment_work_bench";
        String accountFragmentTag = "fragment_account";
    }

    @Override
    public boolean canHookContext() {
        return false;
    }

}
