/*
 * Shows a prompt to continue an ongoing order, placed in the DialogQueue under the CONTINUE_ORDER
 * tag. The holder is built without an order id; setOrderId supplies it later. The confirm handler
 * reads the field when the button is clicked, so the id set last is the one launched. Confirming
 * clears pre orders, requests the order as ongoing and opens the on-road screen; every button
 * press then releases the holder. Each show of the dialog is also reported to
 * HomepageWorkbenchTracker.
 */
package com.meituan.qcs.r.module.homepage.recoverorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.OnRoadLauncher;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContinueOrderDialogHolder extends BaseOrderDialogHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "OrderRecoverDialogHolder";

    public ContinueOrderDialogHolder(@NonNull Activity activity,
                                     @NonNull DialogQueue queue) {
        super(activity, queue);
        // super has already run and no statements follow, so this check only dispatches and has
        // nothing to skip.
        if (PatchProxy.isSupport(new Object[]{activity, queue}, this, changeQuickRedirect, false, "38db45f4e0c9e409bfdd9e371d629082", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, queue}, this, changeQuickRedirect, false, "38db45f4e0c9e409bfdd9e371d629082");
        }
    }

    @Override
    public final QcsDialog createDialog(String orderId, @NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{orderId, activity}, this, changeQuickRedirect, false, "89dfed013bab0e7e7ad5ee237302812e", 4611686018427387904L)) {
            return (QcsDialog) PatchProxy.accessDispatch(new Object[]{orderId, activity}, this, changeQuickRedirect, false, "89dfed013bab0e7e7ad5ee237302812e");
        }
        QcsDialogTextDetailView contentView = new QcsDialogTextDetailView(activity);
        // Title and prompt both come from string resources, so the dialog content does not depend
        // on the order id.
        contentView.setContentDetail(R.string.workbench_continue_work_prompt);
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.workbench_dialog_common_title);
        builder.contentView = contentView;
        QcsDialog.Builder confirmBuilder = builder.setConfirmText(R.string.workbench_continue_work);
        // The listener passes the button index on to onRecoverClicked, which reads this.orderId
        // rather than the createDialog parameter (the base constructor passes that parameter as
        // empty).
        confirmBuilder.positiveListener = (di, i) -> {
            onRecoverClicked(activity, di, i);
        };
        return confirmBuilder.build();
    }

    private void onRecoverClicked(Activity activity, DialogInterface di, int i) {
        if (PatchProxy.isSupport(new Object[]{activity, di, Integer.valueOf(i)}, this, changeQuickRedirect, false, "46b9fc37a2f24ad14a1e9ff78f96a2b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, di, Integer.valueOf(i)}, this, changeQuickRedirect, false, "46b9fc37a2f24ad14a1e9ff78f96a2b8");
            return;
        }
        // Only the positive button starts the order; any other index goes straight to
        // releaseHolder.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            Logger.trace(TAG, "click recover order dialog : " + orderId);
            HomepageWorkbenchTracker.getInstance().trackContinueDialogClicked();
            // Pre orders are cleared before the ongoing order is requested and the on-road screen
            // is opened for the same id.
            GoingOrderManager.getInstance().clear(OrderType.TYPE_PRE);
            GoingOrderManager.getInstance().getOrderById(orderId, OrderType.TYPE_ON_GOING);
            OnRoadLauncher.launchOnRoad(activity, orderId, null);
        }
        // Runs for every button, so the callback is removed and the CONTINUE_ORDER entry leaves
        // the queue.
        releaseHolder();
    }

    /**
     * Should be set before the user confirms, because both the launch and the base class order
     * matching read this field.
     */
    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public final void onShow(DialogInterface di) {
        if (PatchProxy.isSupport(new Object[]{di}, this, changeQuickRedirect, false, "5d020831d243d32f8d5370fff13ce009", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{di}, this, changeQuickRedirect, false, "5d020831d243d32f8d5370fff13ce009");
            return;
        }
        // Keeps the base trace, then reports the show to the tracker.
        super.onShow(di);
        HomepageWorkbenchTracker.getInstance().trackContinueDialogShown();
    }

    @Override
    public final boolean shouldShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81bbf44904b0bcb73b0328d4271d881d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81bbf44904b0bcb73b0328d4271d881d")).booleanValue();
        }
        // Returns whatever the queue answers for this dialog; showIfAllowed subscribes to order
        // updates only when this is true.
        return dialogQueue.show(dialog, DialogQueue.DialogTag.CONTINUE_ORDER);
    }

    @Override
    public final void removeFromQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a141d7c884bfb384c52aba2e1eb0e3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a141d7c884bfb384c52aba2e1eb0e3e");
        } else {
            // Only the tag is passed, so the queue is told which entry to drop by CONTINUE_ORDER
            // alone.
            dialogQueue.remove(DialogQueue.DialogTag.CONTINUE_ORDER);
        }
    }
}
