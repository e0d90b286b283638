/*
 * Declares the contract for the oil entry URL: a source yields it as an Observable, a presenter
 * loads it, and a view shows progress and then either the URL or a failure.
 */
package com.meituan.qcs.module.homepage.oil;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;

import rx.Observable;

public interface OilContract {

    public interface OilPathView extends BaseView {

        void onOilPathSuccess(String oilPath);

        void onOilPathFailure();

        void showProgressDialog();

        void hideProgressDialog();

    }

    public static interface OilPathPresenter extends Presenter<OilPathView> {

        void loadOilPath();

    }

    public static interface OilPathSource {
        Observable<String> fetchOilPath();
    }

}
