/*
 * Receives update-download callbacks and turns them into UI: a progress notification on every tick
 * and, for forced updates, the blocking progress dialog. onResult records the notification title
 * and id and whether the update is forced, then branches on the result code to start the download,
 * show or close the dialog, raise error notifications and send report events. bind pushes the host
 * Activity into this helper and both dialogs, and unbind clears all three and resets forceUpdate,
 * so onProgress draws the dialog only while an Activity is bound. Methods with a PatchProxy check
 * hand the call off and skip their body when a redirect is active.
 */
package com.meituan.qcs.r.module.update.view;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.android.uptodate.UpToDateManager;
import com.meituan.android.uptodate.interfac.DownloadListener;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.update.R;
import com.meituan.qcs.r.module.update.inter.ActivityBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdateViewHelper implements DownloadListener, ActivityBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "UpdateViewHelper";
    /**
     * Exposed through getNotifier; bind writes its activity field directly instead of calling its
     * bind method.
     */
    public UpdateDialog notifier;
    public Activity activity;
    /**
     * Reused across show and dismiss cycles; onResult rebuilds it only if the public field has
     * been set to null.
     */
    public UpdateProgressDialog progressDialog;

    /**
     * 是否强制升级
     */
    private boolean forceUpdate;

    public UpdateViewHelper() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f2713b644f0ef96525a894b566e54163", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f2713b644f0ef96525a894b566e54163");
            return;
        }
        notifier = new UpdateDialog();
        progressDialog = new UpdateProgressDialog();
        forceUpdate = false;
    }


    @Override
    public void bind(@NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "12fe566035ebb0da430be97f7a8cd737", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "12fe566035ebb0da430be97f7a8cd737");
            return;
        }
        // The same Activity reaches both dialogs through their public fields, without going
        // through their bind methods.
        this.activity = activity;
        notifier.activity = activity;
        progressDialog.activity = activity;
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7e97917e94c42e46ce412fb05e67773", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7e97917e94c42e46ce412fb05e67773");
            return;
        }
        // Unbinding both dialogs dismisses the progress dialog; resetting forceUpdate keeps
        // onProgress from drawing it until the next onResult sets the flag again.
        this.activity = null;
        notifier.unbind();
        progressDialog.unbind();
        forceUpdate = false;
    }

    @NonNull
    public UpdateDialog getNotifier() {
        return notifier;
    }

    @Override
    public boolean isCanceled() {
        return true;
    }

    @Override
    public void onResult(int code, VersionInfo versionInfo) {
        if (PatchProxy.isSupport(new Object[]{code, versionInfo}, this, changeQuickRedirect, false, "2e632a53bb82b4f1ea0e348fef2f6115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, versionInfo}, this, changeQuickRedirect, false, "2e632a53bb82b4f1ea0e348fef2f6115");
            return;
        }
        // Without versionInfo there is no URL for the notification id and no forceupdate flag, so
        // the callback is dropped.
        if (versionInfo == null) {
            return;
        }
        UpdateNotificationManager.getInstance().contentTitle = AppContextHolder.getAppContext().getString(R.string.app_name);
        // The id is the download URL's hashCode, so every callback for the same URL updates the
        // same notification.
        UpdateNotificationManager.getInstance().notificationId = versionInfo.appurl.hashCode();
        // A non-zero forceupdate marks the update as forced, and only then do case 4 and
        // onProgress drive the progress dialog.
        forceUpdate = versionInfo.forceupdate != 0;

        // An empty message is used when no exception is attached, so the notification and report
        // calls below never get null from here.
        String errMsg = versionInfo.exception != null ? versionInfo.exception.getMessage() : "";
        // Codes 3, 6, 7 and any unlisted code change nothing, though the title, id and forceUpdate
        // above are still updated.
        switch (code) {
            case 2:
                UpToDateManager.getInstance(AppContextHolder.getAppContext())
                        .startDownload(AppContextHolder.getAppContext());
                break;
            case 3:
                break;
            case 4: {
                //强制更新时显示 progress 弹窗
                if (forceUpdate) {
                    if (progressDialog == null) {
                        progressDialog = new UpdateProgressDialog();
                    }
                    progressDialog.show();
                }
                break;
            }
            case 5: {//升级包下载完成
                //下载完成，隐藏强制更新 progress 弹窗
                if (forceUpdate && progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Clears the notification that onProgress kept refreshing during the download.
                UpdateNotificationManager.getInstance().cancel();
                SnifferReporter.getInstance().report("qcs_r", "module_download", "success");
                break;
            }
            case 6:
                break;
            case 7:
                break;
            case 8: {
                // noinspection ConstantConditions
                UpdateNotificationManager.getInstance().show(AppContextHolder.getAppContext(), errMsg);
                SnifferReporter.getInstance().report("qcs_r", "module_download", "download_error", versionInfo.appurl, errMsg);
                break;
            }
            case 9: {
                // noinspection ConstantConditions
                UpdateNotificationManager.getInstance().show(AppContextHolder.getAppContext(), errMsg);
                SnifferReporter.getInstance().report("qcs_r", "module_download", "download_timeout", versionInfo.appurl, errMsg);
                break;
            }
            case 10: {
                // The install reports pass errMsg where the download reports pass the URL, and
                // leave the last field empty.
                SnifferReporter.getInstance().report("qcs_r", "module_install", "install_error_no_sdcard_error", errMsg, "");
                break;
            }
            case 11: {
                SnifferReporter.getInstance().report("qcs_r", "module_install", "install_error_file_error", errMsg, "");
                break;
            }
            case 12: {
                SnifferReporter.getInstance().report("qcs_r", "module_install", "install_error_jump_error", errMsg, "");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onProgress(long progress, long total) {
        if (PatchProxy.isSupport(new Object[]{progress, total}, this, changeQuickRedirect, false, "56e94a2ce157a399907fc9421bc9d6ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{progress, total}, this, changeQuickRedirect, false, "56e94a2ce157a399907fc9421bc9d6ef");
            return;
        }
        // The dialog is drawn only for a forced update with a live Activity; if it is not up yet,
        // for example after a dismiss, it is shown on the next tick.
        if (forceUpdate && activity != null && !activity.isFinishing()) {
            //开启强制更新弹窗，progress进度信息
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            progressDialog.updateProgress(progress, total);
        }

        // The notification is refreshed on every tick, whether or not the update is forced.
        UpdateNotificationManager.getInstance().show(AppContextHolder.getAppContext(),
                buildProgressText(progress, total));
    }

    private String buildProgressText(long currentSize, long totalSize) {
        if (PatchProxy.isSupport(new Object[]{currentSize, totalSize}, this, changeQuickRedirect, false, "524b3e9904ca7caf1f792a7bc04c5fa0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{currentSize, totalSize}, this, changeQuickRedirect, false, "524b3e9904ca7caf1f792a7bc04c5fa0");
        }
        // Negative sizes are clamped to 0, and a total of 0 leaves percent at 0 instead of
        // dividing.
        if (currentSize < 0) {
            currentSize = 0;
        }
        if (totalSize < 0) {
            totalSize = 0;
        }
        int percent = 0;
        if (totalSize > 0) {
            // The current size is capped at the total so the text never passes 100; 5,242,880 of
            // 10,485,760 gives a ratio of 0.5, which times 100 is 50.
            long cur = currentSize > totalSize ? totalSize : currentSize;
            long total = totalSize;
            percent = (int) ((float) cur / total * 100);
        }

        return AppContextHolder.getAppContext().getString(R.string.notification_progress_percent, percent);
    }
}
