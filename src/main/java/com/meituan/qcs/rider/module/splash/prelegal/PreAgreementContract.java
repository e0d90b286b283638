/*
 * MVP contract for the pre-login agreement: the model supplies an AgreementInfo Observable, the
 * presenter loads it or marks the agreement locally, and the view shows the dialog.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.splash.model.AgreementInfo;

import rx.Observable;

/**
 * 预登录协议的 MVP 约定
 */
public interface PreAgreementContract {
    /**
     *创建V 层
     */
    interface PreAgreementView extends BaseView {
        /**
         * The argument is null when loading fails.
         */
        void showAgreementDialog(AgreementInfo sInfo);
    }
    /**
     *创建 P 层
     */
    interface PreAgreementPresenter extends Presenter<PreAgreementView> {
        /*加载预登录协议*/
        void loadPreAgreement();

        /*在本地标记协议已通过*/
        void mockLegal();
    }
    /*
    创建 M层
     */
    interface PreAgreementModel {
        Observable<AgreementInfo> getPreAgreements2();
    }

}
