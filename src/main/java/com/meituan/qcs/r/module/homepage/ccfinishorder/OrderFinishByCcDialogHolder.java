/*
 * Builds and manages the dialog that tells the driver an order was closed, picking its text and
 * buttons by whether the OrderInfo carries a nextOrder. The dialog is shown and removed through
 * the shared DialogQueue under the ORDER_FINISH_BY_CC tag, and each button handler takes it back
 * out of that queue. The positive button then either opens the on-road screen for the current
 * on-going order or opens the order detail page. confirmFinish reshapes GoingOrderManager state,
 * clearing on-going and pre orders and promoting a pre order outside dark mode, and starts rest
 * reporting when there is no next order. onDismiss turns rest off and stops reporting in that same
 * case. The constructor must run first, since it builds the dialog and registers this holder as
 * its show and dismiss listener.
 */
package com.meituan.qcs.r.module.homepage.ccfinishorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.driverrest.DriverRestController;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.history.api.HistoryRouter;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.OnRoadLauncher;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 订单被关闭的dialog
 *
 */
public final class OrderFinishByCcDialogHolder implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    /**
     * When PatchProxy.isSupport reports a dispatch target for a method through this field, every
     * method below returns the result of accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG = "OrderFinishByCCDialogHolder";

    /**
     * Built once in the constructor, and the same instance is handed to dialogQueue.show.
     */
    public QcsDialog dialog;
    /**
     * May be null if ServiceLocator has no HistoryRouter, so onCancelClicked checks it before use.
     */
    private HistoryRouter historyRouter;
    public DialogQueue dialogQueue;

    /**
     * Its nextOrder decides the dialog layout, whether onDismiss turns rest off, and whether
     * confirmFinish starts reporting.
     */
    public OrderInfo orderInfo;

    public OrderFinishByCcDialogHolder(@NonNull Activity activity, @NonNull DialogQueue dialogQueue, @NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, dialogQueue, orderInfo}, this, changeQuickRedirect, false, "4a1c1fc0f5aed1b095247db08d527de6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, dialogQueue, orderInfo}, this, changeQuickRedirect, false, "4a1c1fc0f5aed1b095247db08d527de6");
            return;
        }
        // Must be assigned before createDialog runs, because createDialog reads
        // orderInfo.nextOrder.
        this.orderInfo = orderInfo;
        historyRouter = ServiceLocator.getDefaultService(HistoryRouter.class);
        this.dialogQueue = dialogQueue;
        dialog = createDialog(activity);
        // Listeners are attached only after the dialog exists, so dismissing it through the queue
        // reaches onDismiss below.
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
    }

    /**
     * 创建一个被订单被关闭的dialog
     */
    public final QcsDialog createDialog(@NonNull final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "df02046982f0e12abcf35decb12c5da2", 4611686018427387904L)) {
            return (QcsDialog) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "df02046982f0e12abcf35decb12c5da2");
        }
        //如有预约，只有确认；否则有确认和取消
        if (orderInfo.nextOrder != null) {
            Logger.trace(TAG, "close by cc createDialog has nextOrder");
            QcsDialogTextDetailView contentLayout = new QcsDialogTextDetailView(activity);
            contentLayout.setContentDetail(R.string.order_finish_by_cc_pre_order_content);
            // The pre-order variant has only a confirm button, and pressing it runs
            // onNewOrderClicked.
            QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.order_finish_by_cc_title)
                    .setContentView(contentLayout)
                    .setConfirmText(R.string.order_finish_by_cc_pre_order_positive)
                    .setPositiveListener((dialog1, which) -> onNewOrderClicked(activity, dialog1, which));
            return builder.build();
        } else {
            Logger.trace(TAG, "close by cc createDialog no nextOrder");
            QcsDialogTextDetailView contentLayout = new QcsDialogTextDetailView(activity);
            contentLayout.setContentDetail(R.string.order_finish_by_cc_normal_order_content);
            // The normal variant has cancel and confirm texts, and its positive listener runs
            // onCancelClicked.
            QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.order_finish_by_cc_title)
                    .setContentView(contentLayout)
                    .setCancelText(R.string.order_finish_by_cc_normal_order_negative)
                    .setConfirmText(R.string.order_finish_by_cc_normal_order_positive)
                    .setPositiveListener((dialog1, which) -> onCancelClicked(activity, dialog1, which))
            ;
            return builder.build();
        }
    }

    /**
     * Registered as the show listener in the constructor, but does nothing.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
    }

    /**
     * 预约订单点击处理
     */
    private void onNewOrderClicked(Activity activity, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{activity, dialog, new Integer(which)}, this, changeQuickRedirect, false, "7c0874541c1947abff61c22b1b6be866", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, dialog, new Integer(which)}, this, changeQuickRedirect, false, "7c0874541c1947abff61c22b1b6be866");
            return;
        }
        Logger.trace(TAG, "close by cc go to new order");
        //队列中移除该dialog
        removeFromQueue();
        // Takes the target from GoingOrderManager's on-going slot, not from orderInfo.nextOrder;
        // confirmFinish may have filled that slot by promoting the pre order.
        GoingOrder goingOrder = GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING);
        if (goingOrder == null) {
            Logger.error(TAG, "close by cc order is null");
            return;
        }
        OnRoadLauncher.launchOnRoad(activity, goingOrder.getOrderId(), null);
    }

    /**
     * 普通订单点击处理
     */
    private void onCancelClicked(Activity activity, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{activity, dialog, new Integer(which)}, this, changeQuickRedirect, false, "16645a238e09fac19259996d544f341d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, dialog, new Integer(which)}, this, changeQuickRedirect, false, "16645a238e09fac19259996d544f341d");
            return;
        }
        // The detail page opens only when which equals BUTTON_NEGATIVE and a router exists.
        // removeFromQueue runs for any which value.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (historyRouter != null) {
                //进入订单详情页
                historyRouter.openOrderDetail(activity, orderInfo.orderId);
            }
        }
        removeFromQueue();
    }

    /**
     * dialog消失后，判断是否开启了报备
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "818602051c41f0ada035fe29973125cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "818602051c41f0ada035fe29973125cd");
            return;
        }
        // Same condition under which confirmFinish starts reporting, so reporting started there is
        // stopped when the dialog goes away. A null orderInfo skips both steps.
        if (orderInfo != null && orderInfo.nextOrder == null) {
            Observable restObservable = DriverRestController.getInstance().setRestOff();
            // The rest-off request is subscribed with ApiCallback.empty(), so its result is not
            // handled here.
            restObservable.subscribe(ApiCallback.empty());
            DriverRestController.getInstance().stopReporting();
        }
    }

    /**
     * 判断这句订单被关闭是否是下一个订单Id
     */
    public final boolean isNextOrderId(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "5343b8f0972f215ebbd9f2e4c11de582", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "5343b8f0972f215ebbd9f2e4c11de582");
        }
        // With nextOrder.orderId "B", isNextOrderId("B") returns true and isNextOrderId("A")
        // returns false. Without a nextOrder the result is always false. TextUtils.equals also
        // returns true when both ids are null.
        if (orderInfo != null && orderInfo.nextOrder != null) {
            Logger.trace(TAG, "close by cc orderId:" + orderId + ",next orderId:" + orderInfo.nextOrder.orderId);
            return TextUtils.equals(orderId, orderInfo.nextOrder.orderId);
        }
        return false;
    }

    /**
     * 确认结束结束订单，置空预约订单，开关开启状态下，会自动切换为预约订单
     */
    public final boolean confirmFinish() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "df2310991a7807e6a1633a148904bedd", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "df2310991a7807e6a1633a148904bedd");
        }
        //dialog正在展示
        boolean showingDialog = isDialogShowing();
        IHomePageConfig.FeatureSwitches statusConfig = HomePageProvider.getInstance().getStatusConfig();
        //只有非暗黑模式下才需要计算引导前往的订单
        if (statusConfig != null && !statusConfig.isDarkMode()) {
            //处理预约订单状态
            GoingOrder preOrder = GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_PRE);
            // The pre order is read before this clear and before the later TYPE_PRE clear, so its
            // id survives to refill the on-going slot.
            GoingOrderManager.getInstance().clear(OrderType.TYPE_ON_GOING);
            if (preOrder != null) {
                Logger.trace(TAG, "close by cc preOrder Id:" + preOrder.getOrderId());
                //预约单切换为进行中订单
                GoingOrderManager.getInstance().getOrderById(preOrder.getOrderId(), OrderType.TYPE_ON_GOING);
            }
        }
        //移除预约单引导前往
        GoingOrderManager.getInstance().clear(OrderType.TYPE_PRE);
        //当前没有当前订单了，所以状态需要改为报备中，开关开启状态
        if (orderInfo != null && orderInfo.nextOrder == null) {
            DriverRestController.getInstance().startReporting();
        }
        // Returns the value from isDialogShowing taken at the start, not a check made after the
        // state changes.
        return showingDialog;
    }

    /**
     * 当前dialog是否展示中
     */
    public final boolean isDialogShowing() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9ff01acbb4a06b90a7614bfcdab04255", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9ff01acbb4a06b90a7614bfcdab04255");
        }
        // The result is whatever dialogQueue.show returns for this dialog under the
        // ORDER_FINISH_BY_CC tag, so calling this also submits the dialog to the queue.
        return dialogQueue.show(dialog, DialogQueue.DialogTag.ORDER_FINISH_BY_CC);
    }

    /**
     * 隐藏dialog
     */
    public final void dismissDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "79308a9e74cb568521e3dfed4bdbff33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "79308a9e74cb568521e3dfed4bdbff33");
            return;
        }
        // Removal is by tag, so it targets whichever entry the queue holds under
        // ORDER_FINISH_BY_CC.
        dialogQueue.remove(DialogQueue.DialogTag.ORDER_FINISH_BY_CC);
    }

    /**
     * 把dialog从队列中移除，如果在展示则能够关闭掉
     */
    public final void removeFromQueue() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "89eacf4fc469c199f4250135b2e8b2ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "89eacf4fc469c199f4250135b2e8b2ea");
            return;
        }
        // Both button handlers reach the queue through here.
        dismissDialog();
    }
}
