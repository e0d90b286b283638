/*
 * Handles the one-shot status request that WorkStatusPollHandler.onData sends when a push arrives;
 * the result is delivered on the main thread, and an "OFFLINE" status clears the driver session
 * through logoutIfLoggedIn. Request failures reach onApiError and are ignored, so a push whose
 * fetch fails changes nothing.
 */
package com.meituan.qcs.rider.module.homepage.push;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.driver.module.homepage.model.WorkStatus;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WorkStatusCallback extends ApiCallback<WorkStatus> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handler that issued the request; it is passed on as the target of logoutIfLoggedIn.
     */
    public final WorkStatusPollHandler handler;

    public WorkStatusCallback(WorkStatusPollHandler workStatusPollHandler) {
        this.handler = workStatusPollHandler;
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onSuccess(WorkStatus workStatus) {
        Object[] objArr = {workStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "297f60563feca7d62b40ccbbf922d317", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "297f60563feca7d62b40ccbbf922d317");
        } else if (TextUtils.equals("OFFLINE", workStatus.workStatus)) {
            WorkStatusPollHandler.logoutIfLoggedIn(this.handler);
        }
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onApiError(@NonNull ApiException apiException) {
    }
}
