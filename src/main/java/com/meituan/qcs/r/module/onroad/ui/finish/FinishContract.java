/*
 * Defines the contract between the order-finish presenter and its view, plus a source of
 * direct-order settings keyed by location. The presenter's start and stop bracket its work. The
 * view exposes loading, retry, sound, next-order and navigation hooks.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import rx.Observable;

public interface FinishContract {

    public interface FinishPresenter extends Presenter<FinishView> {
        void start();

        void stop();
    }

    public interface FinishView extends BaseView {
        void finishSelf();

        void hideLoadingBar();

        void hideNextOrder();

        void playDirectOrderSound(DirectOrderSettings directOrderSettings);

        void playNextOrderSound();

        void showLoadingBar();

        void toMainPage(boolean flag);

        void updateRetryView(boolean showRetry);

        void updateViews(@NonNull OrderInfo orderInfo);
    }

    public interface DirectOrderSource {
        /**
         * Emits the direct-order settings for the given latitude and longitude as an Rx
         * Observable.
         */
        Observable<DirectOrderSettings> listenDirectOrder2(double latitude, double longitude);
    }
}
