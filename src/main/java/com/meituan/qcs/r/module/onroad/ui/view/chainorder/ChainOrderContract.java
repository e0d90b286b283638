/*
 * Contract pairing the chain-order view with its presenter. The presenter drives the view through
 * showEmpty, showRejectFailed and countdown updates in updateRejectButton. The detail fragment
 * calls refreshOrder in its reject branch.
 */
package com.meituan.qcs.r.module.onroad.ui.view.chainorder;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;

public interface ChainOrderContract {

    interface ContractView extends BaseView {

        /**
         * 展示连环单为空
         */
        void showEmpty();

        /**
         * 拒单失败, 展示失败 Toast
         */
        void showRejectFailed();

        /**
         * 更新拒单按钮倒计时
         *
         * @param countdown 剩余倒计时
         */
        void updateRejectButton(int countdown);
    }

    interface ContractPresenter extends Presenter<ChainOrderContract.ContractView> {

        /**
         * 刷新状态
         */
        void refreshOrder();
    }
}
