/*
 * Drives the About settings screen. On attach it shows the app version name and subscribes to the
 * about-config stream, and results arrive on the main thread at an AboutConfigCallback that fills
 * the view. After the view reports its info is set, onInfoSet asks the version update service to
 * check for updates and stores the UpdateInfo and its forced flag, which onUpdateClicked later
 * reads to decide between the update dialog and a toast. Logo taps are counted to switch on
 * development mode through the settings hook, and onDetachView clears subscriptions and releases
 * the update service. Each method first asks PatchProxy whether to dispatch the call and, if so,
 * skips its own body.
 */
package com.meituan.qcs.r.android.module.setting.about;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.setting.ISettingHookConfig;
import com.meituan.qcs.r.android.module.setting.model.AboutConfig;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.r.module.update.api.IVersionUpdateService;
import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateFilter;
import com.meituan.qcs.r.module.update.api.listener.UpdateListener;
import com.meituan.qcs.r.module.update.interceptor.UpdateInterceptorChain;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public final class AboutPresenter implements AboutContract.Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AboutPresenter";
    @NonNull
    private AboutContract.SettingModelSource interactor;
    /**
     * Set only from updateInfo.isForceUpdate() in onUpdate, so it stays false until a forced
     * update is reported.
     */
    boolean hasUpdate;
    /**
     * Looked up once in the constructor; the code treats null as possible, and logo taps then do
     * nothing.
     */
    ISettingHookConfig settingsEnv;
    /**
     * Last UpdateInfo delivered to onUpdate, later passed to showUpdateDialog; null before any
     * update arrives.
     */
    UpdateInfo versionInfo;
    @NonNull
    AboutContract.View2 view;
    /**
     * Holds the config request subscription so that onDetachView can cancel it; clear()
     * unsubscribes its members but keeps the composite usable for a later attach.
     */
    private CompositeSubscription subscriptions;
    private IVersionUpdateService versionUpdateService;
    /**
     * Time of the previous logo tap in milliseconds, compared with the next tap to decide whether
     * a fast-tap streak goes on.
     */
    private long lastClickTime;
    /**
     * Counts the taps after the first in the current streak; a gap of 300 ms or more resets it to
     * 0.
     */
    private int devClickCount;

    public AboutPresenter(@NonNull AboutContract.View2 view, @NonNull AboutContract.SettingModelSource settingModelSource) {
        if (PatchProxy.isSupport(new Object[]{view, settingModelSource}, this, changeQuickRedirect, false, "8cce27be857042d947b39c3211efac0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, settingModelSource}, this, changeQuickRedirect, false, "8cce27be857042d947b39c3211efac0c");
            return;
        }
        // The services come from ServiceLocator at construction; later methods check for null and
        // log instead of throwing when one is missing.
        this.subscriptions = new CompositeSubscription();
        this.versionUpdateService = ServiceLocator.getDefaultService(IVersionUpdateService.class);
        this.settingsEnv = ServiceLocator.getDefaultService(ISettingHookConfig.class);
        this.view = view;
        this.interactor = settingModelSource;
    }

    private void showVersionName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c8a4f80e0e08afa3b11bf89b7a7470a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c8a4f80e0e08afa3b11bf89b7a7470a");
        } else {
            this.view.setVersionName(AppInfo.getVersionName());
        }
    }

    private void subscribeAboutConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9af54df0e6614af8eef2d28a9590fbc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9af54df0e6614af8eef2d28a9590fbc3");
        } else {
            // observeOn moves delivery to the main thread so the callback can touch the view, and
            // the subscription is kept so that detaching can cancel it.
            this.subscriptions.add((this.interactor.fetchSettingModel().observeOn(AndroidSchedulers.mainThread())).subscribe(new AboutConfigCallback(this)));
        }
    }

    /**
     * Returns view2 cast to Activity, or logs an error and returns null when it is null or not an
     * Activity.
     */
    private Activity convertToActivity(AboutContract.View2 view2) {
        if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "c9604e11d05930265b6fc1f774183aba", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "c9604e11d05930265b6fc1f774183aba");
        }
        if (view2 == null) {
            Logger.error(TAG, "convertFromViewToActivity view is null");
            return null;
        } else if (view2 instanceof Activity) {
            return (Activity) view2;
        } else {
            Logger.error(TAG, "convertFromViewToActivity view is not Activity");
            return null;
        }
    }

    /**
     * Builds parallel name and url lists from the config. A null config or empty options shows
     * default info, and so does any option with an empty name or url.
     */
    private void applyAboutConfig(AboutConfig aboutConfig) {
        if (PatchProxy.isSupport(new Object[]{aboutConfig}, this, changeQuickRedirect, false, "8a6c97b2f8818aab091413770127f13a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aboutConfig}, this, changeQuickRedirect, false, "8a6c97b2f8818aab091413770127f13a");
        } else if (aboutConfig != null && !aboutConfig.aboutOptions.isEmpty()) {
            List<String> arrayList = new ArrayList<>();
            List<String> arrayList2 = new ArrayList<>();
            for (int i = 0; i < aboutConfig.aboutOptions.size(); i++) {
                AboutConfig.AboutOption aboutOption = aboutConfig.aboutOptions.get(i);
                if (!TextUtils.isEmpty(aboutOption.name) && !TextUtils.isEmpty(aboutOption.url)) {
                    arrayList.add(aboutOption.name);
                    // Each name keeps its url, so the two lists stay equal in length; a missing
                    // settings hook is only logged.
                    arrayList2.add(aboutOption.url);
                    if (this.settingsEnv == null) {
                        Logger.error(TAG, "checkValidation mSettingsEnv is null");
                    }
                } else {
                    // Returning here drops the names gathered so far, so the view never receives a
                    // partial list.
                    this.view.setDefaultInfo();
                    return;
                }
            }
            this.view.setInfo(arrayList, arrayList2);
        } else {
            this.view.setDefaultInfo();
        }
    }

    /**
     * Starts an update check only when the service exists and the view is an Activity. Results
     * come back to the listener below, and errors are only logged.
     */
    @Override // com.meituan.qcs.r.android.module.setting.about.AboutContract.Presenter
    public final void onInfoSet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "586782df231e50719a619db24ae895b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "586782df231e50719a619db24ae895b3");
        } else if (this.versionUpdateService == null) {
            Logger.error(TAG, "autoCheckUpdate versionUpdateService is null");
        } else if (this.view instanceof Activity) {
            this.versionUpdateService.checkUpdate((Activity) this.view, new UpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.qcs.r.module.update.api.listener.UpdateListener
                public void onErrorCode(int code) {
                }

                @Override // com.meituan.qcs.r.module.update.api.listener.UpdateListener
                @NonNull
                public UpdateFilter getFilter() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ef880e1a482c2d850086c11f1f764f7", 4611686018427387904L)) {
                        return (UpdateFilter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ef880e1a482c2d850086c11f1f764f7");
                    }
                    // Each check gets a fresh UpdateInterceptorChain as its filter.
                    return new UpdateInterceptorChain();
                }

                @Override // com.meituan.qcs.r.module.update.api.listener.UpdateListener
                public void onUpdate(@NonNull UpdateInfo updateInfo) {
                    if (PatchProxy.isSupport(new Object[]{updateInfo}, this, changeQuickRedirect, false, "79870e00669ae39652c32a26da5dfa2a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{updateInfo}, this, changeQuickRedirect, false, "79870e00669ae39652c32a26da5dfa2a");
                        return;
                    }
                    // A non-forced update still stores versionInfo, but leaves hasUpdate false, so
                    // onUpdateClicked stays on its toast path.
                    AboutPresenter.this.hasUpdate = updateInfo.isForceUpdate();
                    AboutPresenter.this.versionInfo = updateInfo;
                    AboutPresenter.this.view.showUpdate(AboutPresenter.this.hasUpdate);
                }

                @Override // com.meituan.qcs.r.module.update.api.listener.UpdateListener
                public void onError(int code, String errMsg) {
                    if (PatchProxy.isSupport(new Object[]{0, errMsg}, this, changeQuickRedirect, false, "bcf363dc5e79582f6af5420bfd9ab2ea", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{0, errMsg}, this, changeQuickRedirect, false, "bcf363dc5e79582f6af5420bfd9ab2ea");
                        return;
                    }
                    Logger.error(AboutPresenter.TAG, "onResultUpdateError errCode:0,errMsg:" + String.valueOf(errMsg));
                }
            });
        } else {
            Logger.error(TAG, "autoCheckUpdate mView is not activity or mView is null");
        }
    }

    @Override
    public final void onAttachView(AboutContract.View2 view2) {
        // The version name is shown before the config request starts. Each step keeps its own
        // patch check, matching showVersionName and subscribeAboutConfig.
        if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "6845cb89e48b3de35bfe4163a9026889", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "6845cb89e48b3de35bfe4163a9026889");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c8a4f80e0e08afa3b11bf89b7a7470a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c8a4f80e0e08afa3b11bf89b7a7470a");
        } else {
            this.view.setVersionName(AppInfo.getVersionName());
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9af54df0e6614af8eef2d28a9590fbc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9af54df0e6614af8eef2d28a9590fbc3");
        } else {
            this.subscriptions.add((this.interactor.fetchSettingModel().observeOn(AndroidSchedulers.mainThread())).subscribe(new AboutConfigCallback(this)));
        }
    }

    @Override
    public final void onDetachView(AboutContract.View2 view2) {
        if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "fb11332e09a9c888443b2ff2defef3e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "fb11332e09a9c888443b2ff2defef3e2");
            return;
        }
        // Cancelling the pending config request keeps AboutConfigCallback from updating a view
        // that has been detached.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
        if (this.versionUpdateService != null) {
            this.versionUpdateService.release();
        } else {
            Logger.error(TAG, "onDetachView mVersionUpdateService is null");
        }
    }

    @Override // com.meituan.qcs.r.android.module.setting.about.AboutContract.Presenter
    public final void onLogoClicked() {
        // Logo taps do anything only when settingsEnv exists and reports the dev entry as enabled.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a094d4678034bdbac22ea311f9b0196", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a094d4678034bdbac22ea311f9b0196");
        } else if (this.settingsEnv == null || !this.settingsEnv.isDevEntryEnabled()) {
        } else {
            long now = TimeUtils.currentTimeMillis();
            // Taps under 300 ms apart extend the streak. Starting from lastClickTime 0, the first
            // tap sets the count to 0, the fourth rapid tap reaches 3, and the eighth reaches 7;
            // exactly 300 ms already resets it.
            if (now - this.lastClickTime >= 300) {
                this.devClickCount = 0;
            } else {
                this.devClickCount++;
            }
            this.lastClickTime = now;
            // If development options already show, any tap re-applies dev mode at once; otherwise
            // it takes a count of 7.
            if (this.view.isDevelopmentShown() || this.devClickCount >= 7) {
                this.settingsEnv.applyDevMode(true);
                this.view.showToast(false, "已经进入开发模式");
                this.view.setDevEnabled(true);
                return;
            }
            // Counts 3 to 6 show how many taps remain as 7 minus the count: count 3 shows 4, and
            // count 6 shows 1.
            if (this.devClickCount >= 3) {
                this.view.showToast(false, "点击" + (7 - this.devClickCount) + "次进入开发模式");
            }
        }
    }

    @Override // com.meituan.qcs.r.android.module.setting.about.AboutContract.Presenter
    public final void onUpdateClicked() {
        // With no stored forced update it shows a toast with an empty text. With one, it needs
        // both the service and an Activity view, and does nothing if either is missing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3ec88c9590a86fc6e7e265bb393c68a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3ec88c9590a86fc6e7e265bb393c68a");
        } else if (this.hasUpdate) {
            if (this.versionUpdateService != null) {
                Activity convertToActivity = convertToActivity(this.view);
                // convertToActivity has already logged why the view could not be used, so this
                // returns without showing anything.
                if (convertToActivity == null) {
                    return;
                }
                this.versionUpdateService.showUpdateDialog((Activity) this.view, this.versionInfo);
            }
        } else {
            this.view.showToast(true, "");
        }
    }
}
