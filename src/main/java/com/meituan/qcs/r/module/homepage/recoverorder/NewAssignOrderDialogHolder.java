/*
 * Shows a prompt about a newly assigned order, placed in the DialogQueue under the
 * NEW_ASSIGN_ORDER tag. Unlike the continue prompt, the order id is fixed at construction and
 * passed to the base class, so the order callbacks can match it from the start. Pressing confirm
 * releases the holder, requests the order as ongoing and opens the on-road screen for that id.
 */
package com.meituan.qcs.r.module.homepage.recoverorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.OnRoadLauncher;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NewAssignOrderDialogHolder extends BaseOrderDialogHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "OrderRecoverDialogHolder";

    public NewAssignOrderDialogHolder(@NonNull String orderId,
                                      @NonNull Activity activity,
                                      @NonNull DialogQueue queue) {
        super(orderId, activity, queue);
        // super has already run and no statements follow, so this check only dispatches.
        if (PatchProxy.isSupport(new Object[]{orderId, activity, queue}, this, changeQuickRedirect, false, "04d9b526fdc26254d1377a0e3be7a214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, activity, queue}, this, changeQuickRedirect, false, "04d9b526fdc26254d1377a0e3be7a214");
        }
    }

    @Override
    public final QcsDialog createDialog(String orderId, @NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{orderId, activity}, this, changeQuickRedirect, false, "2546118d92d74b6ba2a8b18d6b56bc11", 4611686018427387904L)) {
            return (QcsDialog) PatchProxy.accessDispatch(new Object[]{orderId, activity}, this, changeQuickRedirect, false, "2546118d92d74b6ba2a8b18d6b56bc11");
        }
        QcsDialogTextDetailView contentView = new QcsDialogTextDetailView(activity);
        contentView.setContentDetail(R.string.workbench_new_assign_order);
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.workbench_dialog_common_title);
        builder.contentView = contentView;
        QcsDialog.Builder confirmBuilder = builder.setConfirmText(R.string.workbench_start_new_order);
        confirmBuilder.positiveListener = (di, i) -> {
            // The lambda captures the createDialog parameter when the dialog is built, so the
            // click uses the constructor's id without reading the field.
            onAssignClicked(orderId, activity, di, i);
        };
        return confirmBuilder.build();
    }

    private void onAssignClicked(String orderId, Activity activity, DialogInterface di, int i) {
        if (PatchProxy.isSupport(new Object[]{orderId, activity, di, Integer.valueOf(i)}, this, changeQuickRedirect, false, "cc31713912f5f4e12d060ef0acb8ae7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, activity, di, Integer.valueOf(i)}, this, changeQuickRedirect, false, "cc31713912f5f4e12d060ef0acb8ae7d");
            return;
        }
        // The button index is not checked, so any call of this listener goes on to release and
        // launch.
        Logger.trace(TAG, "click assign-order-dialog:" + orderId);
        // Releasing comes first here: the holder is unsubscribed and out of the queue before the
        // order is fetched and the on-road screen opens. Pre orders are not cleared, unlike in the
        // continue prompt.
        releaseHolder();
        GoingOrderManager.getInstance().getOrderById(orderId, OrderType.TYPE_ON_GOING);
        OnRoadLauncher.launchOnRoad(activity, orderId, null);
    }

    @Override
    public final boolean shouldShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b57e8bf1684511330cb29e8bc1a43def", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b57e8bf1684511330cb29e8bc1a43def")).booleanValue();
        }
        // Same contract as the continue holder but under its own tag, so the queue can tell the
        // two prompts apart.
        return dialogQueue.show(dialog, DialogQueue.DialogTag.NEW_ASSIGN_ORDER);
    }

    @Override
    public final void removeFromQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0d08d6274f12493555e7cf0caee47d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0d08d6274f12493555e7cf0caee47d4");
        } else {
            // Only the tag is passed, so the queue is told which entry to drop by NEW_ASSIGN_ORDER
            // alone.
            dialogQueue.remove(DialogQueue.DialogTag.NEW_ASSIGN_ORDER);
        }
    }
}
