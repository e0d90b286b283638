/*
 * Builds a dialog that shows the recover-status error text with a retry button, and handles that
 * button's click. createRecoverDialog wraps the caller's listener in a DismissingClickListener,
 * whose onClick calls back into handleClick, so the callback runs before the dialog closes. The
 * dialog is only built here, and the caller is responsible for showing it.
 */
package com.meituan.qcs.r.module.onroad.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecoverDialogs {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static QcsDialog createRecoverDialog(@NonNull Activity activity, final DialogInterface.OnClickListener onClickListener) {
        Object[] objArr = {activity, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "94ed74173f18e5a3e2379e6c77b88bf0", 4611686018427387904L)) {
            return (QcsDialog) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "94ed74173f18e5a3e2379e6c77b88bf0");
        } else if (ActivityUtils2.isActivityDead(activity)) {
            return null;
        } else {
            QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(activity);
            qcsDialogTextDetailView.setContentDetail(R.string.on_road_recover_status_error);
            return new QcsDialog.Builder(activity, R.string.on_road_tile_tips).setContentView(qcsDialogTextDetailView).setConfirmText(R.string.on_road_retry).setPositiveListener(DismissingClickListener.wrap(onClickListener)).build();
        }
    }

    /**
     * Runs the callback first and dismisses afterwards, so the callback still sees the open
     * dialog; with a null callback the dialog is simply dismissed. dialogInterface must be
     * non-null.
     */
    public static void handleClick(DialogInterface.OnClickListener onClickListener, DialogInterface dialogInterface, int i) {
        Object[] objArr = {onClickListener, dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "18ad6d0f25183dd0c3c5f8135acb9dc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "18ad6d0f25183dd0c3c5f8135acb9dc7");
            return;
        }
        if (onClickListener != null) {
            onClickListener.onClick(dialogInterface, i);
        }
        dialogInterface.dismiss();
    }
}
