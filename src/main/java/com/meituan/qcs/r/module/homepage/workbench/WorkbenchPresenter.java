/*
 * Drives the driver workbench screen: it asks the model to change the driver's work status, loads
 * the running order, and sends each result or error to the view. Every network call is subscribed
 * on the IO scheduler and observed on the Android main thread, and each subscription goes into one
 * shared CompositeSubscription that onDetachView clears. Going to work takes two steps: the public
 * requestWorkOn(String) checks for mock location, stores its parameter, and asks for permissions;
 * the permission callback then checks GPS and calls the private requestWorkOn(), which sends the
 * stored parameter. Status data arrives through updateDriverStatus and, after onAttachView
 * registers this object, through onWorkStatusChanged. The last DriverStatus is cached so it can be
 * shown again when a view attaches.
 */
package com.meituan.qcs.r.module.homepage.workbench;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.preconditions.ClassInfoCache;
import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.bean.user.WindowWrapper;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.r.module.homepage.permission.danger.PermissionCallback;
import com.meituan.qcs.r.module.homepage.permission.danger.PermissionChecker2;
import com.meituan.qcs.rider.module.homepage.push.WorkStatusPollHandler;
import com.meituan.qcs.r.module.homepage.utils.LoadingSubscriber;
import com.meituan.qcs.r.module.homepage.utils.LocateUtils;
import com.meituan.qcs.r.module.homepage.utils.PermissionUtils;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.DeviceInfoUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.WorkStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that also listens for driver work-status changes, so one object handles both user
 * actions and status pushes from the driver manager.
 */
