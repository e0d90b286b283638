/*
 * Singleton that decides when AssignOrderPuller polls for assigned orders, driven by the driver's
 * online, login and account state and by GoingOrderManager's ongoing-order callbacks. The
 * constructor creates the puller and registers the listeners only when the status config exists
 * and isDarkMode() is false; otherwise orderPuller stays null and startWork and stopWork only log.
 * startWork polls only while the driver is online and has no ongoing order, and stopWork is called
 * on going offline, logout, an account status other than NORMAL, or a newly added ongoing order.
 * Polled orders come back through showOrder, which opens MainActivity unless the driver is logged
 * out or the order is the current ongoing one.
 */
package com.meituan.qcs.r.module.homepage.polling;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NOrderManager implements AssignOrderPuller.AssignOrderListener,
        GoingOrderManager.Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NOrderManager";

    /**
     * 内部静态类负责持有单例对象
     */
    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Created on the first getInstance call through the holder class, and class initialization
         * guarantees a single instance.
         */
        public static final NOrderManager INSTANCE = new NOrderManager();
    }

    public static NOrderManager getInstance() {
        return NOrderManager.InstanceHolder.INSTANCE;
    }

    public static void stopInstance(NOrderManager nOrderManager) {
        nOrderManager.stopWork();
    }

    /**
     * Null when the config is missing or dark mode is on; every use checks it first.
     */
    private AssignOrderPuller orderPuller;
    @NonNull
    private GoingOrderManager orderManager;

    private NOrderManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d909e7f45a0a70f1e7a22dca84b61df6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d909e7f45a0a70f1e7a22dca84b61df6");
            return;
        }
        // Assigned before the config check so startWork and showOrder can still use it when the
        // constructor returns early.
        orderManager = GoingOrderManager.getInstance();
        IHomePageConfig.FeatureSwitches config = HomePageProvider.getInstance().getStatusConfig();
        if (config == null || config.isDarkMode()) {
            Logger.trace(TAG, "new_order_from_poll by dart order center");
            return;
        }
        // The listeners are registered only on this path, so in dark mode no login, account,
        // work-status or order callback reaches this class.
        orderPuller = new AssignOrderPuller(this);
        registerListeners();
        Logger.trace(TAG, "new_order_from_poll by native order center");
    }

    /**
     * 注册订单的生命周期与工作状态等回调监听
     */
    private void registerListeners() {
        // Each registered source routes into startWork or stopWork; no login callback starts
        // polling, so polling starts only when work status turns on or an ongoing-order callback
        // calls startWork.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52bd5cde84f0918386e1beb7ae047d68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52bd5cde84f0918386e1beb7ae047d68");
            return;
        }

        // 本单生命周期监听
        orderManager.addCallback(this, OrderType.TYPE_ON_GOING);

        // 监听登录状态
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(new OrderLoginListener(this));

        // 监听用户状态
        DriverManagerImpl.getInstance().getDriver().addAccountStatusListener(new OrderAccountListener(this));

        // 监听工作状态
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(
                status -> onWorkStatusChanged(status)
        );
    }

    /**
     * 监听工作状态的改变，以及工作状态的处理
     * <ol>
     *     <li>如果司机当前在线，且没有本单，则开启拉单工作</li>
     *     <li>司机下线，停止拉单任务</li>
     * </ol>
     *
     * @param isWorking 司机当前工作状态
     */
    private void onWorkStatusChanged(boolean isWorking) {
        if (PatchProxy.isSupport(new Object[]{isWorking ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "6b4affa0d4f35f1e6feb3337f360f35c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isWorking ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "6b4affa0d4f35f1e6feb3337f360f35c");
            return;
        }

        // Going on duty still passes through startWork's online and ongoing-order checks.
        if (isWorking) {
            // act as start work
            startWork();
        } else {
            Logger.debug(TAG, "try_stop_work -- work status is off ");
            stopWork();
        }
        Logger.debug(TAG, "work status changed:" + isWorking);
    }

    /**
     * 有新的本单时停止拉单
     * @param order 当前订单
     */
    @Override
    public final void onOrderAdded(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "fb2ade44d86860358fbf1f2485f76d45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "fb2ade44d86860358fbf1f2485f76d45");
            return;
        }

        // While this order exists, startWork also refuses to restart polling through its hasOrder
        // check.
        stopWork();
    }

    @Override
    public final void onStateChanged(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "3d73a6fda050571d710894874c4c557c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "3d73a6fda050571d710894874c4c557c");
            return;
        }

        // Restarts polling when the order becomes active or finished, but startWork returns early
        // as long as GoingOrderManager still reports an ongoing order, so polling resumes only
        // once it no longer counts the order.
        if (order.isActive() || order.getStatus().isFinished()) {
            startWork();
        }
    }

    @Override
    public final void onOrderRemoved(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "011f0cb9d632e7ce0c64792101735c17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "011f0cb9d632e7ce0c64792101735c17");
            return;
        }

        // act as start work
        startWork();
    }

    /**
     * 停止拉单
     */
    final void stopWork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a4e9c64ae52c368a2fdc09dba9d8969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a4e9c64ae52c368a2fdc09dba9d8969");
            return;
        }
        // Repeated stop calls are harmless because stopPolling returns at once when not running.
        if (orderPuller != null) {
            Logger.trace(TAG, "stop work!!!!!!");
            orderPuller.stopPolling();
        } else {
            Logger.trace(TAG, "mAssignOrderPuller is null");
        }
    }

    /**
     * 开启拉单
     */
    public final void startWork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ccb30fe1f002d7eaab116ec677509a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ccb30fe1f002d7eaab116ec677509a4");
            return;
        }

        // Checked in order: online, then no ongoing order; startPolling ignores calls while
        // already running, so several callbacks calling startWork do not create duplicate timers.
        if (!DriverManagerImpl.getInstance().getDriver().isOnline()) {
            Logger.trace(TAG, "try_start_work_fail_because_work_off");
            return;
        }
        // 存在未完成订单
        if (orderManager.hasOrder(OrderType.TYPE_ON_GOING)) {
            Logger.trace(TAG, "try_start_work_fail_because_has_unfinish_order :" + orderManager.getOrderId(OrderType.TYPE_ON_GOING));
            return;
        }

        if (orderPuller != null) {
            Logger.trace(TAG, "start work!!!!!!");
            orderPuller.startPolling();
        } else {
            Logger.trace(TAG, "mAssignOrderPuller is null");
        }
    }

    /**
     * 显示轮询订单
     * @param info 轮询到的订单信息
     */
    @Override
    public final void showOrder(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "e17ef3f0e66ee7fc658ec23efa74255a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "e17ef3f0e66ee7fc658ec23efa74255a");
            return;
        }

        // The login state is checked here as well, since an order can arrive from a poll that
        // started before logout stopped it.
        if (!DriverManagerImpl.getInstance().getDriver().isLogin()) {
            Logger.trace(TAG, "new order from poll can not show because not login" + info.orderId);
            return;
        }
        // 是否存在未完成订单
        if (orderManager.hasOrder(OrderType.TYPE_ON_GOING) && orderManager.getOrderId(OrderType.TYPE_ON_GOING).equals(info.orderId)) {
            Logger.trace(TAG, "new order from poll can not show because unfinished order" + info.orderId);
            return;
        }

        // Reached when logged in and either there is no ongoing order or its id differs from the
        // polled id; a different id still opens MainActivity.
        Logger.trace(TAG, "new_order_from_poll :" + info.orderId);

        // 响应新指派订单
        MainActivity.show(AppContextHolder.appContext, info);
    }

}
