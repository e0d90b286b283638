/*
 * Turns an API error window into either a toast or a dialog on the given activity.
 * showCommonWindow is the single entry point. It checks that the activity is alive and that no
 * dialog built earlier is still showing, then picks the presentation from the window's type and
 * the caller's code. Dialogs go through the DialogQueue when one was supplied and are shown
 * directly otherwise. The device-security dialog routes its positive button to
 * onDeviceSecurityResult, which can end the activity and the process.
 */
package com.meituan.qcs.r.module.homepage.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Process;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.ApiCommonWindow;
import com.meituan.qcs.r.bean.user.WindowWrapper;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.utils.CommonWindowDialogs;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogIllustrationView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ApiErrorDialogHelper {
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "GeneralApiErrorDialog";
    private Activity activity;
    /**
     * The last dialog built here; while it is showing, further windows are dropped rather than
     * stacked.
     */
    private QcsDialog dialog;
    /**
     * Optional; when it is null, dialogs are shown directly with show().
     */
    private DialogQueue dialogQueue;

    public ApiErrorDialogHelper(Activity activity, DialogQueue dialogQueue) {
        Object[] objArr = {activity, dialogQueue};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Each method first asks PatchProxy whether a replacement is registered for it; if so, the
        // call is dispatched there and the body below does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c28ce48d1e87a15fe61453608fe1118", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c28ce48d1e87a15fe61453608fe1118");
            return;
        }
        this.activity = activity;
        this.dialogQueue = dialogQueue;
    }

    public final void showCommonWindow(WindowWrapper windowWrapper, int i) {
        Object[] objArr = {windowWrapper, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ccc786eb4350aaeb02ed2511e646574", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ccc786eb4350aaeb02ed2511e646574");
        } else if (!ActivityUtils2.isActivityDead(this.activity) && windowWrapper != null && windowWrapper.window != null && (this.dialog == null || !this.dialog.isShowing())) {
            ApiCommonWindow apiCommonWindow = windowWrapper.window;
            try {
                // Only windows of type 1 are shown as dialogs, all others as a toast
                if (apiCommonWindow.type != 1) {
                    ToastUtils2.showActivityText(this.activity, apiCommonWindow.content);
                } else if (i == 3018) {
                    this.dialog = CommonWindowDialogs.buildDialog(this.activity, apiCommonWindow).build();
                    if (this.dialogQueue != null) {
                        // The tag lets the queue tell this dialog apart from the other dialogs it
                        // manages.
                        this.dialogQueue.show(this.dialog, DialogQueue.DialogTag.API_COMMON);
                    } else {
                        this.dialog.show();
                    }
                } else if (i == 3028) {
                    this.dialog = buildDeviceSecurityDialog(apiCommonWindow);
                    if (this.dialogQueue != null) {
                        this.dialogQueue.show(this.dialog, DialogQueue.DialogTag.DEVICE_SECURITY);
                    } else {
                        this.dialog.show();
                    }
                }
            } catch (Exception e) {
                Logger.error(LOG_TAG, e.getMessage());
            }
        }
    }

    private QcsDialog buildDeviceSecurityDialog(ApiCommonWindow apiCommonWindow) {
        Object[] objArr = {apiCommonWindow};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be4af50e480b13c6838f6c4657c1beb6", 4611686018427387904L)) {
            return (QcsDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be4af50e480b13c6838f6c4657c1beb6");
        }
        // The body is an illustration view with a fixed drawable and the window's content as its
        // text, while the window title goes to the builder.
        QcsDialogIllustrationView qcsDialogIllustrationView = new QcsDialogIllustrationView(this.activity);
        qcsDialogIllustrationView.setIllustration(R.drawable.homepage_ic_device_security);
        qcsDialogIllustrationView.getIllustrationDetailView().setText(apiCommonWindow.content);
        QcsDialog.Builder builder = new QcsDialog.Builder(this.activity, apiCommonWindow.title);
        builder.contentView = qcsDialogIllustrationView;
        // Without a confirmButton the builder keeps its default confirm text.
        if (apiCommonWindow.confirmButton != null) {
            builder.confirmText = apiCommonWindow.confirmButton.message;
        }
        // Only the positive listener is set, so other ways of closing the dialog do not reach
        // onDeviceSecurityResult.
        builder.positiveListener = (dialogInterface, which) -> onDeviceSecurityResult(dialogInterface, which);
        return builder.build();
    }

    private void onDeviceSecurityResult(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcac84965d19df9421628b8092c56b6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcac84965d19df9421628b8092c56b6c");
            return;
        }
        // Confirming the device security dialog closes the app
        if (i == -1 && this.activity != null) {
            Logger.trace(LOG_TAG, "device security check failed");
            this.activity.finish();
            Process.killProcess(Process.myPid());
        }
        dialogInterface.dismiss();
    }
}
