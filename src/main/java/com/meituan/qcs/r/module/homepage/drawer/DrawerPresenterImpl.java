/*
 * Drives the driver drawer by subscribing to the homepage config stream and acting as a listener
 * for detection status, then pushing each result to the view. On attach it subscribes to the
 * config stream and, if a stream exists, registers for status updates. On refresh it loads driver
 * info on the IO scheduler, renders it on the main thread and then saves it through the data
 * source. Every Rx subscription goes into one shared CompositeSubscription. Detaching clears that
 * composite and removes the status listener.
 */
package com.meituan.qcs.r.module.homepage.drawer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.module.detection.api.DetectionPollingService;
import com.meituan.qcs.r.module.detection.api.DetectionPollingService.StatusListener;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.drawer.DriverDrawerContract.DrawerPresenter;
import com.meituan.qcs.r.module.homepage.drawer.DriverDrawerContract.DrawerView;
import com.meituan.qcs.r.module.homepage.drawer.DriverDrawerContract.DriverDataSource;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The same instance serves as both presenter and StatusListener, so it is the object added to and
 * removed from the polling service.
 */
public class DrawerPresenterImpl implements StatusListener, DrawerPresenter {
    /**
     * Static hook read at the start of each method; when PatchProxy reports support for a call, it
     * dispatches the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the config subscription and every refresh subscription. clear() unsubscribes them but
     * leaves the composite usable, so a later attach can add to it again.
     */
    protected CompositeSubscription subscriptions;
    protected DriverDataSource dataSource;
    /**
     * Looked up once in the constructor and may be null; both uses check for null first.
     */
    private DetectionPollingService detectionPollingService;
    DrawerView view;

