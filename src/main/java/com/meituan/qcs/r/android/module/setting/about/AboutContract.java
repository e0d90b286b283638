/*
 * MVP contract for the About screen. View2 is what the presenter may call on the screen: list
 * data, the developer entry, update status, version name and toasts. Presenter receives the
 * screen's logo and update taps and its list-ready signal. SettingModelSource supplies AboutConfig
 * as an RxJava Observable.
 */
package com.meituan.qcs.r.android.module.setting.about;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.setting.model.AboutConfig;
import com.meituan.qcs.rider.module.base.BaseView;

import java.util.List;

public interface AboutContract {

    interface View2 extends BaseView {

        void setInfo(@NonNull List<String> agreements, @NonNull List<String> urls);

        void setDefaultInfo();

        void setDevEnabled(boolean enable);

        /**
         * Lets the presenter read whether the developer entry is currently on screen.
         */
        boolean isDevelopmentShown();

        void showUpdate(boolean updateAvailable);

        void setVersionName(String versionName);

        void showToast(boolean success, String message);

        Activity getActivity();
    }

    interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<AboutContract.View2> {

        void onLogoClicked();

        void onUpdateClicked();

        /**
         * Called by the view after new agreement rows reach the adapter.
         */
        void onInfoSet();
    }

    interface SettingModelSource {

        rx.Observable<AboutConfig> fetchSettingModel();

    }

}
