package com.meituan.qcs.r.module.homepage.workbench;

import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.bean.user.IconData;
import com.meituan.qcs.r.bean.user.WindowWrapper;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.r.module.network.exception.ApiException;

import java.util.List;

/**
 * 首页模块的契约
 */
public interface WorkbenchContract {
    /**
     * Screen side of the workbench; it also acts as the panel view, so one implementation takes
     * both the screen and panel callbacks.
     */
    interface WorkbenchView extends BaseView, WorkbenchPanelView {

        //显示公告内容
        void showNotices(List<String> notice);

        //显示司机的状态
        void showDriverStatus(WindowWrapper windowWrapper, int currentOrder);

        //显示自定义的吐司
        void showToast(String toast);


        //显示顶部文本
        void showStatusText(String text);

        //显示加载错误
        void showLoadError(ApiException e);

        //显示提示
        void showAlert(String message);

        //隐藏加载动画
        void hideLoading();

        //显示弹框
        void showDialog(String message);

        //设置下拉控件
        void setRefreshing(boolean refreshing);

        /**
         * Shows or hides the panel area.
         */
        void setPanelVisible(boolean visible);

        //显示错误的提示
        void showError(ApiException e);

        //隐藏空提示框
        void hideEmptyView();

        //显示空提示框
        void showEmptyView(String emptyString);

        //退出登录
        void onLogout();

        //拨打电话
        void showPhoneNumber(String phone);

        //显示司机在服务中的订单
        void showRunningOrder(OrderInfo order);

        //显示订单提示
        void showOrderTip(String tip);

        //处理消息
        void showMessage(String message);

        /**
         * Called when a refresh finishes, so the screen can end its refresh state.
         */
        void onRefreshDone();

    }

    /**
     * Callbacks for the panel area: setting up the panels, loading them, and the top bar and
     * homepage configuration.
     */
    interface WorkbenchPanelView {


        void initPanels();

        //更新模块
        void onPanelsRefresh();

        //更新模块后的处理
        void onPanelsLoaded();

        /**
         * Applies top bar settings taken from the homepage config.
         */
        void showConfig(IHomePageConfig.TopBarInfo config);

        //显示首页的配置信息
        void showHomepageInfo(HomepageConfig config);

        /**
         * Shows the user's entry icons.
         */
        void showUserItems(List<IconData> userItems);

        void hidePanels();
    }

    /**
     * Presenter of the workbench. release is the point where it lets go of resources held since
     * init.
     */
    interface WorkbenchPresenter extends Presenter<WorkbenchView> {

        void init();

        void refresh();

        /**
         * Pushes a new driver status into the presenter.
         */
        void updateDriverStatus(DriverStatus driverStatus);

        void release();

        //接收来自推送的消息后的处理
        void onMessage(String message);
    }

    interface WorkbenchModel {

        /**
         * Fetches the order the driver is currently serving.
         */
        rx.Observable<OrderInfo> getRunningOrder2();

        /**
         * Asks the server to change the driver's status; the message is sent along with the
         * request.
         */
        rx.Observable<DirectOrderSettings> changeStatus2(int status, String message);

        void saveUserInfo(DirectOrderSettings info);

        void clearSession();

        void logout();

    }
}