public class WorkbenchPresenter implements WorkbenchContract.WorkbenchPresenter,
        WorkStatusListener {

    /**
     * Each method passes this static field to PatchProxy.isSupport; the anonymous classes below
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "WorkbenchPresenter";

    private WorkbenchContract.WorkbenchModel model;
    private WorkbenchContract.WorkbenchView view;

    /**
     * Last status handed to updateDriverStatus, possibly null. initRiderStatus shows it again and
     * onWorkStatusChanged reads its direct-order flag.
     */
    private DriverStatus driverStatus;   // 司机信息
    /**
     * Collects every request and config-stream subscription. clear() in onDetachView unsubscribes
     * all of them and leaves the composite usable for later adds.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Written by requestWorkOn(String) before the permission request and read later by
     * requestWorkOn() once permission is granted, so it outlives the asynchronous permission flow.
     */
    private String workOnParam;

    /**
     * Receives the outcome of the permission request started in requestWorkOn(String): a grant
     * continues toward the work-on call, and a rejection lists the refused permissions.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onPermissionGrant() {
            // When PatchProxy.isSupport reports a redirect for this method, the call and its
            // arguments go to accessDispatch and the body below is skipped; the same guard opens
            // every method here.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2de55021651afd3b2fdde59802f426b4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2de55021651afd3b2fdde59802f426b4");
                return;
            }
            PermissionUtils.logPermission(TAG, "onPermissionGrant");
            // With GPS off, no request is sent; only the view's refresh state is ended, and
            // workOnParam keeps its stored value.
            if (!LocateUtils.isGpsEnabled()) {
                Logger.error(TAG, "permissionCallback  onPermissionGrant no gps");
                if (view != null) {
                    view.onRefreshDone();
                }
            } else {
                PermissionUtils.logPermission(TAG, "realRequestWorkOn");
                requestWorkOn();
            }
        }

        @Override
        public final void onPermissionReject(List<String> permissions) {
            if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, false, "d1eb678ae711141dda0c2dd0895d5815", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, false, "d1eb678ae711141dda0c2dd0895d5815");
                return;
            }
            if (view != null) {
                // The rejected permission names go to the view so it can explain what is needed.
                view.showNotices(permissions);
            } else {
                Logger.error(TAG, "onPermissionReject mView is null");
            }
        }
    };

    /**
     * Wires both sides together by registering this presenter with the view, so the view argument
     * must not be null.
     */
    public WorkbenchPresenter(WorkbenchContract.WorkbenchView view,
                              WorkbenchContract.WorkbenchModel model) {
        if (PatchProxy.isSupport(new Object[]{view, model}, this, changeQuickRedirect, false, "5bf0eb1eb2feee9d14043d489f7a7225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, model}, this, changeQuickRedirect, false, "5bf0eb1eb2feee9d14043d489f7a7225");
            return;
        }
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    /**
     * Sends a status change with 1 and no parameter. On success, progress is hidden and
     * onWorkOffSuccess runs; on an API error, the view shows the error and hides progress, and the
     * session is left as it is.
     */
    @Override
    public final void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46267b975978a8b5b0d1f78060faad1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46267b975978a8b5b0d1f78060faad1c");
            return;
        }
        // doOnSubscribe sits downstream of subscribeOn, so showProgress runs on the thread that
        // calls subscribe, before the request starts on the IO scheduler.
        Observable<DirectOrderSettings> observable = model.changeStatus2(1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47d2606a3f863da390c6ff0f52c8306a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47d2606a3f863da390c6ff0f52c8306a");
                            return;
                        }
                        view.showProgress();
                    }
                });
        // ApiCallback splits the outcome into onSuccess and onApiError; both run on the main
        // thread because of observeOn above.
        Subscription subscription = observable.subscribe((ApiCallback<DirectOrderSettings>) new ApiCallback<DirectOrderSettings>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(DirectOrderSettings directOrderSettings) {

                if (PatchProxy.isSupport(new Object[]{directOrderSettings}, this, changeQuickRedirect, false, "0818d6ef1e0105000bc1f4d25832813b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{directOrderSettings}, this, changeQuickRedirect, false, "0818d6ef1e0105000bc1f4d25832813b");
                    return;
                }
                if (view != null) {
                    view.hideProgress();
                }
                // Runs after the progress indicator is hidden, and even when the view is gone, so
                // the driver is still taken off work.
                onWorkOffSuccess(directOrderSettings);
            }

            @Override
            public final void onApiError(@NonNull ApiException error) {

                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "5eeedb1ecb6465d3dab3164d838d0607", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "5eeedb1ecb6465d3dab3164d838d0607");
                    return;
                }
                if (view != null) {
                    view.showError(error);
                    view.hideProgress();
                }
            }
        });
        // Kept so that onDetachView can cancel the request and its callbacks can no longer reach
        // the view.
        subscriptions.add(subscription);
    }

    /**
     * A mock-location device with a view present is logged out and no request is made. If mock
     * location is on but the view is null, the else branch runs and the permission flow goes
     * ahead.
     */
    @Override
    public final void requestWorkOn(String workOnParam) {

        if (PatchProxy.isSupport(new Object[]{workOnParam}, this, changeQuickRedirect, false, "a90cdec68f094c8a21f7748f9aef0ca5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workOnParam}, this, changeQuickRedirect, false, "a90cdec68f094c8a21f7748f9aef0ca5");
            return;
        }
        if (DeviceInfoUtils.isMockLocationEnabled() && view != null) {
            view.onLogout();
        } else {
            this.workOnParam = workOnParam;
            // The rest of the flow continues asynchronously in permissionCallback, which may call
            // requestWorkOn() or show notices.
            PermissionChecker2.SingletonHolder.INSTANCE.requestPermissions(true, permissionCallback);
        }
    }

    /**
     * Sends a status change with 0 and the workOnParam stored by the public overload; it runs only
     * from the permission-grant path.
     */
    private void requestWorkOn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2839bb54fc38ed1b0b830aaa25835979", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2839bb54fc38ed1b0b830aaa25835979");
            return;
        }
        Observable<DirectOrderSettings> observable = model.changeStatus2(0, workOnParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "118f9d324789ca3d1444456816a1083a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "118f9d324789ca3d1444456816a1083a");
                            return;
                        }
                        view.showProgress();
                    }
                });
        // On success, progress is hidden and the work-on result is applied; on failure, both
        // loading and progress are hidden before the error code decides the reaction.
        Subscription subscription = observable.subscribe((ApiCallback<DirectOrderSettings>) new ApiCallback<DirectOrderSettings>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(DirectOrderSettings directOrderSettings) {
                if (PatchProxy.isSupport(new Object[]{directOrderSettings}, this, changeQuickRedirect, false, "4b04bea2175bf5b43bb30787bd2cc8a3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{directOrderSettings}, this, changeQuickRedirect, false, "4b04bea2175bf5b43bb30787bd2cc8a3");
                    return;
                }
                if (view != null) {
                    view.hideProgress();
                }
                onWorkOnSuccess(directOrderSettings);
            }

            @Override
            public final void onApiError(@NonNull ApiException error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "cb766f3b7e4f5052ce7f27179a113db3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "cb766f3b7e4f5052ce7f27179a113db3");
                    return;
                }
                if (view != null) {
                    // Loading is hidden here as well as progress, so an earlier loading state does
                    // not stay on screen after a failed work-on.
                    view.hideLoading();
                    view.hideProgress();
                }
                Logger.error("workbenchDemo", "requestWorkOn Error code:" + error.code + ",msg:" + error.msg);
                // Logging comes first and runs even when the view is null; handleApiError itself
                // does nothing without a view.
                handleApiError(error);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * A successful work-on puts the driver at work (model.logout()) before the toast. A null
     * settings object only skips the toast.
     */
    private void onWorkOnSuccess(DirectOrderSettings settings) {
        if (PatchProxy.isSupport(new Object[]{settings}, this, changeQuickRedirect, false, "3003f86b46fd97ee8311f753028562a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{settings}, this, changeQuickRedirect, false, "3003f86b46fd97ee8311f753028562a5");
            return;
        }
        model.logout();
        if (view != null && settings != null) {
            view.showToast(settings.voiceMessage);
        }
    }

    /**
     * A successful work-off takes the driver off work. The voice message is shown only when both
     * the view and settings are present.
     */
    private void onWorkOffSuccess(DirectOrderSettings settings) {
        if (PatchProxy.isSupport(new Object[]{settings}, this, changeQuickRedirect, false, "e2a2da10173946c82753e69940c49835", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{settings}, this, changeQuickRedirect, false, "e2a2da10173946c82753e69940c49835");
            return;
        }
        model.clearSession();
        if (view != null && settings != null) {
            view.showStatusText(settings.voiceMessage);
        }
    }

    /**
     * Subscribes to two config streams, each only when its provider returns a non-null observable.
     * It then registers for work-status pushes and shows the cached status again. The method works
     * on the view field.
     */
    @Override
    public final void onAttachView(WorkbenchContract.WorkbenchView attachedView) {
        if (PatchProxy.isSupport(new Object[]{attachedView}, this, changeQuickRedirect, false, "1281a28b7588a597df350d72aff1c397", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{attachedView}, this, changeQuickRedirect, false, "1281a28b7588a597df350d72aff1c397");
            return;
        }
        Observable<IHomePageConfig.TopBarInfo> observable = HomePageProvider.getInstance().getConfigObservable();
        if (observable != null) {
            Subscription subscription = observable.subscribe((Subscriber<IHomePageConfig.TopBarInfo>) new Subscriber<IHomePageConfig.TopBarInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Empty completion and error handlers: a failing config stream ends silently, and
                // the top bar gets no more updates until the next attach.
                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {
                }

                @Override
                public final void onNext(IHomePageConfig.TopBarInfo info) {

                    if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "1b17137d222ec94bcb56e93a424b7a7a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "1b17137d222ec94bcb56e93a424b7a7a");
                        return;
                    }
                    if (info != null && view != null) {
                        view.updateHomePageConfig(info);
                        // info is non-null here, so applyHomePageConfig sets refreshing from
                        // info.isVisible() after the view has taken the new config.
                        applyHomePageConfig(info);
                    }
                }
            });
            subscriptions.add(subscription);
        }

        // The second stream carries message content; each non-null config goes to
        // view.updateMessages while a view exists.
        Observable<HomepageConfig> observable1 = ComponentConfigProvider.getInstance().getConfigStream();
        if (observable1 != null) {
            Subscription subscription = observable1.subscribe((Subscriber<HomepageConfig>) new Subscriber<HomepageConfig>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {
                }

                @Override
                public final void onNext(HomepageConfig homepageConfig) {

                    if (PatchProxy.isSupport(new Object[]{homepageConfig}, this, changeQuickRedirect, false, "aed8c8f77422505c1c8c718581ab4263", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{homepageConfig}, this, changeQuickRedirect, false, "aed8c8f77422505c1c8c718581ab4263");
                        return;
                    }
                    if (homepageConfig != null && view != null) {
                        view.updateMessages(homepageConfig);
                    }
                }
            });
            subscriptions.add(subscription);
        }

        // Must be paired with removeWorkStatusListener in onDetachView; from here on,
        // onWorkStatusChanged can be called on this presenter.
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(this);
        // Runs after registration, so a cached status is shown at once and later pushes arrive
        // through the listener.
        initRiderStatus();
    }

    /**
     * Refreshing is on only for a non-null, visible top bar; a null topBarInfo turns it off.
     */
    private void applyHomePageConfig(@Nullable IHomePageConfig.TopBarInfo topBarInfo) {
        if (PatchProxy.isSupport(new Object[]{topBarInfo}, this, changeQuickRedirect, false, "713a016a9965d90963214fe54751572a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{topBarInfo}, this, changeQuickRedirect, false, "713a016a9965d90963214fe54751572a");
            return;
        }
        if (view != null) {
            view.setRefreshing(topBarInfo != null && topBarInfo.isVisible());
        }
    }

    /**
     * Cancels every pending request and config subscription, then unregisters the work-status
     * listener. The view field is not cleared here.
     */
    @Override
    public final void onDetachView(WorkbenchContract.WorkbenchView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "5d314abdce28888849d3596e8c4fbae1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "5d314abdce28888849d3596e8c4fbae1");
            return;
        }
        subscriptions.clear();
        DriverManagerImpl.getInstance().getDriver().removeWorkStatusListener(this);
    }

    /**
     * Shows the cached status only if one has arrived; the log line runs in both cases and prints
     * null when nothing is cached yet.
     */
    private void initRiderStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "575e80d5643dd9633aecf3d1212a00e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "575e80d5643dd9633aecf3d1212a00e4");
            return;
        }
        if (driverStatus != null) {
            updateDriverStatus(driverStatus);
        }
        Logger.trace(TAG, "initRiderStatus: mDriverStatus = " + driverStatus);
    }

    /**
     * Loads the running order. The view is cast to Fragment to get its Activity for
     * LoadingSubscriber, so the view must be a non-null Fragment at this point, or the cast or
     * getActivity call throws.
     */
    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50e0dea4bf03081a729c627ea4c69b41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50e0dea4bf03081a729c627ea4c69b41");
            return;
        }
        Observable<OrderInfo> observable = model.getRunningOrder2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = observable.subscribe(new LoadingSubscriber<OrderInfo>(((Fragment) view).getActivity()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(OrderInfo info) {
                if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "9203a8ac39fccbc3e02313efef136dc5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "9203a8ac39fccbc3e02313efef136dc5");
                    return;
                }
                // Reports a null view through ClassInfoCache before the explicit null check guards
                // the display call.
                ClassInfoCache.getOrCreate(WorkbenchPresenter.class).checkNotNullWithMessage(view, "mView");
                if (view != null) {
                    view.showRunningOrder(info);
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException error) {

                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "b843bbb3e886a3f159a2b4afbafd13a8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "b843bbb3e886a3f159a2b4afbafd13a8");
                    return;
                }
                ClassInfoCache.getOrCreate(WorkbenchPresenter.class).checkNotNullWithMessage(view, "mView");
                if (view != null) {
                    view.showLoadError(error);
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Caches the status before any view check, so a status that arrives while no view is present
     * can still be shown by initRiderStatus later. For example, workStatus 0 with dispatchType
     * equal to DispatchType.ASSIGN's value sets the panel from isCurrentInDirectOrder and starts
     * polling. Any other dispatch type stops polling. A nonzero workStatus, such as 1, hides
     * loading and stops polling.
     */
    @Override
    public final void updateDriverStatus(DriverStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "83bd6575cb837bbc6907c7c70fcc7d5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "83bd6575cb837bbc6907c7c70fcc7d5e");
            return;
        }
        driverStatus = status;
        if (view != null && status != null) {
            // The data board is updated only for a non-empty list; a null or empty list leaves
            // updatePanel uncalled.
            if (status.dataBoardList != null && status.dataBoardList.size() > 0) {
                view.updatePanel(status.dataBoardList);
            }
            // 0: the driver is at work
            if (status.workStatus == 0) {
                // Reads the field that was just assigned from status, so it is the same object as
                // status here.
                view.setPanelVisible(driverStatus.isCurrentInDirectOrder);
                if (TextUtils.equals(status.dispatchType, DispatchType.ASSIGN.getValue())) {
                    WorkStatusPollHandler.getInstance().startPolling();
                } else {
                    WorkStatusPollHandler.getInstance().stopPolling();
                }
            } else {
                view.hideLoading();
                WorkStatusPollHandler.getInstance().stopPolling();
            }
        }
    }

    /**
     * Chooses the view reaction from the API error code; nothing happens without a view. For
     * example, 3101 shows apiException.msg as a message, 3102 shows it as an alert, and any code
     * not listed, such as 1, shows the empty view with that message.
     */
    private void handleApiError(ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "de7ab36dac97030d6fea65234fbf9e09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "de7ab36dac97030d6fea65234fbf9e09");
            return;
        }
        if (view != null) {
            switch (apiException.code) {
                case 3028:
                // Both codes share one branch: the error's data string is parsed into a
                // WindowWrapper and passed to the view together with the code, so the view can
                // tell the two cases apart.
                case 3018:
                    try {
                        // Gson returns null for a null data string, so showDriverStatus can
                        // receive a null wrapper; malformed JSON throws and nothing is shown.
                        WindowWrapper windowWrapper = GsonHolder.getGson()
                                .fromJson(apiException.data, WindowWrapper.class);
                        view.showDriverStatus(windowWrapper, apiException.code);
                    } catch (JsonSyntaxException e) {
                        // a malformed payload is ignored
                    }
                    break;
                case 3101:
                    view.showMessage(apiException.msg);
                    break;
                case 3102:
                    view.showAlert(apiException.msg);
                    break;
                case 3019:
                    view.showPhoneNumber(apiException.msg);
                    break;
                case 7206:
                    view.showOrderTip(apiException.msg);
                    break;
                case 515:
                    // Code 515 takes the same logout path that requestWorkOn(String) uses for mock
                    // location.
                    view.onLogout();
                    break;
                default:
                    view.showEmptyView(apiException.msg);
                    break;
            }
        }
    }

    /**
     * Called by the driver manager after registration in onAttachView. Unlike updateDriverStatus,
     * it never starts or stops polling and does not change the cached status.
     */
    @Override
    public void onWorkStatusChanged(boolean isWorkOn) {
        // The boolean is passed to PatchProxy as byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{isWorkOn ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "555dc57a798dd644d453a91c3d3e7423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isWorkOn ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "555dc57a798dd644d453a91c3d3e7423");
            return;
        }
        if (view == null) {
            return;
        }
        if (isWorkOn) {
            // Before any status is cached, driverStatus is null and the panel is hidden.
            view.setPanelVisible(driverStatus != null && driverStatus.isCurrentInDirectOrder);
        } else {
            view.hideLoading();
        }
    }

    /**
     * Does no work beyond the redirect check; subscriptions and the listener are released in
     * onDetachView.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29ee217245e96ceb7524c823776b087b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29ee217245e96ceb7524c823776b087b");
        }
    }
}
