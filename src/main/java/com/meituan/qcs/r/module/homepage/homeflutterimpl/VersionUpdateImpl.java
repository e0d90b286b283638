/*
 * Runs a version update check for the Flutter side and queues the resulting update dialog on the
 * activity currently on top. The constructor fetches IVersionUpdateService from ServiceLocator
 * once; checkUpdate picks the top activity, reuses or rebuilds the DialogQueue for it and hands
 * both to startUpdateCheck. That method registers a listener with the service: when an update is
 * found it asks the service to build the dialog, clears the component config and shows the dialog
 * through the queue under the UPDATE tag, while errors are only logged. Each method, including
 * those of the anonymous listeners, first defers to PatchProxy when a patch replaces it.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.preconditions.ClassInfoCache;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.api.IVersionUpdateFlutter;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.update.api.IVersionUpdateService;
import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateFilter;
import com.meituan.qcs.r.module.update.api.listener.UpdateListener;
import com.meituan.qcs.r.module.update.interceptor.DefaultUpdateInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VersionUpdateImpl implements IVersionUpdateFlutter {

    /**
     * Static patch hook, read by this class and by its anonymous listeners alike.
     */
    public static ChangeQuickRedirect changeRedirect;
    protected static final String logTag = "VersionUpdateImpl";

    /**
     * Treated as nullable: every use below checks it and logs an error instead of calling through.
     */
    @Nullable
    private IVersionUpdateService updateService;
    /**
     * Created lazily on checkUpdate and reused while the same activity stays on top; made again
     * when a different activity is on top.
     */
    private DialogQueue dialogQueue;
    /**
     * Activity the current dialogQueue was built for; checkUpdate compares it by identity to
     * decide whether the queue can be reused.
     */
    private Activity dialogQueueActivity;

    public VersionUpdateImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f099ff7baf60c4fb0d3cc2ec7700dbcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f099ff7baf60c4fb0d3cc2ec7700dbcd");
        } else {
            // Looked up only once, so this instance never picks up a service that becomes
            // available later.
            updateService = ServiceLocator.getDefaultService(IVersionUpdateService.class);
        }
    }

    @Override
    public final void checkUpdate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "593f3ff2e94e4ff280e6b6a850fdf20d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "593f3ff2e94e4ff280e6b6a850fdf20d");
            return;
        }
        // With no activity on top there is nothing to attach dialogs to, so the call returns
        // without checking for updates or logging.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        // The queue is reused while the same activity is on top and made again for a different
        // one.
        if (dialogQueue == null || dialogQueueActivity != activity) {
            dialogQueue = new DialogQueue(activity);
            dialogQueueActivity = activity;
        }
        startUpdateCheck(activity, dialogQueue);
    }
    private void startUpdateCheck(Activity activity, DialogQueue dialogQueue){
        Object[] objArr = {activity,dialogQueue};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f85dfd67b00d6a7fc52c315fea103d22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f85dfd67b00d6a7fc52c315fea103d22");
        } else if (activity != null && dialogQueue != null) {
            if (this.updateService != null) {
                // The listener captures this call's activity and dialogQueue, so if a later
                // checkUpdate builds a new queue for another activity, a result arriving for this
                // call still goes to the old activity and queue. Inside the listeners, the this
                // passed to PatchProxy is the anonymous object, not VersionUpdateImpl.
                updateService.checkUpdate(activity,new UpdateListener() {
                    @Override
                    public void onUpdate(@NonNull UpdateInfo updateInfo) {
                        Object[] objArr = {updateInfo};
                        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e62f5e0580ed3466e9b09e42e1eece3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e62f5e0580ed3466e9b09e42e1eece3");
                        } else {
                            ClassInfoCache.getOrCreate(VersionUpdateImpl.class).checkNotNull(updateInfo);
                            // updateService is the outer field read again when the callback runs,
                            // not a value fixed at registration, hence this second null check.
                            if (updateService != null) {
                                updateService.showUpdateDialogWithCallback(activity, updateInfo, new IVersionUpdateService.AlertCallback<Dialog>() {
                                    @Override
                                    public void onResult(Dialog dialog) {
                                        Object[] objArr = {dialog};
                                        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c97cc01a22db15c286cac873c229411", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c97cc01a22db15c286cac873c229411");
                                        } else if (dialog != null) {
                                            ComponentConfigProvider.getInstance().clearConfig();
                                            dialogQueue.show(dialog, DialogQueue.DialogTag.UPDATE);
                                        }
                                    }
                                });
                            } else {
                                Logger.error(logTag, "onResultCanUpdate versionUpdateService is null");
                            }
                        }
                    }

                    @Override
                    @NonNull
                    public UpdateFilter getFilter() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                        // Returns a new DefaultUpdateInterceptor each time the service asks for a
                        // filter.
                        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44d357e87fe517dc6f86ac1ce368ff8e", 4611686018427387904L) ? (UpdateFilter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "44d357e87fe517dc6f86ac1ce368ff8e") : new DefaultUpdateInterceptor();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // errCode is what gets passed to the patch and written to the log.
                        Object[] objArr = {errCode, errMsg};
                        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b55b7f9147972dd2c693b78920fefc3d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b55b7f9147972dd2c693b78920fefc3d");
                        } else {
                            // Errors are only logged; no dialog is queued and no retry follows.
                            Logger.trace(logTag, "onResultUpdateError errCode:" + errCode + ",errMsg:" + errMsg);
                        }
                    }

                    @Override
                    public void onErrorCode(int errorCode) {

                    }

                });
            } else {
                // Without the service no check runs at all and only this error is logged.
                Logger.error(logTag, "checkForUpdate versionUpdateService is null");
            }
        }
    }
}
