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
     * Screen side of the workbench; it hands the panel data on to its panel view.
     */
    interface WorkbenchView extends BaseView {

        void showNotices(List<String> notices);

        /**
         * The int tells the two window codes (3018, 3028) apart.
         */
        void showDriverStatus(WindowWrapper windowWrapper, int code);

        void showToast(String toast);

        void showStatusText(String text);

        void showStatusTextIgnored(String text);

        void showLoadError(ApiException e);

        void showAlert(String message);

        /**
         * The idle state: the work-on button is enabled again.
         */
        void hideLoading();

        void setRefreshing(boolean refreshing);

        /**
         * The working state; the argument tells whether orders are dispatched automatically.
         */
        void setPanelVisible(boolean visible);

        void showError(ApiException e);

        void hideEmptyView();

        void showEmptyView(String emptyString);

        void onLogout();

        void showPhoneNumber(String message);

        void showRunningOrder(OrderInfo order);

        void showOrderTip(String tip);

        void showMessage(String message);

        void onRefreshDone();

        void showProgress();

        void hideProgress();

        void onWorkStatusUpdated();

        void onWorkStatusCleared();

        void updatePanel(List<IconData> iconData);

        void updateHomePageConfig(IHomePageConfig.TopBarInfo topBarInfo);

        void updateMessages(HomepageConfig config);
    }

    /**
     * The panel section of the workbench (data board and activity entries).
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

        /**
         * The driver asks to go online; the argument is the confirmation text, or null.
         */
        void requestWorkOn(String workOnParam);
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
