/*
 * MVP contract for Flutter pages: the view handles statistics events and back requests, and the
 * presenter forwards maps of event parameters.
 */
package com.meituan.qcs.r.module.flutter.view;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;

import java.util.Map;

public interface FlutterContract {

    interface IView extends BaseView {
        void onStaticsEvent(@NonNull StaticsEvent event);

        void onBack();
    }

    interface IPresenter extends Presenter<IView> {
        void notifyEvent(@NonNull Map<String, Object> params);
    }
}
