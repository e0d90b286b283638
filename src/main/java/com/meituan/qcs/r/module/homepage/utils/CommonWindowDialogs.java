/*
 * Turns an ApiCommonWindow into an unbuilt QcsDialog.Builder. Title and content come from the
 * window, and button labels come from its optional confirm and cancel buttons. A positive listener
 * opens the clicked button's url through IWebViewService and then dismisses the dialog. The caller
 * builds and shows the dialog, and gets null when the inputs are unusable.
 */
package com.meituan.qcs.r.module.homepage.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.ApiCommonWindow;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonWindowDialogs {
    public static ChangeQuickRedirect patchRedirect;

    public static QcsDialog.Builder buildDialog(Activity activity, ApiCommonWindow apiCommonWindow) {
        Object[] objArr = {activity, apiCommonWindow};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8c349590618d4c93cb59ce546939e2b5", 4611686018427387904L)) {
            return (QcsDialog.Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8c349590618d4c93cb59ce546939e2b5");
        } else if (activity == null || activity.isFinishing() || apiCommonWindow == null) {
            return null;
        } else {
            // The service is looked up once and captured by the listener. If it is null, the click
            // handler returns without opening anything or dismissing.
            IWebViewService iWebViewService = ServiceLocator.getDefaultService(IWebViewService.class);
            QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(activity);
            qcsDialogTextDetailView.setContentDetail(apiCommonWindow.content);
            QcsDialog.Builder builder = new QcsDialog.Builder(activity, apiCommonWindow.title);
            builder.contentView = qcsDialogTextDetailView;
            // A window with no confirmButton or cancelButton leaves that label at whatever the
            // builder already holds.
            if (apiCommonWindow.confirmButton != null) {
                builder.confirmText = apiCommonWindow.confirmButton.message;
            }
            if (apiCommonWindow.cancelButton != null) {
                builder.cancelText = apiCommonWindow.cancelButton.message;
            }
            // Only positiveListener is assigned; handleButtonClick checks the button index itself.
            builder.positiveListener = (dialogInterface, i) -> handleButtonClick(iWebViewService, apiCommonWindow, activity, dialogInterface, i);
            return builder;
        }
    }

    // Opens the url configured for the clicked button, then closes the dialog.
    private static void handleButtonClick(IWebViewService iWebViewService, ApiCommonWindow apiCommonWindow, Activity activity, DialogInterface dialogInterface, int i) {
        Object[] objArr = {iWebViewService, apiCommonWindow, activity, dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "72276bb182b83c281bfc3103704b11de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "72276bb182b83c281bfc3103704b11de");
        } else if (iWebViewService == null) {
        } else {
            // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. A url is opened
            // only when the matching button exists and its url is non-empty.
            if (i == -1 && apiCommonWindow.confirmButton != null && !TextUtils.isEmpty(apiCommonWindow.confirmButton.url)) {
                iWebViewService.openWebView(activity, apiCommonWindow.confirmButton.url);
            } else if (i == -2 && apiCommonWindow.cancelButton != null && !TextUtils.isEmpty(apiCommonWindow.cancelButton.url)) {
                iWebViewService.openWebView(activity, apiCommonWindow.cancelButton.url);
            }
            // Runs whether or not a url was opened.
            dialogInterface.dismiss();
        }
    }
}
