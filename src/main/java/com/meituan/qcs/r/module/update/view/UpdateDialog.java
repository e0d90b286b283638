/*
 * Shows an update prompt, built from an UpdateInfo, on a bound Activity. Callers bind an Activity
 * first and then call show, which builds the dialog through createDialog and displays it only
 * while the Activity is still alive; unbind clears both the Activity and the showing flag. The
 * dialogShowing flag is shared by show, the cancel listener, onCancel and onUpdate, so show
 * refuses a second prompt while one is open. When isSilent is true the dialog cannot be cancelled
 * and has no cancel button, so the update button is the only way out.
 */
package com.meituan.qcs.r.module.update.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.uptodate.UpdateSdkWrapper;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.module.update.R;
import com.meituan.qcs.r.module.update.inter.ActivityBinder;
import com.meituan.qcs.r.module.update.pojo.UpdateInfo;

public final class UpdateDialog implements ActivityBinder {

    private static final String TAG = "UpdateDialog";

    public Activity activity;
    /**
     * 弹窗是否已显示
     */
    public boolean dialogShowing = false;

    public UpdateDialog() {
        dialogShowing = false;
    }

    /**
     * 绑定activity
     */
    @Override
    public final void bind(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * 解除绑定activity
     */
    @Override
    public final void unbind() {
        this.activity = null;
        this.dialogShowing = false;
    }

    public final void show(@NonNull UpdateInfo updateInfo) {
        if (dialogShowing) {
            Logger.trace(TAG, "cannot show Alert because is already show");
            return;
        }
        // The null check must come before canShowActivity. A non-null dialog implies a bound
        // Activity, which canShowActivity dereferences; otherwise nothing is shown and the flag
        // stays false.
        Dialog dialog = createDialog(activity, updateInfo);
        if (dialog != null && canShowActivity()) {
            dialog.show();
            dialogShowing = true;
        }
    }

    public final Dialog createDialog(@NonNull Activity activity, @NonNull UpdateInfo updateInfo) {
        // This checks the bound field, not the parameter; show passes the field itself, so there
        // the two are the same.
        if (this.activity == null) {
            Logger.trace(TAG, "show activity is null");
            return null;
        }
        if (updateInfo.versionInfo == null) {
            Logger.trace(TAG, "generateUpdateDialog fail cause versioninfo is null ");
            return null;
        }
        Logger.trace("CheckUpdate", "versionName : " + updateInfo.versionInfo.versionname);
        final View dialogView = View.inflate(activity, R.layout.update_dialog, null);
        final TextView latestVersionView = ((TextView) dialogView.findViewById(com.meituan.qcs.r.module.update.R.id
                .tv_latest_app_version));
        final TextView changeLogView = ((TextView) dialogView.findViewById(com.meituan.qcs.r.module.update.R.id
                .tv_change_log));
        final Button cancelButton = ((Button) dialogView.findViewById(com.meituan.qcs.r.module.update.R.id.btn_cancel));
        final Button updateButton = ((Button) dialogView.findViewById(com.meituan.qcs.r.module.update.R.id.btn_update));

        latestVersionView.setText(this.activity.getString(R.string.subtitle_update_app, updateInfo.versionInfo
                .versionname));
        changeLogView.setText(updateInfo.versionInfo.changeLog);
        final Dialog dialog = new Dialog(activity, R.style.SimpleDialog);
        dialog.setContentView(dialogView);
        // For silent updates the back key cannot close the dialog; touches outside are ignored for
        // every update, as set below.
        dialog.setCancelable(!updateInfo.isSilent());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // A back-key cancel resets the flag so that a later show can display the prompt
                // again.
                dialogShowing = false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);

        // The cancel button is made visible and wired here only for non-silent updates.
        if (!updateInfo.isSilent()) {
            // 非强制更新
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(CancelClickListener.create(this,dialog));
            Logger.trace(TAG, "not force Update");
        }
        updateButton.setOnClickListener(UpdateClickListener.create(this,dialog));
        return dialog;
    }

    public final void onCancel(Dialog dialog, View view) {
        dialog.dismiss();
        dialogShowing = false;
    }

    public final void onUpdate(Dialog dialog, View view) {
        dialog.dismiss();
        dialogShowing = false;
        // The dialog is dismissed and the flag reset before the SDK singleton's checkUpdateMan is
        // called with false and the device UUID.
        UpdateSdkWrapper.getInstance(AppContextHolder.getAppContext()).checkUpdateMan(false, UUIDProvider.getUuid());
    }

    /**
     * Returns the dialog without showing it and without setting dialogShowing, so show's duplicate
     * guard does not cover it.
     */
    public final Dialog buildDialog(@NonNull UpdateInfo updateInfo) {
        return createDialog(activity, updateInfo);
    }

    private boolean canShowActivity() {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions rely on
        // isFinishing alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing();
        } else {
            return !activity.isDestroyed() && !activity.isFinishing();
        }
    }
}
