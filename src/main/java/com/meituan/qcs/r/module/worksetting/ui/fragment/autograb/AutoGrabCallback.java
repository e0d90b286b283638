/*
 * Routes the result of an auto-grab request back to the presenter's view, reading the view field
 * when the callback runs.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.autograb;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;

public final class AutoGrabCallback extends ApiCallback<Object> {
    private final AutoGrabPresenterImpl presenter;

    public AutoGrabCallback(AutoGrabPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * The result is shown before the loading bar is hidden. If the view is null, the result is
     * dropped and nothing is hidden.
     */
    @Override
    public final void onSuccess(Object data) {
        if (presenter.view != null) {
            presenter.view.showSuccess(data);
            presenter.view.hideLoading();
        }
    }

    @Override
    public final void onApiError(@NonNull ApiException exception) {
        if (presenter.view != null) {
            presenter.view.showError(exception);
            presenter.view.hideLoading();
        }
    }
}
