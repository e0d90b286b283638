/*
 * Drives the settings screen. The constructor fetches the login service, the settings config and
 * the detection polling service from ServiceLocator, any of which may be null, and keeps the given
 * view. Attaching a view pushes the current polling status into the red dot, registers for later
 * status changes and shows or hides the anomaly and blacklist entries from config flags; detaching
 * unregisters and cancels any pending logout. Logout runs on the IO scheduler, delivers its result
 * on the main thread and reports success or a formatted API error to the view.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.setting.ISettingModuleConfig;
import com.meituan.qcs.r.android.module.setting.utils.ProgressDialogSubscriber;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.detection.api.DetectionPollingService;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SettingsPresenterImpl implements SettingsContract.SettingsPresenter, DetectionPollingService.StatusListener {
    // Robust hot-patch redirect; when a patch supports a method, the call is dispatched to it instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SettingsPresenter";
    @Nullable
    public ILoginService loginService;
    /**
     * When null, the blacklist entry, the anomaly entry and the red dot are all hidden.
     */
    @Nullable
    private ISettingModuleConfig settingConfig;
    /**
     * The logout request in flight, kept so a new logout or clearView can cancel it.
     */
    private Subscription subscription;
    /**
     * When null, no status is read or listened to, so the red dot changes only through direct
     * updateRedDot calls.
     */
    @Nullable
    private DetectionPollingService pollingService;
    /**
     * Set by the constructor and again on attach; the two refresh methods call it without a null
     * check, so it must be non-null when they run.
     */
    SettingsContract.SettingsView view;

    @Override
    public final void onAttachView(SettingsContract.SettingsView settingsView) {
        Object[] objArr = {settingsView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c993a5f7f4518716eef4ae1e7bd26c7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c993a5f7f4518716eef4ae1e7bd26c7d");
            return;
        }
        // The view is stored first because onStatusChanged and both refresh methods write to
        // this.view.
        this.view = settingsView;
        if (this.pollingService != null) {
            // The current status is applied before registering, so the dot is correct at attach
            // time and not only after the next change.
            onStatusChanged(this.pollingService.getStatus());
            this.pollingService.addListener(this);
        }
        refreshAnomalyContainer();
        refreshBlackList();
    }

    /**
     * Delegates to clearView, which unregisters from polling and cancels a pending logout.
     */
    @Override
    public final void onDetachView(SettingsContract.SettingsView baseView) {
        clearView(baseView);
    }

    /**
     * The services are looked up once here; the presenter does not register with polling until a
     * view is attached.
     */
    public SettingsPresenterImpl(@NonNull SettingsContract.SettingsView settingsView) {
        Object[] objArr = {settingsView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61f306003b08e77cac98824bc808d3e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61f306003b08e77cac98824bc808d3e8");
            return;
        }
        this.loginService = ServiceLocator.getDefaultService(ILoginService.class);
        this.settingConfig = ServiceLocator.getDefaultService(ISettingModuleConfig.class);
        this.pollingService = ServiceLocator.getDefaultService(DetectionPollingService.class);
        this.view = settingsView;
    }

    @Override
    public final void logout(@NonNull final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24c9093e93d7df5254f699936ccd6f28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24c9093e93d7df5254f699936ccd6f28");
            return;
        }
        // Without a login service the call only logs a trace, and the view gets neither success
        // nor failure.
        if (this.loginService == null) {
            Logger.trace(TAG, "perform logout mLoginService is null");
            return;
        }
        // Cancelling first keeps at most one logout subscription alive, since the field holds only
        // the latest one.
        cancelSubscription();
        // Subscribed on the IO scheduler and observed on the Android main thread, so the callbacks
        // below can touch the view directly.
        Observable logoutObservable = this.loginService.logout2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.subscription = logoutObservable.subscribe(new ProgressDialogSubscriber<Object>(activity) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "294cf7636fefe6105b4372cd47b7ca13", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "294cf7636fefe6105b4372cd47b7ca13");
                    return;
                }
                // The result payload is ignored; only the success callback matters.
                SettingsPresenterImpl.this.view.onLogoutSuccess();
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr = {apiException};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b4d0abe8776f4c74744a6153c3045b1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b4d0abe8776f4c74744a6153c3045b1");
                    return;
                }
                // An API failure reaches the view as the text from formatErrorMessage.
                SettingsPresenterImpl.this.view.onLogoutFailure(apiException.formatErrorMessage());
            }
        });
    }

    /**
     * Does the same as onAttachView: stores the view, syncs and subscribes to the polling status,
     * then refreshes both config-driven entries.
     */
    public final void setView(SettingsContract.SettingsView settingsView) {
        Object[] objArr = {settingsView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c993a5f7f4518716eef4ae1e7bd26c7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c993a5f7f4518716eef4ae1e7bd26c7d");
            return;
        }
        this.view = settingsView;
        if (this.pollingService != null) {
            onStatusChanged(this.pollingService.getStatus());
            this.pollingService.addListener(this);
        }
        refreshAnomalyContainer();
        refreshBlackList();
    }

    private void refreshBlackList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "261682d77792a7ccdedc7e10fe7c4b50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "261682d77792a7ccdedc7e10fe7c4b50");
        } else if (this.settingConfig != null && this.settingConfig.isNotificationEnabled()) {
            this.view.onShowBlackList();
        } else {
            this.view.onHideBlackList();
        }
    }

    private void refreshAnomalyContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33198b6176fb59f8e7bd66d6b8872fcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33198b6176fb59f8e7bd66d6b8872fcd");
        } else if (this.settingConfig != null && this.settingConfig.isSettingEnabled()) {
            this.view.onShowAnomalyContainer();
        } else {
            this.view.onHideAnomalyContainer();
        }
    }

    /**
     * Stops polling updates and cancels a pending logout so neither reaches the view afterwards;
     * the argument itself is not read.
     */
    public final void clearView(SettingsContract.SettingsView settingsView) {
        Object[] objArr = {settingsView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5dee6ee6a63ce3935654300a30ea55d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5dee6ee6a63ce3935654300a30ea55d");
            return;
        }
        if (this.pollingService != null) {
            this.pollingService.removeListener(this);
        }
        cancelSubscription();
    }

    private void cancelSubscription() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab6a83af0ce8654484f5cef90634392e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab6a83af0ce8654484f5cef90634392e");
        } else if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    @Override
    public final void onStatusChanged(@Nullable String status) {
        Object[] objArr = {status};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83236615f9dc1c2c57174c6e6639b182", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83236615f9dc1c2c57174c6e6639b182");
            return;
        }
        // A null or empty status gives show=false and hides the dot; a non-empty status gives
        // show=true and passes the same text on.
        updateRedDot(!TextUtils.isEmpty(status), status);
    }

    @Override
    public final void updateRedDot(boolean show, @Nullable String status) {
        // The boolean is passed to the patch proxy boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(show ? (byte) 1 : (byte) 0), status};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d718194b6c4d30ab51a6e848d1e018ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d718194b6c4d30ab51a6e848d1e018ee");
        } else if (!show || TextUtils.isEmpty(status) || this.settingConfig == null || !this.settingConfig.isAboutEnabled() || !this.settingConfig.isSettingEnabled()) {
            // Both outcomes check the view for null, so a status change that arrives with no view
            // does nothing.
            if (this.view != null) {
                this.view.onHideRedDot();
            }
        } else if (this.view != null) {
            this.view.onShowRedDot(status);
        }
    }
}
