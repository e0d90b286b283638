/*
 * Connects the home page view to driver-status loading, config reloading, version-update checks,
 * detection polling and push dispatch. subscribeView registers the presenter with detection
 * polling, two push channels and the driver's work-status listeners. unsubscribeView undoes each
 * of these registrations and clears the shared CompositeSubscription, so the two calls are meant
 * to be paired. Driver status is fetched on the IO scheduler and delivered on the main thread to
 * applyDriverStatus. That method updates the view, decides on order recovery, saves the status,
 * may check for an update and ends with the permission guide. "Dispatch" pushes arrive through
 * onMessage and are routed to a dialog by their guaranteeFlag.
 */
package com.meituan.qcs.r.module.homepage.mainpage;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.preconditions.ClassInfoCache;
import com.meituan.qcs.preconditions.PreconditionChecker;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.bean.user.WindowWrapper;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.detection.api.DetectionPollingService;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.driver.module.homepage.model.DispatchMessage;
import com.meituan.qcs.driver.module.homepage.model.ProviderList;
import com.meituan.qcs.driver.module.homepage.model.StationPushMessage;
import com.meituan.qcs.r.module.homepage.permission.guide.GuidePermissionManager;
import com.meituan.qcs.r.module.homepage.permission.guide.processor.IPermissionDialogProcessor;
import com.meituan.qcs.r.module.homepage.utils.PermissionUtils;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.module.update.api.IVersionUpdateService;
import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateFilter;
import com.meituan.qcs.r.module.update.api.listener.UpdateListener;
import com.meituan.qcs.r.module.update.interceptor.DefaultUpdateInterceptor;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.WorkStatusListener;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the homepage main page.
 */
