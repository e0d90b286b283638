/*
 * Reacts to an order-cancel notice by removing the cancelled order from the ongoing orders and
 * queueing a dialog about it. When the order center holds a pre-order id, the dialog offers to
 * start that pre-order; otherwise it offers to keep working or go off work. The show listener
 * starts rest reporting and tracks the view. The dismiss listener turns rest off, stops reporting
 * and records how long passed since the notice was handled. If the home-page config gives a
 * duration, the dialog is pulled from the DialogQueue by its CANCEL_ORDER tag after that many
 * seconds.
 */
package com.meituan.qcs.r.module.homepage.mainpage;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.driverrest.DriverRestController;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class CancelOrderView {
    /**
     * PatchProxy checks this static hook at the start of each method; when it reports a patch, the
     * call goes to PatchProxy.accessDispatch and the method body is skipped. Each anonymous
     * listener below carries its own hook of the same kind.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "CancelOrderView";

    // Config value meaning the cancel dialog is not dismissed automatically
    private static final int NO_AUTO_DISMISS = -1;

    /**
     * Builds the dialogs, supplies strings and launches the on-road screen; showCancelDialog does
     * nothing once ActivityUtils2 reports it dead.
     */
    private Activity activity;
    /**
     * Shows the dialog and later removes it by the CANCEL_ORDER tag.
     */
    private DialogQueue dialogQueue;
    /**
     * Workbench presenter driven by the continue-work and work-off buttons; it may be null, since
     * both uses check it first.
     */
    private WorkbenchContract.WorkbenchPresenter listener;

    public CancelOrderView(Activity activity, DialogQueue dialogQueue, WorkbenchContract.WorkbenchPresenter workbenchPresenter) {
        if (PatchProxy.isSupport(new Object[]{activity, dialogQueue, workbenchPresenter}, this, patchRedirect, false, "3e3ac1e698c1fe26e60be02e8490d242", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, dialogQueue, workbenchPresenter}, this, patchRedirect, false, "3e3ac1e698c1fe26e60be02e8490d242");
            return;
        }
        this.activity = activity;
        this.dialogQueue = dialogQueue;
        this.listener = workbenchPresenter;
    }

    /**
     * Does nothing if the activity is dead or notice is null. The ongoing order is removed before
     * any dialog is built, so removal still happens when no dialog follows, for example with no
     * pre-order id and both title and subtitle null.
     */
    public final void showCancelDialog(final OrderCancelNotice notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, patchRedirect, false, "7144226a296ca61ee1af80887657f019", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this, patchRedirect, false, "7144226a296ca61ee1af80887657f019");
        } else if (!ActivityUtils2.isActivityDead(this.activity) && notice != null) {
            Sniffer.logEventBasic("qcs_r", "cancel_order", "success");
            cancelOngoingOrder(notice);
            // Start time for the duration that the dismiss listener reports through
            // reportCancelTime; it is taken before the dialog is queued.
            final long j = TimeUtils.currentTimeMillis();
            QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(this.activity);
            qcsDialogTextDetailView.setContentDetail(notice.subtitle);
            // Only a compass remind status of exactly 1 adds the compass reminder text to the
            // content view.
            if (DriverManagerImpl.getInstance().getDriver().getCompassRemindStatus() == 1) {
                qcsDialogTextDetailView.setRemindDetail(this.activity.getString(R.string.compass_message_cancel_order));
            }
            // A non-empty pre-order id here selects the start-pre-order dialog instead of the
            // continue-work one.
            String preOrderIdFromOrderCenter = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE);
            Logger.trace(TAG, "q4 flutter,preOrderId from order center is:" + preOrderIdFromOrderCenter);
            // The dialog is skipped only when all three are missing: no pre-order id, a null title
            // and a null subtitle. A notice with a null title but a subtitle, and no pre-order,
            // still gets the continue-work dialog.
            if (!TextUtils.isEmpty(preOrderIdFromOrderCenter) || notice.title != null || notice.subtitle != null) {
                QcsDialog qcsDialog = null;
                if (TextUtils.isEmpty(preOrderIdFromOrderCenter)) {
                    Logger.trace(TAG, "q4 flutter,show current view");
                    QcsDialog.Builder builder = new QcsDialog.Builder(this.activity, notice.title);
                    builder.contentView = qcsDialogTextDetailView;
                    QcsDialog.Builder buttonBuilder = builder.setConfirmText(R.string.cancel_order_continue_work).setCancelText(R.string.work_off);
                    // In onDialogButtonClicked the confirm (positive) button means continue work
                    // and the cancel (negative) button means work off.
                    buttonBuilder.clickListener = (dialogInterface, i) -> onDialogButtonClicked(dialogInterface, i);
                    qcsDialog = buttonBuilder.build();
                } else {
                    Logger.trace(TAG, "q4 flutter,show pre view");
                    QcsDialog.Builder builder2 = new QcsDialog.Builder(this.activity, notice.title);
                    builder2.contentView = qcsDialogTextDetailView;
                    QcsDialog.Builder buttonBuilder2 = builder2.setConfirmText(R.string.start_pre_order);
                    // The lambda captures the pre-order id read above, so a later click acts on
                    // that id even if the order center changes in between.
                    buttonBuilder2.clickListener = (dialogInterface, i) -> onPreOrderDialogClicked(preOrderIdFromOrderCenter, dialogInterface, i);
                    qcsDialog = buttonBuilder2.build();
                }
                // Runs on every dismissal, including after either button handler calls dismiss.
                // The setRestOff result is subscribed with an empty callback, so its outcome is
                // not acted on here.
                qcsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, "f695a2c5ad77dafadaab2981b3895f08", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, "f695a2c5ad77dafadaab2981b3895f08");
                            return;
                        }
                        Observable restObservable = DriverRestController.getInstance().setRestOff();
                        restObservable.subscribe(ApiCallback.empty());
                        DriverRestController.getInstance().stopReporting();
                        CancelOrderView.this.reportCancelTime(j);
                    }
                });
                qcsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onShow(DialogInterface dialogInterface) {
                        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, "72850b14d30984f8ad99dc540c2dab71", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, "72850b14d30984f8ad99dc540c2dab71");
                            return;
                        }
                        // Paired with stopReporting in the dismiss listener, so the rest
                        // controller sees each shown dialog close.
                        DriverRestController.getInstance().startReporting();
                        // Tracks the cancelled order's id from the notice, not the pre-order id.
                        HomepageWorkbenchTracker.getInstance().reportOrderView(notice.orderId);
                    }
                });
                // The returned flag only feeds the log line below.
                boolean shown = this.dialogQueue.show(qcsDialog, DialogQueue.DialogTag.CANCEL_ORDER);
                // The auto-dismiss timer is scheduled whether or not the queue showed the dialog
                // right away, so its countdown starts now.
                scheduleRetryCancel();
                Logger.trace(TAG, "q4 flutter,try show CancelOrderDialog:" + notice.orderId + " ; show:" + shown);
            }
        }
    }

    /**
     * -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Positive records continue
     * work and asks the presenter to go online only if the driver is currently offline. Negative
     * records work off and re-inits the presenter. Any click then dismisses, which fires the
     * dismiss listener.
     */
    private void onDialogButtonClicked(DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, patchRedirect, false, "cc627f7b1657a7fd566c8bedd74572ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, patchRedirect, false, "cc627f7b1657a7fd566c8bedd74572ae");
            return;
        }
        if (i == -1) {
            HomepageWorkbenchTracker.getInstance().trackContinueWork();
            if (!DriverManagerImpl.getInstance().getDriver().isOnline() && this.listener != null) {
                this.listener.requestWorkOn((String) null);
            }
        } else if (i == -2) {
            HomepageWorkbenchTracker.getInstance().trackWorkOff();
            if (this.listener != null) {
                this.listener.init();
            }
        }
        dialogInterface.dismiss();
    }

    /**
     * Only the positive button acts: the id is removed from the pre-order list, the order is
     * looked up under the ongoing type, and then the on-road screen opens for it. Any button then
     * dismisses the dialog.
     */
    private void onPreOrderDialogClicked(String orderId, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{orderId, dialogInterface, new Integer(i)}, this, patchRedirect, false, "a23ec287644bc45ad0daa1a92c797965", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, dialogInterface, new Integer(i)}, this, patchRedirect, false, "a23ec287644bc45ad0daa1a92c797965");
            return;
        }
        if (i == -1) {
            GoingOrderManager.getInstance().removeOrder(orderId, OrderType.TYPE_PRE);
            GoingOrderManager.getInstance().getOrderById(orderId, OrderType.TYPE_ON_GOING);
            OnRoadLauncher.launchOnRoad(this.activity, orderId, null);
        }
        dialogInterface.dismiss();
    }

    /**
     * Removes the notice's order from the ongoing type in GoingOrderManager. The notice must not
     * be null, which showCancelDialog checks before calling.
     */
    public void cancelOngoingOrder(OrderCancelNotice orderCancelNotice) {
        if (PatchProxy.isSupport(new Object[]{orderCancelNotice}, this, patchRedirect, false, "1eebf7effde3ecb3cf0908cc315477c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderCancelNotice}, this, patchRedirect, false, "1eebf7effde3ecb3cf0908cc315477c0");
            return;
        }
        GoingOrderManager.getInstance().removeOrder(orderCancelNotice.orderId, OrderType.TYPE_ON_GOING);
    }

    /**
     * Sends the start time and the current time to the tracker; a start of 1000 and a dismissal at
     * 6000 reports that pair, 5000 ms apart.
     */
    private void reportCancelTime(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, patchRedirect, false, "59ee238c206297fc38e7c166dfbc3e5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, patchRedirect, false, "59ee238c206297fc38e7c166dfbc3e5f");
            return;
        }
        HomepageWorkbenchTracker.getInstance().reportDuration(j, TimeUtils.currentTimeMillis());
    }

    // Dismisses the cancel dialog after the configured number of seconds, if configured
    private void scheduleRetryCancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c1e606dfd45cf28cc146c3bb037527ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c1e606dfd45cf28cc146c3bb037527ab");
            return;
        }
        IHomePageConfig.FeatureSwitches featureSwitches = HomePageProvider.getInstance().getStatusConfig();
        // A null config counts as NO_AUTO_DISMISS, so no timer is set.
        int durationSeconds = featureSwitches == null ? NO_AUTO_DISMISS : featureSwitches.getCancelDialogDuration();
        if (durationSeconds != NO_AUTO_DISMISS) {
            // The duration is in seconds, so 5 becomes 5000 ms; the 1000L factor keeps the product
            // in long arithmetic. The Handler binds to the calling thread's Looper, so this must
            // run on a thread that has one, such as the main thread.
            new Handler().postDelayed(() -> dismissCancelDialog(), durationSeconds * 1000L);
        }
    }

    /**
     * Removes whatever the queue holds under CANCEL_ORDER when the timer fires, because no
     * reference to the specific dialog is kept.
     */
    private void dismissCancelDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "abc30b08e6245972f9ff25dffb0c1c3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "abc30b08e6245972f9ff25dffb0c1c3e");
        } else {
            this.dialogQueue.remove(DialogQueue.DialogTag.CANCEL_ORDER);
        }
    }
}
