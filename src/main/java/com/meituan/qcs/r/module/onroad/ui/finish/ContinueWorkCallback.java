/*
 * Handles the reply to a continue-work request. Success and API error take the same path: each
 * calls OrderFinishPresenter.listenDirectOrderOn with the held presenter, the current location
 * from LocationStore, and true. A failed request therefore leads to the same follow-up call as a
 * successful one.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.support.annotation.NonNull;

import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class ContinueWorkCallback extends ApiCallback<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter whose direct-order listening is triggered once the reply arrives; it is set
     * once here and never replaced.
     */
    public final OrderFinishPresenter presenter;

    ContinueWorkCallback(OrderFinishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public void onSuccess(Object obj) {
        // When a patch is registered in changeQuickRedirect, PatchProxy runs it in place of this
        // method and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "0cec49360b033077db722cd0a93ea6e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "0cec49360b033077db722cd0a93ea6e5");
            return;
        }
        OrderFinishPresenter.listenDirectOrderOn(this.presenter, LocationStore.getInstance().getLocation(), true);
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public void onApiError(@NonNull ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "4b23ae3dc80bc09d1f27559d6082f820", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "4b23ae3dc80bc09d1f27559d6082f820");
            return;
        }
        // Errors are not reported or retried here; the location is read fresh at this moment
        // rather than captured when the request was made.
        OrderFinishPresenter.listenDirectOrderOn(this.presenter, LocationStore.getInstance().getLocation(), true);
    }
}
