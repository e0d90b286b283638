/*
 * Handles the reply to a direct-order settings request made for one order. On success it plays the
 * direct-order sound only when the settings are non-null and isCurrentInDirectOrder is set. Both
 * success and API error then log a trace with the order id, hide the loading bar, and send the
 * presenter's view to the main page with the returnToMain flag given at construction.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class DirectOrderCallback extends ApiCallback<DirectOrderSettings> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to tag the trace log lines, so the success and failure entries can be matched to
     * an order.
     */
    final String orderId;
    private final OrderFinishPresenter presenter;
    /**
     * Passed unchanged to toMainPage on both success and error, so the caller's choice holds
     * whatever the request outcome.
     */
    final boolean returnToMain;

    DirectOrderCallback(OrderFinishPresenter presenter, String orderId, boolean returnToMain) {
        this.presenter = presenter;
        this.orderId = orderId;
        this.returnToMain = returnToMain;
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public void onSuccess(DirectOrderSettings directOrderSettings) {
        if (PatchProxy.isSupport(new Object[]{directOrderSettings}, this, changeQuickRedirect, false, "f7e7876fa50673aa4f84b993f5eb5b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{directOrderSettings}, this, changeQuickRedirect, false, "f7e7876fa50673aa4f84b993f5eb5b45");
            return;
        }
        // A null body is treated like "not in direct order": no sound plays, but the loading bar
        // is still hidden and the view still navigates below.
        if (directOrderSettings != null && directOrderSettings.isCurrentInDirectOrder) {
            this.presenter.view.playDirectOrderSound(directOrderSettings);
        }
        Logger.trace("OrderFinishPresenter", "listenDirectOrder success:" + this.orderId);
        // The loading bar is hidden before navigation in both outcomes, so it is never left
        // showing when the page changes.
        this.presenter.view.hideLoadingBar();
        this.presenter.view.toMainPage(this.returnToMain);
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public void onApiError(@NonNull ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "66e0e62b5e36f22e8056fb7d6e863ef8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "66e0e62b5e36f22e8056fb7d6e863ef8");
            return;
        }
        // The error path skips the sound check entirely and otherwise mirrors the success path.
        Logger.trace("OrderFinishPresenter", "listenDirectOrder fail:" + this.orderId);
        this.presenter.view.hideLoadingBar();
        this.presenter.view.toMainPage(this.returnToMain);
    }
}
