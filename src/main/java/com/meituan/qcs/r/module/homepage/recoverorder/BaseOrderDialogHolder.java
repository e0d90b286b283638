/*
 * Manages one order-related dialog that a subclass builds in createDialog, and ties how long it
 * lives to the list of ongoing orders. The constructor builds the dialog and registers this holder
 * as its show and dismiss listener. showIfAllowed asks the subclass to hand the dialog to the
 * shared DialogQueue, and only when that succeeds does it subscribe to ongoing-order updates.
 * After that, if the order whose id equals orderId either reaches a finished status or is removed,
 * releaseHolder runs: it unsubscribes and takes the dialog out of the queue. Dismissing the dialog
 * also unsubscribes.
 */
package com.meituan.qcs.r.module.homepage.recoverorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseOrderDialogHolder implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener,
        GoingOrderManager.Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "BaseOrderDialogHolder";

    /**
     * Shared with other holders; each subclass shows and removes its dialog through it under its
     * own tag.
     */
    @NonNull
    protected DialogQueue dialogQueue;

    @NonNull
    protected QcsDialog dialog;
    /**
     * Id of the order the dialog is about. The constructor without an id leaves it null until a
     * subclass assigns it, and until then the order callbacks below match no order, because
     * String.equals(null) is false.
     */
    @NonNull
    protected String orderId;

    public BaseOrderDialogHolder(@NonNull Activity activity,
                                 @NonNull DialogQueue queue) {
        // When PatchProxy reports support for this call through changeQuickRedirect, it runs the
        // call instead and the body is skipped; each method here starts with the same check.
        if (PatchProxy.isSupport(new Object[]{activity, queue}, this, changeQuickRedirect, false, "3bbdd4b9c057cb524a26b3010b2247e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, queue}, this, changeQuickRedirect, false, "3bbdd4b9c057cb524a26b3010b2247e0");
            return;
        }
        dialogQueue = queue;
        // createDialog is a subclass method called from this constructor, so it runs before the
        // subclass constructor body; an empty id is passed because no order is known yet.
        dialog = createDialog("", activity);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
    }

    public BaseOrderDialogHolder(@NonNull String orderId, @NonNull Activity activity,
                                 @NonNull DialogQueue queue) {
        if (PatchProxy.isSupport(new Object[]{orderId, activity, queue}, this, changeQuickRedirect, false, "b4217ad1dfaa73c5c276b5fbc563d684", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, activity, queue}, this, changeQuickRedirect, false, "b4217ad1dfaa73c5c276b5fbc563d684");
            return;
        }
        this.orderId = orderId;
        this.dialogQueue = queue;
        dialog = createDialog(orderId, activity);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
    }


    public abstract QcsDialog createDialog(String orderId, @NonNull Activity activity);


    @Override
    public void onShow(DialogInterface di) {
        if (PatchProxy.isSupport(new Object[]{di}, this, changeQuickRedirect, false, "54064dafbba87748fa740814895674d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{di}, this, changeQuickRedirect, false, "54064dafbba87748fa740814895674d0");
            return;
        }
        Logger.trace(TAG, "onShow");
    }

    @Override
    public void onDismiss(DialogInterface di) {
        if (PatchProxy.isSupport(new Object[]{di}, this, changeQuickRedirect, false, "e6241815ec89c1fd7d4131a6f03a725c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{di}, this, changeQuickRedirect, false, "e6241815ec89c1fd7d4131a6f03a725c");
            return;
        }
        Logger.trace(TAG, "onDismiss");
        // Once the dialog is gone, a later finish or removal of the order no longer reaches
        // releaseHolder through this holder.
        GoingOrderManager.getInstance().removeCallback(this, OrderType.TYPE_ON_GOING);
    }

    public final boolean showIfAllowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce6f3187807d308cc0a0ab8b0b892eb4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce6f3187807d308cc0a0ab8b0b892eb4")).booleanValue();
        }
        // shouldShow does the showing as well as the check, since subclasses return the result of
        // handing the dialog to dialogQueue; the callback is therefore registered only for a
        // dialog the queue accepted.
        boolean shouldShow = shouldShow();
        if (shouldShow) {
            GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_ON_GOING);
        }
        return shouldShow;
    }

    public abstract boolean shouldShow();

    public final void releaseHolder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f99f0880f824398d3f997a955432a6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f99f0880f824398d3f997a955432a6a");
            return;
        }
        // Unsubscribes, then removes from the queue. The order callbacks below also call this, so
        // the holder can be released while its dialog is still on screen.
        GoingOrderManager.getInstance().removeCallback(this, OrderType.TYPE_ON_GOING);
        removeFromQueue();
    }

    public abstract void removeFromQueue();

    public final boolean matchesOrderId(String inOrderId) {
        if (PatchProxy.isSupport(new Object[]{inOrderId}, this, changeQuickRedirect, false, "f407d033eff8d1ca9b4aee53ba79d315", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{inOrderId}, this, changeQuickRedirect, false, "f407d033eff8d1ca9b4aee53ba79d315")).booleanValue();
        }
        Logger.trace(TAG, "orderId in BaseOrderDialogHolder" + orderId);
        // A null or empty orderId returns false whatever is passed in; otherwise String.equals
        // decides, so a null inOrderId also gives false.
        if (TextUtils.isEmpty(orderId)) {
            return false;
        }
        return orderId.equals(inOrderId);
    }

    public final boolean isDialogShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b564e7e4cae72dd3919c26058098dbc2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b564e7e4cae72dd3919c26058098dbc2")).booleanValue();
        }
        return dialog.isShowing();
    }


    /**
     * Left empty, so adding a new order never affects this holder.
     */
    @Override
    public final void onOrderAdded(@NonNull GoingOrder newOrder) {

    }

    @Override
    public final void onStateChanged(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "8e101837de8755afade4e18941566848", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "8e101837de8755afade4e18941566848");
            return;
        }
        // Releases only when the id matches and the new status is finished; a change of the same
        // order to a status that is not finished leaves the dialog in place.
        if (order.getOrderId().equals(orderId) && order.getStatus().isFinished()) {
            releaseHolder();
        }
    }

    @Override
    public final void onOrderRemoved(@NonNull GoingOrder removedOrder) {
        if (PatchProxy.isSupport(new Object[]{removedOrder}, this, changeQuickRedirect, false, "f8fd80aa887272ecaed112c8d64caf2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{removedOrder}, this, changeQuickRedirect, false, "f8fd80aa887272ecaed112c8d64caf2e");
            return;
        }
        // No status check here: any removal of the matching order releases the holder.
        if (removedOrder.getOrderId().equals(orderId)) {
            releaseHolder();
        }
    }
}
