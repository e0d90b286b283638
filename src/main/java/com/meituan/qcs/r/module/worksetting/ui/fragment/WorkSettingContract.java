/*
 * Declares the view contract shared by work-setting screens: the start and end of loading, plus
 * the success or error result of a request, both driven by presenters and their callbacks.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.exception.ApiException;

public interface WorkSettingContract {

    interface WorkSettingView extends BaseView {

        void showLoading();

        void showError(ApiException exception);

        void showSuccess(Object data);

        void hideLoading();
    }

}