    public void unbindView(DrawerView drawerView) {
        Object[] objArr = {drawerView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50b9ea537fbaef53fad7b05ca7089506", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50b9ea537fbaef53fad7b05ca7089506");
            return;
        }
        // Cancels in-flight driver-info loads and the config subscription, so their callbacks stop
        // reaching the view after detach.
        this.subscriptions.clear();
        if (this.detectionPollingService != null) {
            this.detectionPollingService.removeListener(this);
        }
    }

    public DrawerPresenterImpl(DrawerView drawerView, DriverDataSource driverDataSource) {
        Object[] objArr = {drawerView, driverDataSource};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65a3cb8b29f920d390e9fbdd6617964f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65a3cb8b29f920d390e9fbdd6617964f");
            return;
        }
        // Created first so that unbindView, observeHomepageConfig and refresh can use it without a
        // null check.
        this.subscriptions = new CompositeSubscription();
        this.detectionPollingService = ServiceLocator.getDefaultService(DetectionPollingService.class);
        this.view = drawerView;
        this.view.setPresenter(this);
        this.dataSource = driverDataSource;
    }

    @Override
    public void onAttachView(DrawerView drawerView) {
        Object[] objArr = {drawerView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "320c1be86df47ef046bd31cfb4c09d4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "320c1be86df47ef046bd31cfb4c09d4a");
            return;
        }
        // Driver info is not loaded here; it arrives only when refresh is called.
        observeHomepageConfig(drawerView);
    }

    @Override
    public void onDetachView(DrawerView drawerView) {
        // Undoes onAttachView by dropping the config subscription together with any refresh loads
        // and removing the status listener.
        unbindView(drawerView);
    }

    public final void observeHomepageConfig(DrawerView drawerView) {
        Object[] objArr = {drawerView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "320c1be86df47ef046bd31cfb4c09d4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "320c1be86df47ef046bd31cfb4c09d4a");
            return;
        }
        // If this returns null, nothing is subscribed and the status listener is not added either.
        Observable configStream = ComponentConfigProvider.getInstance().getConfigStream();
        if (configStream != null) {
            // No schedulers are applied, so onNext runs on whatever thread the config stream emits
            // on. The empty onError means an error simply ends config updates for this attach.
            Subscription subscription = configStream.subscribe(new Subscriber<HomepageConfig>() {
                @Override
                public final void onNext(HomepageConfig homepageConfig) {
                    onHomepageConfigChanged(homepageConfig);
                }

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {
                }
            });
            this.subscriptions.add(subscription);
            // Added on every attach that finds a config stream, and matched by removeListener in
            // unbindView.
            if (this.detectionPollingService != null) {
                this.detectionPollingService.addListener(this);
            }
        }
    }

    private void onHomepageConfigChanged(HomepageConfig homepageConfig) {
        Object[] objArr = {homepageConfig};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f90ad8b2c5d7a0dce02425acf830827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f90ad8b2c5d7a0dce02425acf830827");
            return;
        }
        // Null configs are dropped, so the view keeps the last config it was shown.
        if (homepageConfig != null && this.view != null) {
            this.view.showHomepageConfig(homepageConfig);
        }
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46bb28fb04cafa1a41826d7cb06e78e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46bb28fb04cafa1a41826d7cb06e78e1");
            return;
        }
        // Fetches on the IO scheduler and delivers on the main thread, so the view calls made
        // through onDriverInfoLoaded run on the UI thread.
        Observable driverInfoStream = this.dataSource.fetchDriverInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // API errors are ignored, which leaves the drawer showing its previous driver info.
        Subscription subscription = driverInfoStream.subscribe(new ApiCallback<DriverInfo>() {
            @Override
            public final void onSuccess(DriverInfo driverInfo) {
                onDriverInfoLoaded(driverInfo);
            }

            @Override
            public final void onApiError(@NonNull ApiException e) {
            }
        });
        // Each call adds another subscription without cancelling earlier ones; unbindView cancels
        // all of them together.
        this.subscriptions.add(subscription);
    }

    private void onDriverInfoLoaded(DriverInfo driverInfo) {
        Object[] objArr = {driverInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f368f9c7867facf831192e5a087d6d47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f368f9c7867facf831192e5a087d6d47");
            return;
        }
        renderDriverInfo(driverInfo);
        // Runs after rendering, whether or not renderDriverInfo skipped its view calls.
        this.dataSource.saveDriverInfo(driverInfo);
    }

    /**
     * Skips null info or a missing view. The avatar is updated only for non-empty text, so
     * an empty value keeps the one already shown.
     */
    public void renderDriverInfo(DriverInfo driverInfo) {
        Object[] objArr = {driverInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4ff16167719ba26db76813faba167bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4ff16167719ba26db76813faba167bd");
        } else if (driverInfo != null && this.view != null) {
            // Account status comes from the data source rather than from driverInfo. It is passed
            // with the name, and cooperateDriverType fills the view's authStatus argument.
            AccountStatus accountStatus = this.dataSource.getAccountStatus();
            this.view.showDriverName(driverInfo.driverName, accountStatus, driverInfo.cooperateDriverType);
            this.view.showPhone(driverInfo.phone);
            this.view.showVehicleInfo(driverInfo.driverTag);
            if (!TextUtils.isEmpty(driverInfo.avatar)) {
                this.view.showAvatar(driverInfo.avatar);
            }
            this.view.showClinchRate(driverInfo.orderPercent);
            this.view.showCustomerRating(driverInfo.customerRating);
        }
    }

    @Override
    public final void onStatusChanged(@Nullable String status) {
        Object[] objArr = {status};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Called by the polling service for each status update; no thread switch happens here
        // before the view is updated.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18cb7aa3b295cbdc02fc30d7980e05d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18cb7aa3b295cbdc02fc30d7980e05d3");
        } else if (this.view != null) {
            boolean show = true;
            IHomePageConfig.FeatureSwitches statusConfig = HomePageProvider.getInstance().getStatusConfig();
            // The detection entry is shown only with a status text and both config switches on
            if (TextUtils.isEmpty(status) || statusConfig == null || !statusConfig.isOrderEnabled() || !statusConfig.isCarpoolEnabled()) {
                show = false;
            }
            // For example, a non-empty status with orders enabled but carpool disabled gives show
            // false; the status text is passed to the view in either case.
            this.view.showDetectionEntry(show, status);
        }
    }
}
