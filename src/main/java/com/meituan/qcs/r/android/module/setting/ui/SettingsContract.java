/*
 * Defines the contract between the settings screen and its presenter: the view gets show and hide
 * callbacks for the anomaly entry, blacklist entry and red dot, plus the logout result.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;

public interface SettingsContract {

    interface SettingsView extends BaseView {
        void onHideAnomalyContainer();

        void onHideBlackList();

        void onHideRedDot();

        void onLogoutFailure(@NonNull String msg);

        void onLogoutSuccess();

        void onShowAnomalyContainer();

        void onShowBlackList();

        /**
         * The presenter calls this only with a non-empty status string.
         */
        void onShowRedDot(@Nullable String msg);
    }

    interface SettingsPresenter extends Presenter<SettingsView> {
        void logout(@NonNull Activity activity);

        void updateRedDot(boolean show, @Nullable String status);
    }
}
