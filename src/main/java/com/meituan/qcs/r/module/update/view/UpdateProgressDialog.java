/*
 * Shows a non-cancelable download progress dialog over a bound Activity and fills in its percent
 * text, size ratio and progress bar. The Activity set by bind is what show inflates the layout
 * into and what updateProgress reads format strings from, and unbind dismisses the dialog and
 * drops that Activity. show builds a fresh Dialog and view, and updateProgress writes into those
 * views until dismiss clears them, so updates before show or after dismiss are logged and ignored.
 * Every method except bind first lets PatchProxy redirect the call, and skips its own body when it
 * does.
 */
package com.meituan.qcs.r.module.update.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.update.R;
import com.meituan.qcs.r.module.update.inter.ActivityBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdateProgressDialog implements ActivityBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "UpdateProgressDialog";
    /**
     * Replaced on every show and set to null by dismiss only when it was showing; isShowing treats
     * null as not showing.
     */
    Dialog dialog;
    View dialogView;
    // 进度条
    ProgressBar progressBar;
    // 进度值
    TextView percentText;
    // 文件比例值
    TextView ratioText;
    /**
     * UpdateViewHelper.bind assigns this field directly as well as through bind; while it is null,
     * show and updateProgress log and return early.
     */
    public Activity activity;

    @Override
    public void bind(@NonNull Activity bindActivity) {
        activity = bindActivity;
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7853d3a690a932415009f1880357fcf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7853d3a690a932415009f1880357fcf1");
            return;
        }
        // The dialog is dismissed before the Activity reference is dropped, so nothing is left
        // showing for a host this object no longer tracks.
        dismiss();
        activity = null;
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bafadef0b4280dcd91c3bf2404533ea6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bafadef0b4280dcd91c3bf2404533ea6");
            return;
        }
        if (activity == null) {
            Logger.trace(TAG, "show activity is null");
            return;
        }
        // Each call inflates a fresh view and overwrites the view fields, so callers check
        // isShowing first, as UpdateViewHelper.onProgress does.
        dialogView = View.inflate(activity, R.layout.update_dialog_progress, null);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.pb_update);
        percentText = (TextView) dialogView.findViewById(R.id.tv_update_app_progress_percent);
        ratioText = (TextView) dialogView.findViewById(R.id.tv_update_app_progress_ratio);

        //创建dialog
        dialog = new Dialog(activity, R.style.SimpleDialog);
        dialog.setContentView(dialogView);
        // Neither outside touches nor the back key can close it, so the dialog stays up until
        // dismiss runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Showing a dialog on a finishing or destroyed Activity can fail on Android, so
        // canShowDialog gates the show; a freshly built Dialog is never already showing.
        if (canShowDialog() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "baa9ceb35a2c7030af4e56d7b89f720f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "baa9ceb35a2c7030af4e56d7b89f720f");
        }
        return dialog != null && dialog.isShowing();
    }

    public void updateProgress(long current, long max) {
        if (PatchProxy.isSupport(new Object[]{current, max}, this, changeQuickRedirect, false, "bba034a106c363fbd3d99c7656cfdc9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{current, max}, this, changeQuickRedirect, false, "bba034a106c363fbd3d99c7656cfdc9d");
            return;
        }
        if (activity == null) {
            Logger.trace(TAG, "show activity is null");
            return;
        }
        // dialogView is null before show and after dismiss, and a max of 0 or less would make the
        // percent below divide by zero.
        if (dialogView == null || max <= 0) {
            Logger.trace(TAG, "updateProgrssDialog wrong totalSize:" + max);
            return;
        }
        // Multiplying before dividing keeps precision in long arithmetic: 3,145,728 of 10,485,760
        // bytes gives 314,572,800 / 10,485,760 = 30.
        int progress = (int) (100 * current / max);
        percentText.setText(activity.getString(R.string.progress_percent_update_app, progress));
        // Byte counts are shown in MiB, so 3,145,728 becomes 3.0 and 10,485,760 becomes 10.0; the
        // formatted string is parsed as HTML before it is shown.
        ratioText.setText(Html.fromHtml(activity.getString(R.string.progress_ratio_update_app,
                        current / 1024.0f / 1024.0f, max / 1024.0f / 1024.0f)));
        progressBar.setProgress(progress);
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3308419a8a8c54e4f51665b696b7cb9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3308419a8a8c54e4f51665b696b7cb9d");
            return;
        }
        // dialog is nulled only when it was showing, but dialogView is cleared in every case,
        // which makes later updateProgress calls return early.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialogView = null;
    }

    private boolean canShowDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "795c8e01f564ef48b52f43c131344ccf", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "795c8e01f564ef48b52f43c131344ccf");
        }
        // Activity.isDestroyed exists only from API 17, so older releases rely on isFinishing
        // alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing();
        }
        return !activity.isDestroyed() && !activity.isFinishing();
    }
}