public class MainPagePresenter implements MessageHandler<DispatchMessage>, DetectionPollingService.StatusListener,
        MainContract.Presenter, WorkStatusListener {
    /**
     * Used as the tag for every Logger call and for the permission log line in checkDriverStatus.
     */
    protected static final String TAG = "MainPresenter";

    /**
     * Set in the constructor; most methods still test it for null before use.
     */
    protected MainContract.View2 view;
    protected MainContract.Model interactor;

    /**
     * Holds the subscriptions of every network request started here. unsubscribeView clears it,
     * which cancels pending callbacks while leaving the composite usable if the view is attached
     * again.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Used only for the checkNotNull calls in applyDriverStatus.
     */
    private PreconditionChecker logger = ClassInfoCache.getOrCreate(MainPagePresenter.class);

    /**
     * Both services are looked up once, when the presenter is created, and may be null; each use
     * below checks for null first.
     */
    @Nullable
    private IVersionUpdateService versionUpdateService =
            ServiceLocator.getDefaultService(IVersionUpdateService.class);
    @Nullable
    private DetectionPollingService detectionPollingService =
            ServiceLocator.getDefaultService(DetectionPollingService.class);

    /**
     * Receives "StationDriverloc" pushes: the parsed bean goes straight to the view, while the raw
     * message callback does nothing.
     */
    private MessageHandler<StationPushMessage> stationDriverLocListener = new MessageHandler<StationPushMessage>() {
        @Override
        public void onData(StationPushMessage bean) {
            view.showStationDriverLocDialog(bean);
        }

        @Override
        public void onMessage(CommonPushMessage commonPushMessage) {

        }
    };

    private ComponentConfigProvider configProvider;

    /**
     * The constructor only links the view back to this presenter; no listener or push receiver is
     * registered until subscribeView runs.
     */
    public MainPagePresenter(MainContract.View2 view, MainContract.Model interactor) {
        this.view = view;
        this.view.setPresenter(this);
        this.interactor = interactor;
    }

    @Override
    public void onAttachView(MainContract.View2 baseView) {
        subscribeView((MainContract.View2) baseView);
    }

    /**
     * The listener is added before polling starts, so onStatusChanged can receive results from the
     * first poll.
     */
    public final void subscribeView(MainContract.View2 view) {
        if (detectionPollingService != null) {
            detectionPollingService.addListener(this);
            detectionPollingService.startPolling();
        }

        PushManager.addReceiver("Dispatch", this);
        PushManager.addReceiver("StationDriverloc", stationDriverLocListener);

        // configProvider is assigned only here, so reloadConfig depends on subscribeView having
        // run first.
        configProvider = ComponentConfigProvider.getInstance();
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(this);
    }

    @Override
    public void onDetachView(MainContract.View2 baseView) {
        unsubscribeView((MainContract.View2) baseView);
    }

    public void unsubscribeView(MainContract.View2 view) {
        if (detectionPollingService != null) {
            // Polling is stopped before this presenter stops listening, so detection does not keep
            // running after the page detaches.
            detectionPollingService.stopPolling();
            detectionPollingService.removeListener(this);
        }
        // Cancels any provider-list, driver-status, order or config request still in flight, so
        // none of their callbacks reach a detached view.
        subscriptions.clear();

        if (versionUpdateService != null) {
            versionUpdateService.release();
        }

        PushManager.removeReceiver("Dispatch", this);
        PushManager.removeReceiver("StationDriverloc", stationDriverLocListener);

        // The guard covers a detach with no earlier subscribeView, when configProvider is still
        // null.
        if (configProvider != null) {
            configProvider.saveConfigAsync();
        }
        DriverManagerImpl.getInstance().getDriver().removeWorkStatusListener(this);
    }

    @Override
    public final void onStatusChanged(@Nullable String info) {
        if (view == null) {
            return;
        }

        // The tip shows only when info is non-empty and the switches exist with both the main and
        // the abnormal-problem flags on. For example, info "x" with the abnormal-problem flag off
        // gives false, as does a null switches object.
        IHomePageConfig.FeatureSwitches switches = HomePageProvider.getInstance().getStatusConfig();
        boolean showTip = !TextUtils.isEmpty(info)
                && !(switches == null || !switches.isEnabled() || !switches.isAbnormalProblemEnabled());
        view.showAbnormalProblem(showTip);
    }

    @Override
    public final void refreshDriverStatus() {
        // Loads the provider list off the main thread and passes either the result or the error
        // message to the view.
        Observable<ProviderList> o = interactor.getProviderList2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final Subscription subscription = o.subscribe(new ApiCallback<ProviderList>() {

            @Override
            public void onSuccess(ProviderList result) {
                view.onFetchProviderListSuccess(result);
            }

            @Override
            public void onApiError(@NonNull ApiException error) {
                view.onFetchProviderListFailed(error.msg);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public final void checkDriverStatus() {
        // The guide dialog is shown only when the resolved type is neither null nor NONE; the type
        // is logged in every case.
        IPermissionDialogProcessor.PermissionType permissionType = GuidePermissionManager.getInstance().resolvePermissionType();
        PermissionUtils.logPermission(TAG, "guidePermissionShow," + "permissionType:" + permissionType);
        if (view != null) {
            if (permissionType != null && permissionType != IPermissionDialogProcessor.PermissionType.NONE) {
                view.showGuidePermissionDialog(permissionType);
            }
        }
    }

    /**
     * Reloads the homepage component config, dropping the cached one first when asked.
     */
    @Override
    public final void reloadConfig(boolean clearConfig) {
        // Nothing is fetched for a logged-out driver. The same guard applies to
        // loadDriverStatus.
        if (!DriverManagerImpl.getInstance().getDriver().isLogin()) {
            return;
        }

        // When clearConfig is true, the cached config is dropped first, so fetchConfig starts
        // from an empty config.
        if (clearConfig) {
            configProvider.clearConfig();
        }
        // fetchConfig returns a Subscription; adding it here lets unsubscribeView cancel the
        // fetch.
        subscriptions.add(configProvider.fetchConfig());
    }

    /**
     * Fetches the driver status and applies it to the view.
     */
    @Override
    public final void loadDriverStatus(boolean forceUpdate) {
        if (!DriverManagerImpl.getInstance().getDriver().isLogin()) {
            return;
        }

        if (view != null) {
            view.showProgressDialog();
        }

        // The interactor receives the negation of forceUpdate: a forced load passes false and a
        // normal load passes true.
        Observable<DriverStatus> o = interactor.fetchDriverStatus(!forceUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final Subscription subscription = o.subscribe(new ApiCallback<DriverStatus>() {

            @Override
            public void onSuccess(DriverStatus status) {
                ClassInfoCache.getOrCreate(MainPagePresenter.class).checkNotNull(status);
                // applyDriverStatus, which also hides the progress dialog, runs only for a
                // non-null status.
                if (status != null) {
                    applyDriverStatus(forceUpdate, status);
                }
            }

            @Override
            public void onApiError(@NonNull ApiException error) {
                handleDriverStatusError(error, forceUpdate);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Handles a failed status request. It hides the progress dialog, and for either of the two
     * listed codes it reads e.data both as a dialog wrapper and as a driver status. The retry
     * error appears only on forced loads: after a parse failure, or after any other code, which is
     * also logged. Nothing happens at all when the view is null.
     */
    private void handleDriverStatusError(ApiException e, boolean forceUpdate) {
        if (view != null) {
            view.hideProgressDialog();
            if (e.code == 3018 || e.code == 3028) {
                try {
                    // If this first parse throws, the dialog is not shown and the second parse is
                    // skipped. Gson returns null for null data, so null data shows the dialog with
                    // a null wrapper and applies no status.
                    view.showGeneralErrorDialog(GsonHolder.getGson().fromJson(e.data,
                            WindowWrapper.class), e.code);
                    DriverStatus driverStatus = GsonHolder.getGson().fromJson(e.data,
                            DriverStatus.class);
                    if (driverStatus != null) {
                        applyDriverStatus(forceUpdate, driverStatus);
                    }
                } catch (JsonSyntaxException exception) {
                    if (forceUpdate) {
                        view.showRetryError(e.msg);
                    }
                }
            } else {
                Logger.error(TAG, "request driver status error: " + e.toString());
                if (forceUpdate) {
                    view.showRetryError(e.msg);
                }
            }
        }
    }

    /**
     * Applies a fetched or error-embedded status in a fixed order: view updates, order recovery,
     * saving through the interactor, an optional update check, then the permission guide.
     */
    private void applyDriverStatus(boolean forceUpdate, DriverStatus status) {
        if (view != null) {
            view.hideProgressDialog();
        }

        // Only AccountStatus.NORMAL leads to onStatusAllowed; every other value is routed to
        // onStatusDenied.
        AccountStatus accountStatus = AccountStatus.valueOf(status.regStatus,
                status.auditStatus, status.newBanStatus);

        logger.checkNotNull(status.driverId);
        logger.checkNotNull(view);

        if (view != null) {
            view.updateProviderInfo(status);
            view.showAgreementLegalDialog(status);
            if (accountStatus == AccountStatus.NORMAL) {
                view.onStatusAllowed(status);
            } else {
                view.onStatusDenied(status);
            }

            // The pre-order is requested only when an id is present and no TYPE_PRE order is held
            // yet, so a held one is not fetched again.
            if (!TextUtils.isEmpty(status.nextOrderId)
                    && GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_PRE) == null) {
                GoingOrderManager.getInstance().getOrderById(status.nextOrderId,
                        OrderType.TYPE_PRE);
            }

            // waitRetry acts as the recovery flag; any non-zero value triggers a second lookup
            // when no underway order id is present.
            handleOrderRecovery(status, status.waitRetry);
        }
        // The status is saved even when the view is null.
        interactor.saveDriverStatus(status);

        // An update check runs only on forced loads when the account is not NORMAL or workStatus
        // equals 1. For example, a forced load with NORMAL and workStatus 0 skips it.
        if (forceUpdate && (accountStatus != AccountStatus.NORMAL
                || status.workStatus == 1)) {
            checkForUpdate();
        }

        checkPermissionGuide(status);
    }

    private void checkPermissionGuide(DriverStatus status) {
        // The agreement signature is stored before checkDriverStatus resolves the permission type.
        GuidePermissionManager.getInstance().setAgreementKey(status.legalAgreementSignature);
        checkDriverStatus();
    }

    /**
     * Has three outcomes: an underway order id shows the recover dialog, a non-zero orderRecovery
     * triggers a fresh lookup, and zero treats the driver as having no order.
     */
    public void handleOrderRecovery(DriverStatus status, int orderRecovery) {
        String orderId = status != null ? status.underwayOrderId : null;
        if (!TextUtils.isEmpty(orderId)) {
            if (view != null) {
                view.showRecoverOrderDialog(orderId);
            }
        } else {
            if (orderRecovery != 0) {
                fetchUnderwayOrderId();
            } else {
                handleNoOngoingOrder();
            }
        }
    }

    /**
     * Runs a second status request through getDriverStatus2. An empty id and a failed request both
     * end in handleNoOngoingOrder.
     */
    public void fetchUnderwayOrderId() {
        Observable<DriverStatus> o = interactor.getDriverStatus2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final Subscription subscription = o.subscribe(new ApiCallback<DriverStatus>() {

            @Override
            public void onSuccess(DriverStatus status) {
                String orderId = status != null ? status.underwayOrderId : null;
                if (TextUtils.isEmpty(orderId)) {
                    handleNoOngoingOrder();
                } else {
                    if (view != null) {
                        view.showRecoverOrderDialog(orderId);
                    }
                }
            }

            @Override
            public void onApiError(@NonNull ApiException error) {
                // A failed lookup is handled like a driver with no order, then logged.
                handleNoOngoingOrder();
                Logger.error(TAG, "fetchUnderwayOrderId Failed: " + error.toString());
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * 当前司机没有进行中的订单
     */
    public final void handleNoOngoingOrder() {
        if (view != null) {
            view.onDriverHasNoOrder();
        }

        // Both order stores are cleared even when no view is attached.
        GoingOrderManager.getInstance().clear(OrderType.TYPE_ON_GOING);
        OrderInfoCache.getInstance().clear();
    }

    /**
     * Needs the view to be an Activity, because the update service works with an Activity.
     * Filtering uses DefaultUpdateInterceptor. When an update is found, the resulting dialog is
     * handed to the view; each missing precondition is only logged.
     */
    private void checkForUpdate() {
        if (versionUpdateService != null) {
            if (view instanceof Activity) {
                final Activity activity = (Activity) view;
                versionUpdateService.checkUpdate(activity, new UpdateListener() {
                    @NonNull
                    @Override
                    public UpdateFilter getFilter() {
                        return new DefaultUpdateInterceptor();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Logger.trace(TAG, "onResultUpdateError " + "errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onErrorCode(int errorErrCode) {
                    }

                    @Override
                    public void onUpdate(@NonNull UpdateInfo updateInfo) {
                        ClassInfoCache.getOrCreate(MainPagePresenter.class).checkNotNull(updateInfo);
                        // The service field is checked again because this callback runs later,
                        // after the outer check.
                        if (versionUpdateService != null) {
                            versionUpdateService.showUpdateDialogWithCallback(activity, updateInfo, new IVersionUpdateService.AlertCallback<Dialog>() {
                                @Override
                                public void onResult(Dialog dialog) {
                                    if (view != null) {
                                        view.showCheckUpdateDialog(dialog);
                                    }
                                }
                            });
                        } else {
                            Logger.error(TAG, "onResultCanUpdate versionUpdateService is null");
                        }
                    }
                });
            } else {
                Logger.error(TAG, "checkForUpdate mView is not activity");
            }
        } else {
            Logger.error(TAG, "checkForUpdate versionUpdateService is null");
        }
    }

    /**
     * A message is acted on only when message, extra, inner message and data are all non-null and
     * the driver is online. guaranteeFlag 5 shows the dispatch dialog, 0 or 1 shows the punch-in
     * dialog, and any other value is ignored.
     */
    private void handlePushMessage(CommonPushMessage<DispatchMessage> message) {
        if (message != null && message.extra != null && message.extra.message != null
                && message.extra.message.data != null) {
            if (!DriverManagerImpl.getInstance().getDriver().isOnline()) {
                return;
            }

            switch (message.extra.message.data.guaranteeFlag) {
                case 5:
                    view.showDispatchDialog(message);
                    break;
                case 0:
                case 1:
                    view.showPunchInDialog(message);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Left empty: "Dispatch" pushes are handled through onMessage, which needs the whole message
     * rather than only its data.
     */
    @Override
    public void onData(DispatchMessage data) {

    }

    @Override
    public void onMessage(CommonPushMessage message) {
        handlePushMessage(message);
    }

    @Override
    public void onWorkStatusChanged(boolean status) {
        // Forwards the driver's work-status change to the view with no further handling.
        view.onWorkStatusChanged(status);
    }
}
